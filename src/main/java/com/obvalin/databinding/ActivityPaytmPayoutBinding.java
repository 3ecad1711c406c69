/*
 * Binds its layout, rooted at a RelativeLayout, to typed fields for eight required views, among
 * them a ViewPager and a material TabLayout. Both inflate overloads reach bind, which can also be
 * called on an existing view. bind looks each id up in declaration order and throws with the
 * resource name of the first one missing. The binding only locates the pager and the tabs; nothing
 * here connects them or sets an adapter.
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

/**
 * Instances are immutable once bind constructs them, so each inflated hierarchy has its own
 * binding.
 */
public final class ActivityPaytmPayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivDeletePayout;

  @NonNull
  public final ImageView ivPaymentPayoutBack;

  @NonNull
  public final LinearLayout llCloseMenu;

  /**
   * Filled from R.id.paytm_payout_view_pager, the only id in this class whose spelling differs
   * from its field name.
   */
  @NonNull
  public final ViewPager paytmPayoutViewPager;

  @NonNull
  public final RelativeLayout rlTitleBar;

  @NonNull
  public final TabLayout tabPaytmPayout;

  @NonNull
  public final TextView tvPayoutText;

  @NonNull
  public final TextView tvPaytmPayoutHistory;

  private ActivityPaytmPayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivDeletePayout, @NonNull ImageView ivPaymentPayoutBack,
      @NonNull LinearLayout llCloseMenu, @NonNull ViewPager paytmPayoutViewPager,
      @NonNull RelativeLayout rlTitleBar, @NonNull TabLayout tabPaytmPayout,
      @NonNull TextView tvPayoutText, @NonNull TextView tvPaytmPayoutHistory) {
    this.rootView = rootView;
    this.ivDeletePayout = ivDeletePayout;
    this.ivPaymentPayoutBack = ivPaymentPayoutBack;
    this.llCloseMenu = llCloseMenu;
    this.paytmPayoutViewPager = paytmPayoutViewPager;
    this.rlTitleBar = rlTitleBar;
    this.tabPaytmPayout = tabPaytmPayout;
    this.tvPayoutText = tvPayoutText;
    this.tvPaytmPayoutHistory = tvPaytmPayoutHistory;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPaytmPayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent, so the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPaytmPayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; when attachToParent is true the root is added with addView
    // afterwards, and bind still receives that root.
    View root = inflater.inflate(R.layout.activity_paytm_payout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPaytmPayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.ivDeletePayout;
      ImageView ivDeletePayout = ViewBindings.findChildViewById(rootView, id);
      if (ivDeletePayout == null) {
        break missingId;
      }

      id = R.id.ivPaymentPayoutBack;
      ImageView ivPaymentPayoutBack = ViewBindings.findChildViewById(rootView, id);
      if (ivPaymentPayoutBack == null) {
        break missingId;
      }

      id = R.id.llCloseMenu;
      LinearLayout llCloseMenu = ViewBindings.findChildViewById(rootView, id);
      if (llCloseMenu == null) {
        break missingId;
      }

      id = R.id.paytm_payout_view_pager;
      ViewPager paytmPayoutViewPager = ViewBindings.findChildViewById(rootView, id);
      if (paytmPayoutViewPager == null) {
        break missingId;
      }

      id = R.id.rlTitleBar;
      RelativeLayout rlTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (rlTitleBar == null) {
        break missingId;
      }

      // Like the other lookups, this succeeds only if the view found is a TabLayout or a subclass
      // of it. Any other class makes the assignment throw ClassCastException rather than taking
      // the missing-id path.
      id = R.id.tabPaytmPayout;
      TabLayout tabPaytmPayout = ViewBindings.findChildViewById(rootView, id);
      if (tabPaytmPayout == null) {
        break missingId;
      }

      id = R.id.tvPayoutText;
      TextView tvPayoutText = ViewBindings.findChildViewById(rootView, id);
      if (tvPayoutText == null) {
        break missingId;
      }

      id = R.id.tvPaytmPayoutHistory;
      TextView tvPaytmPayoutHistory = ViewBindings.findChildViewById(rootView, id);
      if (tvPaytmPayoutHistory == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed. The cast then needs the bound root to be a
      // RelativeLayout.
      return new ActivityPaytmPayoutBinding((RelativeLayout) rootView, ivDeletePayout,
          ivPaymentPayoutBack, llCloseMenu, paytmPayoutViewPager, rlTitleBar, tabPaytmPayout,
          tvPayoutText, tvPaytmPayoutHistory);
    }
    // For example, a layout lacking tabPaytmPayout ends here with id equal to R.id.tabPaytmPayout,
    // and the five views found before it are discarded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
