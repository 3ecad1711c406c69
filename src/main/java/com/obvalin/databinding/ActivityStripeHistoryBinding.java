/*
 * Holds typed references to the views of the activity_stripe_history layout, so callers use fields
 * instead of repeated id lookups. Both inflate overloads lead to bind. Bind looks up each required
 * child by id, stops at the first one missing and throws. Otherwise it hands all the views to the
 * private constructor. The included no-task layout is wrapped in its own NoTaskViewBinding rather
 * than kept as a raw View. The fields are final, so a binding keeps the views found in one
 * inflated hierarchy.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.obvalin.R;

public final class ActivityStripeHistoryBinding implements ViewBinding {
  /**
   * rootView is the same object that was passed to bind, cast to RelativeLayout there; it is
   * private and reached through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llBack;

  @NonNull
  public final LinearLayout llProfile;

  @NonNull
  public final RelativeLayout rlActionBar;

  @NonNull
  public final RecyclerView rvStripeHistory;

  @NonNull
  public final ShimmerFrameLayout shimmerFrameLayout;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final NoTaskViewBinding tvNoTaskView;

  @NonNull
  public final TextView tvTitle;

  private ActivityStripeHistoryBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout llBack, @NonNull LinearLayout llProfile,
      @NonNull RelativeLayout rlActionBar, @NonNull RecyclerView rvStripeHistory,
      @NonNull ShimmerFrameLayout shimmerFrameLayout,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull NoTaskViewBinding tvNoTaskView,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.llBack = llBack;
    this.llProfile = llProfile;
    this.rlActionBar = rlActionBar;
    this.rvStripeHistory = rvStripeHistory;
    this.shimmerFrameLayout = shimmerFrameLayout;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.tvNoTaskView = tvNoTaskView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStripeHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach flag, so the returned root is neither attached nor given
    // layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStripeHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false while still passing parent lets the root get layout
    // params suited to parent; attaching is then done explicitly below. When attachToParent is
    // true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.activity_stripe_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStripeHistoryBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes its id into id before searching, so a break leaves id naming the first
    // missing view in this order; views after it are not checked.
    missingId: {
      id = R.id.llBack;
      LinearLayout llBack = ViewBindings.findChildViewById(rootView, id);
      if (llBack == null) {
        break missingId;
      }

      id = R.id.llProfile;
      LinearLayout llProfile = ViewBindings.findChildViewById(rootView, id);
      if (llProfile == null) {
        break missingId;
      }

      id = R.id.rlActionBar;
      RelativeLayout rlActionBar = ViewBindings.findChildViewById(rootView, id);
      if (rlActionBar == null) {
        break missingId;
      }

      id = R.id.rvStripeHistory;
      RecyclerView rvStripeHistory = ViewBindings.findChildViewById(rootView, id);
      if (rvStripeHistory == null) {
        break missingId;
      }

      id = R.id.shimmerFrameLayout;
      ShimmerFrameLayout shimmerFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (shimmerFrameLayout == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tvNoTaskView;
      // The include is fetched as a plain View and then wrapped; NoTaskViewBinding.bind runs its
      // own lookups inside it.
      View tvNoTaskView = ViewBindings.findChildViewById(rootView, id);
      if (tvNoTaskView == null) {
        break missingId;
      }
      NoTaskViewBinding binding_tvNoTaskView = NoTaskViewBinding.bind(tvNoTaskView);

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after every lookup returned non-null; the cast requires the layout root to be
      // a RelativeLayout, otherwise ClassCastException is thrown here.
      return new ActivityStripeHistoryBinding((RelativeLayout) rootView, llBack, llProfile,
          rlActionBar, rvStripeHistory, shimmerFrameLayout, swipeRefreshLayout,
          binding_tvNoTaskView, tvTitle);
    }
    // Turns the numeric id into its resource name, e.g. "com.obvalin:id/tvTitle", so the failure
    // points at the layout entry rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
