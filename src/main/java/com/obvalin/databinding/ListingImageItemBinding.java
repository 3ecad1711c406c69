/*
 * Binds listing_image_item, a layout whose root is itself a single ImageView, so the root and
 * imgSnapshot are one and the same view and bind needs no child lookup.
 */
package com.obvalin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obvalin.R;

public final class ListingImageItemBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  @NonNull
  public final ImageView imgSnapshot;

  private ListingImageItemBinding(@NonNull ImageView rootView, @NonNull ImageView imgSnapshot) {
    this.rootView = rootView;
    this.imgSnapshot = imgSnapshot;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListingImageItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListingImageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.listing_image_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListingImageItemBinding bind(@NonNull View rootView) {
    // The @NonNull annotation is not enforced at run time, and a null would otherwise pass both
    // casts and be stored in both fields, so it is rejected here with a named exception.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any root that is not an ImageView throws ClassCastException here.
    ImageView imgSnapshot = (ImageView) rootView;

    return new ListingImageItemBinding((ImageView) rootView, imgSnapshot);
  }
}
