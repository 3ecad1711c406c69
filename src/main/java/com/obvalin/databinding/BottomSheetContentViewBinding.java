/*
 * Holds typed references to the seven required child views of the bottom_sheet_content_view layout
 * and to its RelativeLayout root. Instances come only from the static factories: inflate builds
 * the view tree and hands its root to bind, while bind can also wrap a tree built elsewhere. bind
 * resolves each id in a fixed order and throws a NullPointerException naming the first one it
 * cannot find, so a returned object never holds a null view. The layout_fleet_status child is
 * wrapped in its own LayoutOnDutyBinding, reached through layoutFleetStatus.
 */
package com.obvalin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.obvalin.R;

public final class BottomSheetContentViewBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts its argument to RelativeLayout, so a root of another type
   * fails with ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgSlide;

  /**
   * A nested binding rather than a view, built by LayoutOnDutyBinding.bind over the included
   * layout during bind.
   */
  @NonNull
  public final LayoutOnDutyBinding layoutFleetStatus;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final LinearLayout rlTasksSlider;

  @NonNull
  public final ShimmerFrameLayout shimmerViewContainer;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  private BottomSheetContentViewBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imgSlide, @NonNull LayoutOnDutyBinding layoutFleetStatus,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView recyclerview,
      @NonNull LinearLayout rlTasksSlider, @NonNull ShimmerFrameLayout shimmerViewContainer,
      @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.imgSlide = imgSlide;
    this.layoutFleetStatus = layoutFleetStatus;
    this.progressBar = progressBar;
    this.recyclerview = recyclerview;
    this.rlTasksSlider = rlTasksSlider;
    this.shimmerViewContainer = shimmerViewContainer;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetContentViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetContentViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the returned view is the layout's own root rather than
    // parent; parent only supplies LayoutParams, and attaching is done below.
    View root = inflater.inflate(R.layout.bottom_sheet_content_view, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetContentViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.imgSlide;
      ImageView imgSlide = ViewBindings.findChildViewById(rootView, id);
      if (imgSlide == null) {
        break missingId;
      }

      id = R.id.layout_fleet_status;
      View layoutFleetStatus = ViewBindings.findChildViewById(rootView, id);
      if (layoutFleetStatus == null) {
        break missingId;
      }
      // The nested bind checks that layout's own required views now, so a fault there surfaces
      // before progressBar is looked up.
      LayoutOnDutyBinding binding_layoutFleetStatus = LayoutOnDutyBinding.bind(layoutFleetStatus);

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.rlTasksSlider;
      LinearLayout rlTasksSlider = ViewBindings.findChildViewById(rootView, id);
      if (rlTasksSlider == null) {
        break missingId;
      }

      id = R.id.shimmer_view_container;
      ShimmerFrameLayout shimmerViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (shimmerViewContainer == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      return new BottomSheetContentViewBinding((RelativeLayout) rootView, imgSlide,
          binding_layoutFleetStatus, progressBar, recyclerview, rlTasksSlider, shimmerViewContainer,
          swipeRefreshLayout);
    }
    // id still holds the lookup that failed: if only recyclerview is absent, the first three
    // checks pass and the message carries R.id.recyclerview's full name in package:type/entry
    // form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
