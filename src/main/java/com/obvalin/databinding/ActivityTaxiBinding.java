/*
 * Binds the activity_taxi layout, a CoordinatorLayout root, to typed fields. These cover the
 * floating buttons, two frames, header views, a plain hidden View and an included slider layout
 * wrapped in LayoutSliderBinding. inflate builds the hierarchy and passes its root to bind. Bind
 * looks up each child in declaration order and breaks out at the first absent one. The private
 * constructor runs only after all lookups succeed, so every public field is non-null once a
 * binding exists.
 */
package com.obvalin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.obvalin.R;

public final class ActivityTaxiBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FloatingActionButton fabCurrentLocation;

  @NonNull
  public final FloatingActionButton fabNavigation;

  @NonNull
  public final FrameLayout frameBottomSheet;

  @NonNull
  public final FrameLayout frameRideStarted;

  @NonNull
  public final AppCompatImageView imgGoBack;

  @NonNull
  public final AppCompatImageView ivMoreOptions;

  /**
   * Wraps the included slider layout; its inner views are reached through this nested binding, not
   * as direct fields of this class.
   */
  @NonNull
  public final LayoutSliderBinding layoutSlider;

  @NonNull
  public final LinearLayout llBack;

  @NonNull
  public final TextView tvHeader;

  /**
   * Typed only as View, so any widget class at this id in the layout satisfies the lookup.
   */
  @NonNull
  public final View vHiddenView;

  private ActivityTaxiBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FloatingActionButton fabCurrentLocation,
      @NonNull FloatingActionButton fabNavigation, @NonNull FrameLayout frameBottomSheet,
      @NonNull FrameLayout frameRideStarted, @NonNull AppCompatImageView imgGoBack,
      @NonNull AppCompatImageView ivMoreOptions, @NonNull LayoutSliderBinding layoutSlider,
      @NonNull LinearLayout llBack, @NonNull TextView tvHeader, @NonNull View vHiddenView) {
    this.rootView = rootView;
    this.fabCurrentLocation = fabCurrentLocation;
    this.fabNavigation = fabNavigation;
    this.frameBottomSheet = frameBottomSheet;
    this.frameRideStarted = frameRideStarted;
    this.imgGoBack = imgGoBack;
    this.ivMoreOptions = ivMoreOptions;
    this.layoutSlider = layoutSlider;
    this.llBack = llBack;
    this.tvHeader = tvHeader;
    this.vHiddenView = vHiddenView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTaxiBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and no attach, so the returned root is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTaxiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes layout params here; attachment happens through addView
    // below, and a true attachToParent with a null parent fails there.
    View root = inflater.inflate(R.layout.activity_taxi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTaxiBinding bind(@NonNull View rootView) {
    int id;
    // The order of these lookups decides which id is reported when several views are missing: the
    // first one in this sequence is the one named in the exception.
    missingId: {
      id = R.id.fabCurrentLocation;
      FloatingActionButton fabCurrentLocation = ViewBindings.findChildViewById(rootView, id);
      if (fabCurrentLocation == null) {
        break missingId;
      }

      id = R.id.fabNavigation;
      FloatingActionButton fabNavigation = ViewBindings.findChildViewById(rootView, id);
      if (fabNavigation == null) {
        break missingId;
      }

      id = R.id.frameBottomSheet;
      FrameLayout frameBottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (frameBottomSheet == null) {
        break missingId;
      }

      id = R.id.frameRideStarted;
      FrameLayout frameRideStarted = ViewBindings.findChildViewById(rootView, id);
      if (frameRideStarted == null) {
        break missingId;
      }

      id = R.id.imgGoBack;
      AppCompatImageView imgGoBack = ViewBindings.findChildViewById(rootView, id);
      if (imgGoBack == null) {
        break missingId;
      }

      id = R.id.ivMoreOptions;
      AppCompatImageView ivMoreOptions = ViewBindings.findChildViewById(rootView, id);
      if (ivMoreOptions == null) {
        break missingId;
      }

      id = R.id.layoutSlider;
      // Fetched as a plain View and passed to LayoutSliderBinding.bind, which may throw for views
      // missing within the include even though the include itself was found.
      View layoutSlider = ViewBindings.findChildViewById(rootView, id);
      if (layoutSlider == null) {
        break missingId;
      }
      LayoutSliderBinding binding_layoutSlider = LayoutSliderBinding.bind(layoutSlider);

      id = R.id.llBack;
      LinearLayout llBack = ViewBindings.findChildViewById(rootView, id);
      if (llBack == null) {
        break missingId;
      }

      id = R.id.tvHeader;
      TextView tvHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvHeader == null) {
        break missingId;
      }

      id = R.id.vHiddenView;
      View vHiddenView = ViewBindings.findChildViewById(rootView, id);
      if (vHiddenView == null) {
        break missingId;
      }

      // The cast requires the activity_taxi root to be a CoordinatorLayout; a different root type
      // fails here with ClassCastException.
      return new ActivityTaxiBinding((CoordinatorLayout) rootView, fabCurrentLocation, fabNavigation,
          frameBottomSheet, frameRideStarted, imgGoBack, ivMoreOptions, binding_layoutSlider,
          llBack, tvHeader, vHiddenView);
    }
    // Turns the id into its resource name, e.g. "com.obvalin:id/tvHeader", for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown for the first absent view, so no binding object ever exists for a partially matched
    // layout.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
