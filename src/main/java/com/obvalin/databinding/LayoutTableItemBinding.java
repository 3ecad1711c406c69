/*
 * Binds a view tree inflated from layout_table_item to typed final references for its CardView
 * root and eight child views. Both inflate overloads attach the root to a parent only on request
 * and then call bind. bind looks up each child in turn and either builds the object or throws,
 * naming the first missing id.
 */
package com.obvalin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvalin.R;

public final class LayoutTableItemBinding implements ViewBinding {
  /**
   * Private; getRoot() returns it typed as CardView.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final Button btnAction;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnComplete;

  @NonNull
  public final LinearLayout linearTaskCompleted;

  @NonNull
  public final LinearLayout llCompleteCancel;

  @NonNull
  public final LinearLayout llTablesItems;

  @NonNull
  public final RelativeLayout rlRevert;

  /**
   * Declared as LinearLayout, so the view under rlTask in the layout must be a LinearLayout or
   * subclass, or bind fails with a ClassCastException.
   */
  @NonNull
  public final LinearLayout rlTask;

  /**
   * Only bind calls this, after every lookup has returned non-null.
   */
  private LayoutTableItemBinding(@NonNull CardView rootView, @NonNull Button btnAction,
      @NonNull Button btnCancel, @NonNull Button btnComplete,
      @NonNull LinearLayout linearTaskCompleted, @NonNull LinearLayout llCompleteCancel,
      @NonNull LinearLayout llTablesItems, @NonNull RelativeLayout rlRevert,
      @NonNull LinearLayout rlTask) {
    this.rootView = rootView;
    this.btnAction = btnAction;
    this.btnCancel = btnCancel;
    this.btnComplete = btnComplete;
    this.linearTaskCompleted = linearTaskCompleted;
    this.llCompleteCancel = llCompleteCancel;
    this.llTablesItems = llTablesItems;
    this.rlRevert = rlRevert;
    this.rlTask = rlTask;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTableItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root unattached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTableItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView below keeps inflation and attachment separate; the
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_table_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTableItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.btnAction;
      // Each lookup result is cast on assignment, so a view of the wrong class under an id throws
      // ClassCastException instead of reaching the missing-view message.
      Button btnAction = ViewBindings.findChildViewById(rootView, id);
      if (btnAction == null) {
        break missingId;
      }

      id = R.id.btnCancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnComplete;
      Button btnComplete = ViewBindings.findChildViewById(rootView, id);
      if (btnComplete == null) {
        break missingId;
      }

      id = R.id.linearTaskCompleted;
      LinearLayout linearTaskCompleted = ViewBindings.findChildViewById(rootView, id);
      if (linearTaskCompleted == null) {
        break missingId;
      }

      id = R.id.llCompleteCancel;
      LinearLayout llCompleteCancel = ViewBindings.findChildViewById(rootView, id);
      if (llCompleteCancel == null) {
        break missingId;
      }

      id = R.id.llTablesItems;
      LinearLayout llTablesItems = ViewBindings.findChildViewById(rootView, id);
      if (llTablesItems == null) {
        break missingId;
      }

      id = R.id.rlRevert;
      RelativeLayout rlRevert = ViewBindings.findChildViewById(rootView, id);
      if (rlRevert == null) {
        break missingId;
      }

      id = R.id.rlTask;
      LinearLayout rlTask = ViewBindings.findChildViewById(rootView, id);
      if (rlTask == null) {
        break missingId;
      }

      // The CardView cast runs only once all eight children are found.
      return new LayoutTableItemBinding((CardView) rootView, btnAction, btnCancel, btnComplete,
          linearTaskCompleted, llCompleteCancel, llTablesItems, rlRevert, rlTask);
    }
    // getResourceName yields a name of the form package:id/entry for the id that stopped the
    // checks, for example ending in id/btnCancel when only btnCancel is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
