/*
 * Gives typed access to the views of the slider layout, whose root is a RelativeLayout holding a
 * custom OnlySeekableSeekBar, three TextViews, a LinearLayout and a second RelativeLayout. Either
 * inflate overload inflates R.layout.layout_slider and passes the root to bind, which can also
 * wrap an existing root. bind finds all six children before building an instance and throws naming
 * the first absent id, so every public field is non-null once constructed.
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
import com.obvalin.plugin.OnlySeekableSeekBar;

public final class LayoutSliderBinding implements ViewBinding {
  /**
   * Unlike the signup template views this root is a RelativeLayout; it is the view passed to bind
   * and returned by getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llSlider;

  @NonNull
  public final RelativeLayout rlShimmerSlider;

  /**
   * Must be an OnlySeekableSeekBar; a view of another class under this id fails with
   * ClassCastException at the lookup assignment in bind.
   */
  @NonNull
  public final OnlySeekableSeekBar slider;

  @NonNull
  public final TextView tvChangingStatus;

  @NonNull
  public final TextView tvNegativeSlider;

  @NonNull
  public final TextView tvPositiveSlider;

  /**
   * Private; only bind creates instances, after all six lookups succeed.
   */
  private LayoutSliderBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout llSlider,
      @NonNull RelativeLayout rlShimmerSlider, @NonNull OnlySeekableSeekBar slider,
      @NonNull TextView tvChangingStatus, @NonNull TextView tvNegativeSlider,
      @NonNull TextView tvPositiveSlider) {
    this.rootView = rootView;
    this.llSlider = llSlider;
    this.rlShimmerSlider = rlShimmerSlider;
    this.slider = slider;
    this.tvChangingStatus = tvChangingStatus;
    this.tvNegativeSlider = tvNegativeSlider;
    this.tvPositiveSlider = tvPositiveSlider;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSliderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root has no parent-derived LayoutParams and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSliderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies LayoutParams but attach is false; the root is added below only on
    // request, and a null parent there throws at addView.
    View root = inflater.inflate(R.layout.layout_slider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSliderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Each id is searched under rootView in this order; a miss leaves the block with id still
      // naming that view.
      id = R.id.llSlider;
      LinearLayout llSlider = ViewBindings.findChildViewById(rootView, id);
      if (llSlider == null) {
        break missingId;
      }

      id = R.id.rlShimmerSlider;
      RelativeLayout rlShimmerSlider = ViewBindings.findChildViewById(rootView, id);
      if (rlShimmerSlider == null) {
        break missingId;
      }

      id = R.id.slider;
      OnlySeekableSeekBar slider = ViewBindings.findChildViewById(rootView, id);
      if (slider == null) {
        break missingId;
      }

      id = R.id.tvChangingStatus;
      TextView tvChangingStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvChangingStatus == null) {
        break missingId;
      }

      id = R.id.tvNegativeSlider;
      // Reached only when llSlider, rlShimmerSlider, slider and tvChangingStatus were found; if
      // both side labels are absent, tvNegativeSlider is the one reported.
      TextView tvNegativeSlider = ViewBindings.findChildViewById(rootView, id);
      if (tvNegativeSlider == null) {
        break missingId;
      }

      id = R.id.tvPositiveSlider;
      TextView tvPositiveSlider = ViewBindings.findChildViewById(rootView, id);
      if (tvPositiveSlider == null) {
        break missingId;
      }

      // Requires the layout root to be a RelativeLayout; a LinearLayout or other root throws
      // ClassCastException here.
      return new LayoutSliderBinding((RelativeLayout) rootView, llSlider, rlShimmerSlider, slider,
          tvChangingStatus, tvNegativeSlider, tvPositiveSlider);
    }
    // Turns the numeric id of the failed lookup into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
