/*
 * Gives typed access to the views of the activity_agent_incentives layout through view binding.
 * inflate builds the view tree, optionally adds it to a parent, and passes it to bind, which looks
 * up each required child by id in a fixed order. If any lookup fails, bind stops at that id and
 * throws NullPointerException naming it, so a binding either has every view or is not created.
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

public final class ActivityAgentIncentivesBinding implements ViewBinding {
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

  private ActivityAgentIncentivesBinding(@NonNull RelativeLayout rootView,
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
  public static ActivityAgentIncentivesBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the layout's root params are not resolved against a container and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAgentIncentivesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false and added manually afterwards; attachToParent true with a null
    // parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_agent_incentives, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAgentIncentivesBinding bind(@NonNull View rootView) {
    // Holds the id being checked so the code after the block can report which one was missing.
    int id;
    // Labeled block: each break jumps past the return to the error path, in the order the lookups
    // appear.
    missingId: {
      id = R.id.ivBack;
      // Returns null when no child of rootView carries this id, which sends control to the error
      // path.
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
      if (viewPager == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, so a view of another type throws ClassCastException
      // here.
      return new ActivityAgentIncentivesBinding((RelativeLayout) rootView, ivBack, llBack,
          llTotalIncentives, rlTitleBar, tabLayout, tvTotalIncentives, tvWalletHeader, viewPager);
    }
    // getResourceName returns the package:type/name form; if tabLayout is missing, the message
    // ends with id/tabLayout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
