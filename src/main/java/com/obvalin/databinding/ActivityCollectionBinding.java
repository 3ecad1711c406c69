/*
 * Gives an activity typed, non-null access to the views of the activity_collection layout. Both
 * inflate overloads build the view tree from R.layout.activity_collection and pass its root to
 * bind. bind resolves each of 26 required ids into a local and hands them, with the root cast to
 * RelativeLayout, to the private constructor. A binding therefore exists only when every view was
 * found, and the first missing id ends the lookup with a NullPointerException naming that
 * resource. The object holds view references and no other state.
 */
package com.obvalin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.obvalin.R;

/**
 * Instances come only from bind because the constructor is private, and every field points into
 * the same view tree whose root getRoot returns.
 */
public final class ActivityCollectionBinding implements ViewBinding {
  /**
   * Stored as the concrete RelativeLayout so getRoot can return that type instead of plain View,
   * which is why bind casts the root before construction.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A second AppBarLayout, looked up by R.id.AppBAR2 and separate from appBar, which comes from
   * R.id.app_bar.
   */
  @NonNull
  public final AppBarLayout AppBAR2;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final CoordinatorLayout coordinatorLayoutEarnings;

  @NonNull
  public final ImageView imgSunFace;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout llBack;

  @NonNull
  public final LinearLayout llDate;

  @NonNull
  public final LinearLayout llNoDataFound;

  @NonNull
  public final LinearLayout llTransactionData;

  @NonNull
  public final ProgressBar mProgressBar;

  @NonNull
  public final RelativeLayout rlGraph;

  @NonNull
  public final RelativeLayout rlTitleBar;

  @NonNull
  public final RelativeLayout rlTransactionLabel;

  @NonNull
  public final RelativeLayout rlWeek;

  @NonNull
  public final RecyclerView rvTransactionList;

  @NonNull
  public final ShimmerFrameLayout shimmerViewContainer;

  @NonNull
  public final ShimmerFrameLayout shimmerViewEarnings;

  @NonNull
  public final TextView tvAllClear;

  @NonNull
  public final TextView tvCurrentWeek;

  /**
   * Declared as ImageView, like tvPreWeek, so it takes drawables rather than text.
   */
  @NonNull
  public final ImageView tvNextWeek;

  @NonNull
  public final TextView tvNoTaskMessage;

  @NonNull
  public final ImageView tvPreWeek;

  @NonNull
  public final TextView tvTransactionLabel;

  @NonNull
  public final TextView tvViewAll;

  @NonNull
  public final TextView tvWalletHeader;

  /**
   * Plain View with no widget type, so only View methods such as setVisibility apply to it.
   */
  @NonNull
  public final View viewTransactions;

  /**
   * Only bind calls this, after every lookup has succeeded, so none of the arguments is null here.
   */
  private ActivityCollectionBinding(@NonNull RelativeLayout rootView,
      @NonNull AppBarLayout AppBAR2, @NonNull AppBarLayout appBar,
      @NonNull CoordinatorLayout coordinatorLayoutEarnings, @NonNull ImageView imgSunFace,
      @NonNull ImageView ivBack, @NonNull LinearLayout llBack, @NonNull LinearLayout llDate,
      @NonNull LinearLayout llNoDataFound, @NonNull LinearLayout llTransactionData,
      @NonNull ProgressBar mProgressBar, @NonNull RelativeLayout rlGraph,
      @NonNull RelativeLayout rlTitleBar, @NonNull RelativeLayout rlTransactionLabel,
      @NonNull RelativeLayout rlWeek, @NonNull RecyclerView rvTransactionList,
      @NonNull ShimmerFrameLayout shimmerViewContainer,
      @NonNull ShimmerFrameLayout shimmerViewEarnings, @NonNull TextView tvAllClear,
      @NonNull TextView tvCurrentWeek, @NonNull ImageView tvNextWeek,
      @NonNull TextView tvNoTaskMessage, @NonNull ImageView tvPreWeek,
      @NonNull TextView tvTransactionLabel, @NonNull TextView tvViewAll,
      @NonNull TextView tvWalletHeader, @NonNull View viewTransactions) {
    this.rootView = rootView;
    this.AppBAR2 = AppBAR2;
    this.appBar = appBar;
    this.coordinatorLayoutEarnings = coordinatorLayoutEarnings;
    this.imgSunFace = imgSunFace;
    this.ivBack = ivBack;
    this.llBack = llBack;
    this.llDate = llDate;
    this.llNoDataFound = llNoDataFound;
    this.llTransactionData = llTransactionData;
    this.mProgressBar = mProgressBar;
    this.rlGraph = rlGraph;
    this.rlTitleBar = rlTitleBar;
    this.rlTransactionLabel = rlTransactionLabel;
    this.rlWeek = rlWeek;
    this.rvTransactionList = rvTransactionList;
    this.shimmerViewContainer = shimmerViewContainer;
    this.shimmerViewEarnings = shimmerViewEarnings;
    this.tvAllClear = tvAllClear;
    this.tvCurrentWeek = tvCurrentWeek;
    this.tvNextWeek = tvNextWeek;
    this.tvNoTaskMessage = tvNoTaskMessage;
    this.tvPreWeek = tvPreWeek;
    this.tvTransactionLabel = tvTransactionLabel;
    this.tvViewAll = tvViewAll;
    this.tvWalletHeader = tvWalletHeader;
    this.viewTransactions = viewTransactions;
  }

