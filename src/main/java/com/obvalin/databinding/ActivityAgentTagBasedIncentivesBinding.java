/*
 * Binds the views of the activity_agent_tag_based_incentives layout so callers get them as typed
 * final fields. Both inflate overloads end in bind, which resolves eight required ids one after
 * another beneath the root. The first id that cannot be found aborts construction with a
 * NullPointerException carrying that resource's name, so a returned instance never holds a null
 * view.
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
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.obvalin.R;

public final class ActivityAgentTagBasedIncentivesBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout llBack;

  @NonNull
  public final LinearLayout llTotalIncentives;

  @NonNull
  public final RelativeLayout rlTitleBar;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView tvTotalIncentives;

  @NonNull
  public final TextView tvWalletHeader;

  @NonNull
  public final ViewPager viewPager;

  private ActivityAgentTagBasedIncentivesBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivBack, @NonNull LinearLayout llBack,
      @NonNull LinearLayout llTotalIncentives, @NonNull RelativeLayout rlTitleBar,
      @NonNull TabLayout tabLayout, @NonNull TextView tvTotalIncentives,
      @NonNull TextView tvWalletHeader, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.llBack = llBack;
    this.llTotalIncentives = llTotalIncentives;
    this.rlTitleBar = rlTitleBar;
    this.tabLayout = tabLayout;
    this.tvTotalIncentives = tvTotalIncentives;
    this.tvWalletHeader = tvWalletHeader;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAgentTagBasedIncentivesBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the result is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAgentTagBasedIncentivesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to inflate; the root is added with addView instead, which
    // needs a non-null parent when the flag is true.
    View root = inflater.inflate(R.layout.activity_agent_tag_based_incentives, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAgentTagBasedIncentivesBinding bind(@NonNull View rootView) {
    // Updated before every lookup so, after a break, it names the view that was absent.
    int id;
    // Breaking out of this labeled block skips the constructor call and lands on the exception
    // below.
    missingId: {
      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.llBack;
      LinearLayout llBack = ViewBindings.findChildViewById(rootView, id);
      if (llBack == null) {
        break missingId;
      }

      id = R.id.llTotalIncentives;
      LinearLayout llTotalIncentives = ViewBindings.findChildViewById(rootView, id);
      if (llTotalIncentives == null) {
        break missingId;
      }

      id = R.id.rlTitleBar;
      RelativeLayout rlTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (rlTitleBar == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tvTotalIncentives;
      TextView tvTotalIncentives = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalIncentives == null) {
        break missingId;
      }

      id = R.id.tvWalletHeader;
      TextView tvWalletHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvWalletHeader == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      // viewPager is the last check; reaching the return means all eight views were found.
      if (viewPager == null) {
        break missingId;
      }

      // Casting the root assumes the layout's top element is a RelativeLayout.
      return new ActivityAgentTagBasedIncentivesBinding((RelativeLayout) rootView, ivBack, llBack,
          llTotalIncentives, rlTitleBar, tabLayout, tvTotalIncentives, tvWalletHeader, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message joins the fixed text with the resource name, for example one ending in
    // id/viewPager when that view is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
