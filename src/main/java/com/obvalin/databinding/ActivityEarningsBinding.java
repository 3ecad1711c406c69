/*
 * Gives typed access to the views of the activity_earnings layout: an app bar with tabs, week
 * navigation controls, a ViewPager, a shimmer placeholder and an included no-task section. The
 * inflate overloads inflate the layout and pass the root to bind. bind checks fourteen IDs in
 * order and wraps the included section in its own NoTaskViewBinding before going on. If an ID is
 * missing, bind throws and names the first absent view; otherwise it returns a binding whose
 * fields stay fixed. The RelativeLayout root is reached through getRoot.
 */
package com.obvalin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.obvalin.R;

public final class ActivityEarningsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final CoordinatorLayout coordinatorLayoutEarnings;

  @NonNull
  public final FrameLayout frameNoTask;

  /**
   * A nested binding rather than a View: bind wraps the included view with NoTaskViewBinding.bind,
   * so the section's inner views are reached through this object.
   */
  @NonNull
  public final NoTaskViewBinding layoutNoTask;

  @NonNull
  public final LinearLayout llBack;

  @NonNull
  public final RelativeLayout rlActionBar;

  @NonNull
  public final RelativeLayout rlWeek;

  @NonNull
  public final ShimmerFrameLayout shimmerViewContainer;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView tvCurrentWeek;

  /**
   * Typed ImageView despite the tv prefix, the same as the lookup in bind, so it has no text API.
   */
  @NonNull
  public final ImageView tvNextWeek;

  /**
   * Also an ImageView despite its tv prefix, like tvNextWeek.
   */
  @NonNull
  public final ImageView tvPreWeek;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ViewPager viewPager;

  private ActivityEarningsBinding(@NonNull RelativeLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull CoordinatorLayout coordinatorLayoutEarnings, @NonNull FrameLayout frameNoTask,
      @NonNull NoTaskViewBinding layoutNoTask, @NonNull LinearLayout llBack,
      @NonNull RelativeLayout rlActionBar, @NonNull RelativeLayout rlWeek,
      @NonNull ShimmerFrameLayout shimmerViewContainer, @NonNull TabLayout tabLayout,
      @NonNull TextView tvCurrentWeek, @NonNull ImageView tvNextWeek, @NonNull ImageView tvPreWeek,
      @NonNull TextView tvTitle, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.coordinatorLayoutEarnings = coordinatorLayoutEarnings;
    this.frameNoTask = frameNoTask;
    this.layoutNoTask = layoutNoTask;
    this.llBack = llBack;
    this.rlActionBar = rlActionBar;
    this.rlWeek = rlWeek;
    this.shimmerViewContainer = shimmerViewContainer;
    this.tabLayout = tabLayout;
    this.tvCurrentWeek = tvCurrentWeek;
    this.tvNextWeek = tvNextWeek;
    this.tvPreWeek = tvPreWeek;
    this.tvTitle = tvTitle;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEarningsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEarningsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params while attach stays false; addView attaches the root only
    // when asked, so a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_earnings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEarningsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The ID app_bar becomes the field appBar. In the same way coordinator_layout_earnings
      // becomes coordinatorLayoutEarnings and shimmer_view_container becomes shimmerViewContainer.
      id = R.id.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.coordinator_layout_earnings;
      CoordinatorLayout coordinatorLayoutEarnings = ViewBindings.findChildViewById(rootView, id);
      if (coordinatorLayoutEarnings == null) {
        break missingId;
      }

      id = R.id.frameNoTask;
      FrameLayout frameNoTask = ViewBindings.findChildViewById(rootView, id);
      if (frameNoTask == null) {
        break missingId;
      }

      id = R.id.layoutNoTask;
      // Read as a plain View because only its presence is checked here; the next line resolves its
      // typed children.
      View layoutNoTask = ViewBindings.findChildViewById(rootView, id);
      if (layoutNoTask == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so a failure inside NoTaskViewBinding.bind would
      // surface ahead of a missing llBack or any later ID.
      NoTaskViewBinding binding_layoutNoTask = NoTaskViewBinding.bind(layoutNoTask);

      id = R.id.llBack;
      LinearLayout llBack = ViewBindings.findChildViewById(rootView, id);
      if (llBack == null) {
        break missingId;
      }

      id = R.id.rlActionBar;
      RelativeLayout rlActionBar = ViewBindings.findChildViewById(rootView, id);
      if (rlActionBar == null) {
        break missingId;
      }

      id = R.id.rlWeek;
      RelativeLayout rlWeek = ViewBindings.findChildViewById(rootView, id);
      if (rlWeek == null) {
        break missingId;
      }

      id = R.id.shimmer_view_container;
      ShimmerFrameLayout shimmerViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (shimmerViewContainer == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tvCurrentWeek;
      TextView tvCurrentWeek = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentWeek == null) {
        break missingId;
      }

      id = R.id.tvNextWeek;
      ImageView tvNextWeek = ViewBindings.findChildViewById(rootView, id);
      if (tvNextWeek == null) {
        break missingId;
      }

      id = R.id.tvPreWeek;
      ImageView tvPreWeek = ViewBindings.findChildViewById(rootView, id);
      if (tvPreWeek == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast assumes a RelativeLayout root; a different root type throws ClassCastException
      // after all lookups have passed.
      return new ActivityEarningsBinding((RelativeLayout) rootView, appBar,
          coordinatorLayoutEarnings, frameNoTask, binding_layoutNoTask, llBack, rlActionBar, rlWeek,
          shimmerViewContainer, tabLayout, tvCurrentWeek, tvNextWeek, tvPreWeek, tvTitle,
          viewPager);
    }
    // For example, if viewPager is absent, the thirteen earlier lookups, including the nested
    // bind, succeed, and the message names R.id.viewPager.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
