/*
 * Binds the horizontal_scroll_image_item layout: inflate creates the view tree, and bind looks up
 * an ImageView, a LinearLayout and a RelativeLayout beneath the RelativeLayout root, in that
 * order. A binding exists only when all three were found; otherwise bind throws with the resource
 * name of the first one missing.
 */
package com.obvalin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvalin.R;

public final class HorizontalScrollImageItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgSnapshot;

  @NonNull
  public final LinearLayout llDeleteImage;

  @NonNull
  public final RelativeLayout rlProgress;

  private HorizontalScrollImageItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imgSnapshot, @NonNull LinearLayout llDeleteImage,
      @NonNull RelativeLayout rlProgress) {
    this.rootView = rootView;
    this.imgSnapshot = imgSnapshot;
    this.llDeleteImage = llDeleteImage;
    this.rlProgress = rlProgress;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HorizontalScrollImageItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent, so nothing is attached and no container layout parameters
    // are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HorizontalScrollImageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.horizontal_scroll_image_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HorizontalScrollImageItemBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup so the code after the block can report which child was
    // absent.
    int id;
    missingId: {
      id = R.id.imgSnapshot;
      ImageView imgSnapshot = ViewBindings.findChildViewById(rootView, id);
      if (imgSnapshot == null) {
        break missingId;
      }

      id = R.id.llDeleteImage;
      LinearLayout llDeleteImage = ViewBindings.findChildViewById(rootView, id);
      if (llDeleteImage == null) {
        break missingId;
      }

      id = R.id.rlProgress;
      RelativeLayout rlProgress = ViewBindings.findChildViewById(rootView, id);
      if (rlProgress == null) {
        break missingId;
      }

      return new HorizontalScrollImageItemBinding((RelativeLayout) rootView, imgSnapshot,
          llDeleteImage, rlProgress);
    }
    // Resources.getResourceName turns the numeric id into its readable name; for example, if
    // rlProgress alone is absent, the message names the rlProgress id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
