/*
 * Gives typed access to the views of the activity_earning_details layout: a back control, a
 * RecyclerView, a shimmer placeholder and several text views under a LinearLayout root. Either
 * inflate overload inflates the layout, attaches it only when asked, and passes the root to bind.
 * bind checks thirteen child IDs in a fixed order and throws as soon as one is missing, so a
 * partly filled binding is never returned. Callers reach the views through the public final fields
 * and the root through getRoot.
 */
package com.obvalin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.obvalin.R;

public final class ActivityEarningDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgGoBack;

  @NonNull
  public final LinearLayout llBack;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final ShimmerFrameLayout shimmerViewContainer;

  @NonNull
  public final TextView tvDetails;

  @NonNull
  public final TextView tvMoneyEarned;

  @NonNull
  public final TextView tvNoTaskDetails;

  @NonNull
  public final TextView tvShowOrderId;

  @NonNull
  public final TextView tvShowTaskId;

  @NonNull
  public final TextView tvTaskId;

  @NonNull
  public final TextView tvTimeAndType;

  /**
   * The lowercase "task" matches R.id.tvtaskDistanceTime exactly, so a search for a camel-cased
   * form of the name will not find it.
   */
  @NonNull
  public final TextView tvtaskDistanceTime;

  /**
   * Private, so bind is the only way to build an instance. bind has already checked every argument
   * for null, which is what makes the NonNull annotations on the fields hold.
   */
  private ActivityEarningDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgGoBack, @NonNull LinearLayout llBack, @NonNull LinearLayout llBottom,
      @NonNull RecyclerView recyclerview, @NonNull ShimmerFrameLayout shimmerViewContainer,
      @NonNull TextView tvDetails, @NonNull TextView tvMoneyEarned,
      @NonNull TextView tvNoTaskDetails, @NonNull TextView tvShowOrderId,
      @NonNull TextView tvShowTaskId, @NonNull TextView tvTaskId, @NonNull TextView tvTimeAndType,
      @NonNull TextView tvtaskDistanceTime) {
    this.rootView = rootView;
    this.imgGoBack = imgGoBack;
    this.llBack = llBack;
    this.llBottom = llBottom;
    this.recyclerview = recyclerview;
    this.shimmerViewContainer = shimmerViewContainer;
    this.tvDetails = tvDetails;
    this.tvMoneyEarned = tvMoneyEarned;
    this.tvNoTaskDetails = tvNoTaskDetails;
    this.tvShowOrderId = tvShowOrderId;
    this.tvShowTaskId = tvShowTaskId;
    this.tvTaskId = tvTaskId;
    this.tvTimeAndType = tvTimeAndType;
    this.tvtaskDistanceTime = tvtaskDistanceTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEarningDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached and without a parent, so no layout params come from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEarningDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent with attach false so the root gets matching layout params; addView
    // attaches it only when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_earning_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEarningDetailsBinding bind(@NonNull View rootView) {
    int id;
    // Thirteen lookups run in field order. Each one stores its ID in id first, so breaking out of
    // this block tells the code after it exactly which view was missing.
    missingId: {
      id = R.id.imgGoBack;
      ImageView imgGoBack = ViewBindings.findChildViewById(rootView, id);
      if (imgGoBack == null) {
        break missingId;
      }

      id = R.id.llBack;
      LinearLayout llBack = ViewBindings.findChildViewById(rootView, id);
      if (llBack == null) {
        break missingId;
      }

      id = R.id.llBottom;
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      // The ID uses snake_case, shimmer_view_container, while the field uses the camel-case
      // shimmerViewContainer.
      id = R.id.shimmer_view_container;
      ShimmerFrameLayout shimmerViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (shimmerViewContainer == null) {
        break missingId;
      }

      id = R.id.tvDetails;
      TextView tvDetails = ViewBindings.findChildViewById(rootView, id);
      if (tvDetails == null) {
        break missingId;
      }

      id = R.id.tvMoneyEarned;
      TextView tvMoneyEarned = ViewBindings.findChildViewById(rootView, id);
      if (tvMoneyEarned == null) {
        break missingId;
      }

      id = R.id.tvNoTaskDetails;
      TextView tvNoTaskDetails = ViewBindings.findChildViewById(rootView, id);
      if (tvNoTaskDetails == null) {
        break missingId;
      }

      id = R.id.tvShowOrderId;
      TextView tvShowOrderId = ViewBindings.findChildViewById(rootView, id);
      if (tvShowOrderId == null) {
        break missingId;
      }

      id = R.id.tvShowTaskId;
      TextView tvShowTaskId = ViewBindings.findChildViewById(rootView, id);
      if (tvShowTaskId == null) {
        break missingId;
      }

      id = R.id.tvTaskId;
      TextView tvTaskId = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskId == null) {
        break missingId;
      }

      id = R.id.tvTimeAndType;
      TextView tvTimeAndType = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeAndType == null) {
        break missingId;
      }

      id = R.id.tvtaskDistanceTime;
      TextView tvtaskDistanceTime = ViewBindings.findChildViewById(rootView, id);
      if (tvtaskDistanceTime == null) {
        break missingId;
      }

      // Every child has been found by this point. The cast requires a LinearLayout root, otherwise
      // it throws ClassCastException.
      return new ActivityEarningDetailsBinding((LinearLayout) rootView, imgGoBack, llBack, llBottom,
          recyclerview, shimmerViewContainer, tvDetails, tvMoneyEarned, tvNoTaskDetails,
          tvShowOrderId, tvShowTaskId, tvTaskId, tvTimeAndType, tvtaskDistanceTime);
    }
    // For example, if tvTaskId is missing, the ten earlier lookups succeed and the message names
    // R.id.tvTaskId. If two views are missing, only the one checked first is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
