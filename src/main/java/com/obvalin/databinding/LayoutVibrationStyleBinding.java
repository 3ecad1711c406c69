/*
 * Binds the layout_vibration_style layout, rooted in a LinearLayout, to typed fields for the views
 * named after long and system vibration plus a heading TextView. inflate builds the tree and hands
 * its root to bind. bind resolves each child by ID in field order and constructs the instance only
 * when all are found. Otherwise it throws a NullPointerException naming the first missing ID.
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

public final class LayoutVibrationStyleBinding implements ViewBinding {
  /**
   * The layout root itself, returned by getRoot; it is cast from the View given to bind, not
   * looked up by ID.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageLong;

  @NonNull
  public final ImageView imageSystem;

  @NonNull
  public final RelativeLayout rlLongVibration;

  @NonNull
  public final RelativeLayout rlSystemVibration;

  @NonNull
  public final TextView tvChooseVibrationStyle;

  /**
   * The misspelling is shared with R.id.tvLongVibrartion in bind, so renaming the field alone
   * would not break the lookup, but renaming the ID in the layout would.
   */
  @NonNull
  public final TextView tvLongVibrartion;

  @NonNull
  public final TextView tvSystemVibration;

  /**
   * Reached only from bind once all seven lookups have succeeded.
   */
  private LayoutVibrationStyleBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageLong,
      @NonNull ImageView imageSystem, @NonNull RelativeLayout rlLongVibration,
      @NonNull RelativeLayout rlSystemVibration, @NonNull TextView tvChooseVibrationStyle,
      @NonNull TextView tvLongVibrartion, @NonNull TextView tvSystemVibration) {
    this.rootView = rootView;
    this.imageLong = imageLong;
    this.imageSystem = imageSystem;
    this.rlLongVibration = rlLongVibration;
    this.rlSystemVibration = rlSystemVibration;
    this.tvChooseVibrationStyle = tvChooseVibrationStyle;
    this.tvLongVibrartion = tvLongVibrartion;
    this.tvSystemVibration = tvSystemVibration;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVibrationStyleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVibrationStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout's own root for bind; with a
    // non-null parent it still supplies LayoutParams, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.layout_vibration_style, parent, false);
    // A null parent with attachToParent set to true fails here with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVibrationStyleBinding bind(@NonNull View rootView) {
    int id;
    // The block is left by break on the first null lookup, and id then names that view for the
    // message after the block.
    missingId: {
      id = R.id.imageLong;
      // Returns null for a root that is not a ViewGroup, so such a root is reported as missing
      // imageLong.
      ImageView imageLong = ViewBindings.findChildViewById(rootView, id);
      if (imageLong == null) {
        break missingId;
      }

      id = R.id.imageSystem;
      ImageView imageSystem = ViewBindings.findChildViewById(rootView, id);
      if (imageSystem == null) {
        break missingId;
      }

      id = R.id.rlLongVibration;
      RelativeLayout rlLongVibration = ViewBindings.findChildViewById(rootView, id);
      if (rlLongVibration == null) {
        break missingId;
      }

      id = R.id.rlSystemVibration;
      RelativeLayout rlSystemVibration = ViewBindings.findChildViewById(rootView, id);
      if (rlSystemVibration == null) {
        break missingId;
      }

      id = R.id.tvChooseVibrationStyle;
      TextView tvChooseVibrationStyle = ViewBindings.findChildViewById(rootView, id);
      if (tvChooseVibrationStyle == null) {
        break missingId;
      }

      id = R.id.tvLongVibrartion;
      TextView tvLongVibrartion = ViewBindings.findChildViewById(rootView, id);
      if (tvLongVibrartion == null) {
        break missingId;
      }

      id = R.id.tvSystemVibration;
      TextView tvSystemVibration = ViewBindings.findChildViewById(rootView, id);
      if (tvSystemVibration == null) {
        break missingId;
      }

      // The LinearLayout cast is checked only after every child was found; a different ViewGroup
      // root that has all children throws ClassCastException here.
      return new LayoutVibrationStyleBinding((LinearLayout) rootView, imageLong, imageSystem,
          rlLongVibration, rlSystemVibration, tvChooseVibrationStyle, tvLongVibrartion,
          tvSystemVibration);
    }
    // Turns the failed ID into its full resource name so the exception names the view, not a bare
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
