/*
 * Binds the item_dialog_with_list_and_radio_buttons layout, a RelativeLayout root holding a
 * TextView and an AppCompatImageView. inflate creates the tree from the resource, and bind
 * resolves the text view before the image view. It either returns a binding with both or throws
 * with the first missing id's name.
 */
package com.obvalin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvalin.R;

public final class ItemDialogWithListAndRadioButtonsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView dialogListButtonTvName;

  @NonNull
  public final AppCompatImageView ivButtonOff;

  private ItemDialogWithListAndRadioButtonsBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView dialogListButtonTvName, @NonNull AppCompatImageView ivButtonOff) {
    this.rootView = rootView;
    this.dialogListButtonTvName = dialogListButtonTvName;
    this.ivButtonOff = ivButtonOff;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDialogWithListAndRadioButtonsBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and false: the root is neither attached nor given container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDialogWithListAndRadioButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_dialog_with_list_and_radio_buttons, parent, false);
    // With true the parent must be non-null; the root is added after inflation rather than by the
    // inflater.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDialogWithListAndRadioButtonsBinding bind(@NonNull View rootView) {
    int id;
    // The label lets any failed lookup jump past the return to the error path with id already
    // naming the missing view; for example, if ivButtonOff is absent, the message names
    // ivButtonOff.
    missingId: {
      id = R.id.dialog_list_button_tv_name;
      TextView dialogListButtonTvName = ViewBindings.findChildViewById(rootView, id);
      if (dialogListButtonTvName == null) {
        break missingId;
      }

      id = R.id.ivButtonOff;
      AppCompatImageView ivButtonOff = ViewBindings.findChildViewById(rootView, id);
      if (ivButtonOff == null) {
        break missingId;
      }

      // Casts the root to RelativeLayout, which the layout must use as its top element.
      return new ItemDialogWithListAndRadioButtonsBinding((RelativeLayout) rootView,
          dialogListButtonTvName, ivButtonOff);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