  /**
   * Returns the same root view bind received, narrowed to RelativeLayout.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static ActivityCollectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only while attachToParent is false; with attachToParent true and a null
   * parent, parent.addView throws a NullPointerException.
   */
  @NonNull
  public static ActivityCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false for attachToRoot makes inflate return the layout root rather than parent,
    // while a non-null parent still supplies layout params.
    View root = inflater.inflate(R.layout.activity_collection, parent, false);
    // Attaching by hand here keeps root, not parent, as the view that bind receives.
    if (attachToParent) {
      parent.addView(root);
    }
    // The view is added to parent before bind runs, so if a lookup fails the exception propagates
    // with root already attached.
    return bind(root);
  }

  /**
   * Can also wrap a root inflated elsewhere, as long as that root is a RelativeLayout whose
   * hierarchy holds all 26 ids.
   */
  @NonNull
  public static ActivityCollectionBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // A break out of this labeled block skips the return and falls through to the error path
    // below, with id still set to the id that failed.
    missingId: {
      // id is reassigned before each lookup so the error path reports the one that just returned
      // null; if imgSunFace is absent, the first three lookups succeed and the message names
      // R.id.imgSunFace.
      id = R.id.AppBAR2;
      // findChildViewById returns null when nothing matches, which the null checks rely on; its
      // generic result takes the declared variable type, so a view of another type under this id
      // fails with a ClassCastException at the assignment.
      AppBarLayout AppBAR2 = ViewBindings.findChildViewById(rootView, id);
      if (AppBAR2 == null) {
        break missingId;
      }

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

      id = R.id.imgSunFace;
      ImageView imgSunFace = ViewBindings.findChildViewById(rootView, id);
      if (imgSunFace == null) {
        break missingId;
      }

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

      id = R.id.llDate;
      LinearLayout llDate = ViewBindings.findChildViewById(rootView, id);
      if (llDate == null) {
        break missingId;
      }

      id = R.id.llNoDataFound;
      LinearLayout llNoDataFound = ViewBindings.findChildViewById(rootView, id);
      if (llNoDataFound == null) {
        break missingId;
      }

      id = R.id.llTransactionData;
      LinearLayout llTransactionData = ViewBindings.findChildViewById(rootView, id);
      if (llTransactionData == null) {
        break missingId;
      }

      id = R.id.mProgressBar;
      ProgressBar mProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (mProgressBar == null) {
        break missingId;
      }

      id = R.id.rlGraph;
      RelativeLayout rlGraph = ViewBindings.findChildViewById(rootView, id);
      if (rlGraph == null) {
        break missingId;
      }

      id = R.id.rlTitleBar;
      RelativeLayout rlTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (rlTitleBar == null) {
        break missingId;
      }

      id = R.id.rlTransactionLabel;
      RelativeLayout rlTransactionLabel = ViewBindings.findChildViewById(rootView, id);
      if (rlTransactionLabel == null) {
        break missingId;
      }

      id = R.id.rlWeek;
      RelativeLayout rlWeek = ViewBindings.findChildViewById(rootView, id);
      if (rlWeek == null) {
        break missingId;
      }

      id = R.id.rvTransactionList;
      RecyclerView rvTransactionList = ViewBindings.findChildViewById(rootView, id);
      if (rvTransactionList == null) {
        break missingId;
      }

      // Snake_case layout ids map to camelCase locals and fields, so shimmer_view_container
      // becomes shimmerViewContainer.
      id = R.id.shimmer_view_container;
      ShimmerFrameLayout shimmerViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (shimmerViewContainer == null) {
        break missingId;
      }

      id = R.id.shimmer_view_earnings;
      ShimmerFrameLayout shimmerViewEarnings = ViewBindings.findChildViewById(rootView, id);
      if (shimmerViewEarnings == null) {
        break missingId;
      }

      id = R.id.tvAllClear;
      TextView tvAllClear = ViewBindings.findChildViewById(rootView, id);
      if (tvAllClear == null) {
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

      id = R.id.tvNoTaskMessage;
      TextView tvNoTaskMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvNoTaskMessage == null) {
        break missingId;
      }

      id = R.id.tvPreWeek;
      ImageView tvPreWeek = ViewBindings.findChildViewById(rootView, id);
      if (tvPreWeek == null) {
        break missingId;
      }

      id = R.id.tvTransactionLabel;
      TextView tvTransactionLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvTransactionLabel == null) {
        break missingId;
      }

      id = R.id.tvViewAll;
      TextView tvViewAll = ViewBindings.findChildViewById(rootView, id);
      if (tvViewAll == null) {
        break missingId;
      }

      id = R.id.tvWalletHeader;
      TextView tvWalletHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvWalletHeader == null) {
        break missingId;
      }

      // Last lookup; control reaches the constructor call only when this one also succeeds.
      id = R.id.viewTransactions;
      View viewTransactions = ViewBindings.findChildViewById(rootView, id);
      if (viewTransactions == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a RelativeLayout; any other root type throws
      // ClassCastException here, after all child lookups have passed.
      return new ActivityCollectionBinding((RelativeLayout) rootView, AppBAR2, appBar,
          coordinatorLayoutEarnings, imgSunFace, ivBack, llBack, llDate, llNoDataFound,
          llTransactionData, mProgressBar, rlGraph, rlTitleBar, rlTransactionLabel, rlWeek,
          rvTransactionList, shimmerViewContainer, shimmerViewEarnings, tvAllClear, tvCurrentWeek,
          tvNextWeek, tvNoTaskMessage, tvPreWeek, tvTransactionLabel, tvViewAll, tvWalletHeader,
          viewTransactions);
    }
    // Reached only through a break, so id is a generated R.id value, and getResourceName returns
    // its full package:type/entry form, such as a name ending in id/llDate.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as a NullPointerException whose message is the fixed prefix followed by
    // that full resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
