/*
 * Gives typed access to the views of the activity_task_details layout, whose root is a
 * CoordinatorLayout. The inflate overloads inflate that layout and pass the root to bind. Bind
 * finds two floating buttons, a frame and four included layouts, and wraps each include in its own
 * binding class. A missing view stops bind at that point and throws with the view's resource name;
 * otherwise the private constructor stores everything in final fields.
 */
package com.obvalin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.obvalin.R;

public final class ActivityTaskDetailsBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Refers to the same object as rootView, because bind takes it from the root by cast rather than
   * by id lookup.
   */
  @NonNull
  public final CoordinatorLayout container;

  @NonNull
  public final FloatingActionButton fabCurrentLocation;

  @NonNull
  public final FloatingActionButton fabNavigation;

  @NonNull
  public final FrameLayout frameBottomSheet;

  @NonNull
  public final LayoutActionButtonsBinding layoutActionButtons;

  @NonNull
  public final LayoutDetailMapBinding layoutMap;

  @NonNull
  public final SignaturePadBinding layoutSignaturePad;

  @NonNull
  public final LayoutSliderBinding layoutSlider;

  private ActivityTaskDetailsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout container, @NonNull FloatingActionButton fabCurrentLocation,
      @NonNull FloatingActionButton fabNavigation, @NonNull FrameLayout frameBottomSheet,
      @NonNull LayoutActionButtonsBinding layoutActionButtons,
      @NonNull LayoutDetailMapBinding layoutMap, @NonNull SignaturePadBinding layoutSignaturePad,
      @NonNull LayoutSliderBinding layoutSlider) {
    this.rootView = rootView;
    this.container = container;
    this.fabCurrentLocation = fabCurrentLocation;
    this.fabNavigation = fabNavigation;
    this.frameBottomSheet = frameBottomSheet;
    this.layoutActionButtons = layoutActionButtons;
    this.layoutMap = layoutMap;
    this.layoutSignaturePad = layoutSignaturePad;
    this.layoutSlider = layoutSlider;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTaskDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating without a parent; the caller decides where to place the detached
    // root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTaskDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only shapes the root's layout params here; attachment happens through
    // the explicit addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_task_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTaskDetailsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root itself is the container: findChildViewById searches only the root's descendants,
      // so the root is taken by cast. The cast throws ClassCastException if the layout root is not
      // a CoordinatorLayout.
      CoordinatorLayout container = (CoordinatorLayout) rootView;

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

      id = R.id.layoutActionButtons;
      // Includes are found as plain Views and then bound; each nested bind does its own lookups
      // and can throw for a view missing inside the include even though the include itself was
      // found.
      View layoutActionButtons = ViewBindings.findChildViewById(rootView, id);
      if (layoutActionButtons == null) {
        break missingId;
      }
      LayoutActionButtonsBinding binding_layoutActionButtons = LayoutActionButtonsBinding.bind(layoutActionButtons);

      id = R.id.layoutMap;
      View layoutMap = ViewBindings.findChildViewById(rootView, id);
      if (layoutMap == null) {
        break missingId;
      }
      LayoutDetailMapBinding binding_layoutMap = LayoutDetailMapBinding.bind(layoutMap);

      // The lookup uses the id exactly as written in the layout, layout_signature_pad, while the
      // field keeps the name layoutSignaturePad; renaming the id in the layout means changing this
      // line.
      id = R.id.layout_signature_pad;
      View layoutSignaturePad = ViewBindings.findChildViewById(rootView, id);
      if (layoutSignaturePad == null) {
        break missingId;
      }
      SignaturePadBinding binding_layoutSignaturePad = SignaturePadBinding.bind(layoutSignaturePad);

      id = R.id.layoutSlider;
      View layoutSlider = ViewBindings.findChildViewById(rootView, id);
      if (layoutSlider == null) {
        break missingId;
      }
      LayoutSliderBinding binding_layoutSlider = LayoutSliderBinding.bind(layoutSlider);

      return new ActivityTaskDetailsBinding((CoordinatorLayout) rootView, container,
          fabCurrentLocation, fabNavigation, frameBottomSheet, binding_layoutActionButtons,
          binding_layoutMap, binding_layoutSignaturePad, binding_layoutSlider);
    }
    // getResourceName turns the numeric id back into a "package:id/name" string such as
    // "com.obvalin:id/fabNavigation", so the message names the first view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
