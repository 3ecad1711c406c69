/*
 * Binds the item_stripe layout to typed references for its RelativeLayout root and the child views
 * it needs, so callers read public final fields instead of calling findViewById. Both inflate
 * overloads inflate the layout and pass the new root to bind. bind looks up each required child by
 * id and either returns a binding holding all of them or throws, naming the first id it could not
 * find. rlTask is not a separate child: it is the root itself, so rlTask and getRoot return the
 * same object.
 */
package com.obvalin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvalin.R;

public final class ItemStripeBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; bind casts the given view to RelativeLayout, so any
   * view passed to bind must be one.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llBottom;

  /**
   * Filled by bind with the root view itself rather than a child found by id.
   */
  @NonNull
  public final RelativeLayout rlTask;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvJobId;

  @NonNull
  public final TextView tvJobStatus;

  @NonNull
  public final TextView tvReason;

  @NonNull
  public final TextView tvTimeAndType;

  @NonNull
  public final View vDivider;

  private ItemStripeBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout llBottom,
      @NonNull RelativeLayout rlTask, @NonNull TextView tvAmount, @NonNull TextView tvJobId,
      @NonNull TextView tvJobStatus, @NonNull TextView tvReason, @NonNull TextView tvTimeAndType,
      @NonNull View vDivider) {
    this.rootView = rootView;
    this.llBottom = llBottom;
    this.rlTask = rlTask;
    this.tvAmount = tvAmount;
    this.tvJobId = tvJobId;
    this.tvJobStatus = tvJobStatus;
    this.tvReason = tvReason;
    this.tvTimeAndType = tvTimeAndType;
    this.vDivider = vDivider;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached to anything.
   */
  @NonNull
  public static ItemStripeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must be non-null. The parent is passed to the inflater even
   * when not attaching so that it can build the root's layout params, and addView then attaches
   * the root as a separate step.
   */
  @NonNull
  public static ItemStripeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_stripe, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStripeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.llBottom;
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      // This cast runs before the later lookups, so a root that is not a RelativeLayout fails with
      // ClassCastException even when child views are also missing.
      RelativeLayout rlTask = (RelativeLayout) rootView;

      id = R.id.tvAmount;
      TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tvJobId;
      TextView tvJobId = ViewBindings.findChildViewById(rootView, id);
      if (tvJobId == null) {
        break missingId;
      }

      id = R.id.tvJobStatus;
      TextView tvJobStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvJobStatus == null) {
        break missingId;
      }

      id = R.id.tvReason;
      TextView tvReason = ViewBindings.findChildViewById(rootView, id);
      if (tvReason == null) {
        break missingId;
      }

      id = R.id.tvTimeAndType;
      TextView tvTimeAndType = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeAndType == null) {
        break missingId;
      }

      id = R.id.vDivider;
      View vDivider = ViewBindings.findChildViewById(rootView, id);
      if (vDivider == null) {
        break missingId;
      }

      return new ItemStripeBinding((RelativeLayout) rootView, llBottom, rlTask, tvAmount, tvJobId,
          tvJobStatus, tvReason, tvTimeAndType, vDivider);
    }
    // getResourceName gives a name of the form package:id/entry, so a layout lacking tvAmount
    // throws a NullPointerException whose message ends in id/tvAmount.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
