/*
 * Binds the item_transaction layout to typed references for its RelativeLayout root and nine child
 * views: an arrow ImageView, a LinearLayout container and seven TextViews. The inflate overloads
 * inflate the layout and delegate to bind. bind finds every child by id in field order and builds
 * the immutable binding, or throws for the first id that is absent. Unlike the stripe binding,
 * rlTask here is looked up by its own id, so it is a LinearLayout distinct from the root.
 */
package com.obvalin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvalin.R;

public final class ItemTransactionBinding implements ViewBinding {
  /**
   * Private and returned by getRoot; bind casts the view it receives to RelativeLayout only after
   * all nine lookups succeed.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivTransactionArrow;

  /**
   * A LinearLayout found by id among the root's descendants, not the root itself.
   */
  @NonNull
  public final LinearLayout rlTask;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvDescriptionValue;

  @NonNull
  public final TextView tvOrderId;

  @NonNull
  public final TextView tvRemarksValue;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvWalletType;

  @NonNull
  public final TextView tvWalletValue;

  private ItemTransactionBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivTransactionArrow, @NonNull LinearLayout rlTask, @NonNull TextView tvDate,
      @NonNull TextView tvDescriptionValue, @NonNull TextView tvOrderId,
      @NonNull TextView tvRemarksValue, @NonNull TextView tvTime, @NonNull TextView tvWalletType,
      @NonNull TextView tvWalletValue) {
    this.rootView = rootView;
    this.ivTransactionArrow = ivTransactionArrow;
    this.rlTask = rlTask;
    this.tvDate = tvDate;
    this.tvDescriptionValue = tvDescriptionValue;
    this.tvOrderId = tvOrderId;
    this.tvRemarksValue = tvRemarksValue;
    this.tvTime = tvTime;
    this.tvWalletType = tvWalletType;
    this.tvWalletValue = tvWalletValue;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent and without attaching, so no container layout params are applied to
   * the root.
   */
  @NonNull
  public static ItemTransactionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Callers passing attachToParent true must supply a non-null parent. The parent is handed to the
   * inflater with attach false so it can supply layout params, then addView attaches the root
   * explicitly.
   */
  @NonNull
  public static ItemTransactionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_transaction, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTransactionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The lookups run in this fixed order, and the block exits at the first null; if both tvDate
      // and tvTime are missing, only tvDate is reported.
      id = R.id.ivTransactionArrow;
      ImageView ivTransactionArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivTransactionArrow == null) {
        break missingId;
      }

      id = R.id.rlTask;
      LinearLayout rlTask = ViewBindings.findChildViewById(rootView, id);
      if (rlTask == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvDescriptionValue;
      TextView tvDescriptionValue = ViewBindings.findChildViewById(rootView, id);
      if (tvDescriptionValue == null) {
        break missingId;
      }

      id = R.id.tvOrderId;
      TextView tvOrderId = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderId == null) {
        break missingId;
      }

      id = R.id.tvRemarksValue;
      TextView tvRemarksValue = ViewBindings.findChildViewById(rootView, id);
      if (tvRemarksValue == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvWalletType;
      TextView tvWalletType = ViewBindings.findChildViewById(rootView, id);
      if (tvWalletType == null) {
        break missingId;
      }

      id = R.id.tvWalletValue;
      TextView tvWalletValue = ViewBindings.findChildViewById(rootView, id);
      if (tvWalletValue == null) {
        break missingId;
      }

      // The root is cast only here, so a missing child is reported before a root of the wrong type
      // would raise ClassCastException.
      return new ItemTransactionBinding((RelativeLayout) rootView, ivTransactionArrow, rlTask,
          tvDate, tvDescriptionValue, tvOrderId, tvRemarksValue, tvTime, tvWalletType,
          tvWalletValue);
    }
    // The exception carries the resource name of the first missing id, for example a name ending
    // in id/tvOrderId when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
