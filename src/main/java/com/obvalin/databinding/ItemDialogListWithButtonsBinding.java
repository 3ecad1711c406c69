/*
 * Binds the item_dialog_list_with_buttons layout: a LinearLayout root with a required ImageView
 * and TextView. inflate builds the tree and passes the root to bind, which finds the two children
 * by id and returns a binding only when both exist.
 */
package com.obvalin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvalin.R;

public final class ItemDialogListWithButtonsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView dialogListButtonIvSelected;

  @NonNull
  public final TextView dialogListButtonTvName;

  /**
   * Private, so every instance comes through bind with its children already checked for null.
   */
  private ItemDialogListWithButtonsBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView dialogListButtonIvSelected, @NonNull TextView dialogListButtonTvName) {
    this.rootView = rootView;
    this.dialogListButtonIvSelected = dialogListButtonIvSelected;
    this.dialogListButtonTvName = dialogListButtonTvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDialogListWithButtonsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDialogListWithButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false applies its layout parameters to the root while keeping the
    // item root itself as inflate's result.
    View root = inflater.inflate(R.layout.item_dialog_list_with_buttons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDialogListWithButtonsBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run image first, then text; if both are missing, only the image id is reported,
    // because the first break ends the block.
    missingId: {
      id = R.id.dialog_list_button_iv_selected;
      ImageView dialogListButtonIvSelected = ViewBindings.findChildViewById(rootView, id);
      if (dialogListButtonIvSelected == null) {
        break missingId;
      }

      id = R.id.dialog_list_button_tv_name;
      TextView dialogListButtonTvName = ViewBindings.findChildViewById(rootView, id);
      if (dialogListButtonTvName == null) {
        break missingId;
      }

      return new ItemDialogListWithButtonsBinding((LinearLayout) rootView,
          dialogListButtonIvSelected, dialogListButtonTvName);
    }
    // Reached only through a break, with id still set to the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
