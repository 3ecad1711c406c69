/*
 * Wraps the activity_related_task layout so callers reach its floating action button and
 * bottom-sheet frame through typed final fields instead of repeated ID lookups. Both inflate
 * overloads inflate the layout and hand the root to bind. bind resolves each child view once and
 * builds the binding, so inflate and bind share one construction path.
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

public final class ActivityRelatedTaskBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FloatingActionButton fabNavigation;

  @NonNull
  public final FrameLayout frameBottomSheet;

  /**
   * Private, so bind is the only way to create an instance, and every instance has passed all of
   * bind's lookups.
   */
  private ActivityRelatedTaskBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FloatingActionButton fabNavigation, @NonNull FrameLayout frameBottomSheet) {
    this.rootView = rootView;
    this.fabNavigation = fabNavigation;
    this.frameBottomSheet = frameBottomSheet;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRelatedTaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRelatedTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so parent only supplies layout parameters. Attaching
    // happens below, and a true attachToParent needs a non-null parent or addView fails.
    View root = inflater.inflate(R.layout.activity_related_task, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRelatedTaskBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order. The first null breaks out with id still naming that view, so the
    // exception reports only the first missing ID.
    missingId: {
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

      // The root cast runs only after both children are found, so a root that is not a
      // CoordinatorLayout surfaces as ClassCastException rather than the missing-ID error.
      return new ActivityRelatedTaskBinding((CoordinatorLayout) rootView, fabNavigation,
          frameBottomSheet);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
