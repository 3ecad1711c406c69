/*
 * Binds the widget_steps_view layout, whose LinearLayout root holds two FrameLayouts for labels
 * and a StepsViewIndicator. Inflation goes through bind, which looks up the three children by ID
 * in order and throws on the first missing one, so a returned binding has every field set.
 */
package com.obvalin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvalin.R;
import com.obvalin.utility.customseekbar.StepsViewIndicator;

public final class WidgetStepsViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout labelsBottom;

  @NonNull
  public final FrameLayout labelsContainer;

  @NonNull
  public final StepsViewIndicator stepsIndicatorView;

  private WidgetStepsViewBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout labelsBottom, @NonNull FrameLayout labelsContainer,
      @NonNull StepsViewIndicator stepsIndicatorView) {
    this.rootView = rootView;
    this.labelsBottom = labelsBottom;
    this.labelsContainer = labelsContainer;
    this.stepsIndicatorView = stepsIndicatorView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetStepsViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, leaving layout params unset until the caller adds
    // the root somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetStepsViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.widget_steps_view, parent, false);
    // Adding here rather than in the inflater call keeps the returned view the layout's root; a
    // null parent with true throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetStepsViewBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first, so a missing child can be reported by name.
    int id;
    // A break from this block jumps past the return to the error path, with id still holding the
    // ID of the lookup that came back null.
    missingId: {
      id = R.id.labels_bottom;
      FrameLayout labelsBottom = ViewBindings.findChildViewById(rootView, id);
      if (labelsBottom == null) {
        break missingId;
      }

      id = R.id.labels_container;
      FrameLayout labelsContainer = ViewBindings.findChildViewById(rootView, id);
      if (labelsContainer == null) {
        break missingId;
      }

      id = R.id.steps_indicator_view;
      // A child with this ID of another type fails with ClassCastException at this assignment,
      // since the generic lookup casts without checking.
      StepsViewIndicator stepsIndicatorView = ViewBindings.findChildViewById(rootView, id);
      if (stepsIndicatorView == null) {
        break missingId;
      }

      return new WidgetStepsViewBinding((LinearLayout) rootView, labelsBottom, labelsContainer,
          stepsIndicatorView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
