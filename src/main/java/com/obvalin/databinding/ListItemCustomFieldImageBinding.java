/*
 * Binds the list_item_custom_field_image layout to typed references: a ConstraintLayout root, a
 * TouchImageView and two TextViews. Both inflate overloads build the view tree and hand it to
 * bind, which looks up each child by ID and builds the object only when all three are present,
 * otherwise throwing.
 */
package com.obvalin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvalin.R;
import com.obvalin.plugin.TouchImageView;

public final class ListItemCustomFieldImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TouchImageView imgSnapshot;

  @NonNull
  public final TextView tvCaptions;

  @NonNull
  public final TextView tvInformation;

  /**
   * Private, so bind is the only way to get an instance and each field has passed a null check
   * before it is stored.
   */
  private ListItemCustomFieldImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull TouchImageView imgSnapshot, @NonNull TextView tvCaptions,
      @NonNull TextView tvInformation) {
    this.rootView = rootView;
    this.imgSnapshot = imgSnapshot;
    this.tvCaptions = tvCaptions;
    this.tvInformation = tvInformation;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemCustomFieldImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemCustomFieldImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false and attaches by hand below, so parent only supplies layout parameters; with
    // attachToParent true and a null parent, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.list_item_custom_field_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemCustomFieldImageBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out while id still holds that ID, so the message names the view
    // that was missing, e.g. a missing tvCaptions yields its resource name in
    // package:id/tvCaptions form.
    missingId: {
      id = R.id.imgSnapshot;
      TouchImageView imgSnapshot = ViewBindings.findChildViewById(rootView, id);
      if (imgSnapshot == null) {
        break missingId;
      }

      id = R.id.tvCaptions;
      TextView tvCaptions = ViewBindings.findChildViewById(rootView, id);
      if (tvCaptions == null) {
        break missingId;
      }

      id = R.id.tvInformation;
      TextView tvInformation = ViewBindings.findChildViewById(rootView, id);
      if (tvInformation == null) {
        break missingId;
      }

      return new ListItemCustomFieldImageBinding((ConstraintLayout) rootView, imgSnapshot,
          tvCaptions, tvInformation);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
