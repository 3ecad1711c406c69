/*
 * Gives the agent wallet screen typed access to the views in its layout, so callers use fields
 * instead of finding each view by id. inflate builds the tree from R.layout.activtiy_agent_wallet
 * and passes its root to bind. bind looks up every required id beneath that root in a fixed order
 * and hands the found views to the private constructor, which only stores them. The first id that
 * is not found ends the lookup and raises an exception naming that id. Lookups happen once per
 * binding object, and later reads are plain final-field access.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.obvalin.R;

/**
 * Objects come only from bind, directly or through inflate, since the constructor is private; all
 * fields are final, so an object stays tied to the one tree it was built from.
 */
public final class ActivtiyAgentWalletBinding implements ViewBinding {
  /**
   * Root of the tree given to bind, held as RelativeLayout because bind casts it to that type;
   * getRoot returns it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout HourlyAndMealLL;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final CoordinatorLayout coordinatorLayoutEarnings;

  @NonNull
  public final LinearLayout hourlyEarningLL;

  @NonNull
  public final TextView hourlyEarningLabel;

  @NonNull
  public final TextView hourlyEarningValue;

  @NonNull
  public final ImageView imgFilterIcon;

  @NonNull
  public final ImageView imgSunFace;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivCalendarOverlay;

  @NonNull
  public final AppCompatImageView ivCalender;

  @NonNull
  public final AppCompatImageView ivDownArrow;

  /**
   * Holds a binding object for an included layout rather than a View; reach the views inside that
   * part through this object's own fields.
   */
  @NonNull
  public final LayoutCalendarBinding layoutCalendarView;

  @NonNull
  public final LinearLayout llAmountCollected;

  @NonNull
  public final LinearLayout llBack;

  @NonNull
  public final LinearLayout llDate;

  @NonNull
  public final LinearLayout llEarnings;

  @NonNull
  public final LinearLayout llFilterIcon;

  @NonNull
  public final LinearLayout llNoDataFound;

  @NonNull
  public final LinearLayout llTransactionData;

  @NonNull
  public final LinearLayout mealEarningLL;

  @NonNull
  public final TextView mealEarningLabel;

  @NonNull
  public final TextView mealEarningValue;

  @NonNull
  public final RelativeLayout rlDate;

  @NonNull
  public final RelativeLayout rlTitleBar;

  @NonNull
  public final RelativeLayout rlWeek;

  @NonNull
  public final RecyclerView rvTransactionList;

  @NonNull
  public final ShimmerFrameLayout shimmerViewContainer;

  @NonNull
  public final ShimmerFrameLayout shimmerViewEarnings;

  @NonNull
  public final SwipeRefreshLayout srlRefreshTransaction;

  @NonNull
  public final TextView textViewThresholdMessage;

  @NonNull
  public final TextView tvAllClear;

  @NonNull
  public final TextView tvCreditBalanceLabel;

  @NonNull
  public final TextView tvCreditBalanceValue;

  @NonNull
  public final TextView tvCurrentWeek;

  @NonNull
  public final TextView tvDate;

  /**
   * Typed as ImageView despite the tv prefix, as is tvPreWeek, so it offers image methods and no
   * setText.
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
  public final TextView tvWalletBalanceLabel;

  @NonNull
  public final TextView tvWalletBalanceValue;

  @NonNull
  public final TextView tvWalletHeader;

  /**
   * Only stores its arguments, all of which bind has already checked for null. Many parameters
   * share a type, such as the runs of TextView and LinearLayout, so a swapped argument would still
   * compile and bind the wrong view; the order here must match the call at the end of bind.
   */
  private ActivtiyAgentWalletBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout HourlyAndMealLL, @NonNull AppBarLayout appBar,
      @NonNull CoordinatorLayout coordinatorLayoutEarnings, @NonNull LinearLayout hourlyEarningLL,
      @NonNull TextView hourlyEarningLabel, @NonNull TextView hourlyEarningValue,
      @NonNull ImageView imgFilterIcon, @NonNull ImageView imgSunFace, @NonNull ImageView ivBack,
      @NonNull ImageView ivCalendarOverlay, @NonNull AppCompatImageView ivCalender,
      @NonNull AppCompatImageView ivDownArrow, @NonNull LayoutCalendarBinding layoutCalendarView,
      @NonNull LinearLayout llAmountCollected, @NonNull LinearLayout llBack,
      @NonNull LinearLayout llDate, @NonNull LinearLayout llEarnings,
      @NonNull LinearLayout llFilterIcon, @NonNull LinearLayout llNoDataFound,
      @NonNull LinearLayout llTransactionData, @NonNull LinearLayout mealEarningLL,
      @NonNull TextView mealEarningLabel, @NonNull TextView mealEarningValue,
      @NonNull RelativeLayout rlDate, @NonNull RelativeLayout rlTitleBar,
      @NonNull RelativeLayout rlWeek, @NonNull RecyclerView rvTransactionList,
      @NonNull ShimmerFrameLayout shimmerViewContainer,
      @NonNull ShimmerFrameLayout shimmerViewEarnings,
      @NonNull SwipeRefreshLayout srlRefreshTransaction,
      @NonNull TextView textViewThresholdMessage, @NonNull TextView tvAllClear,
      @NonNull TextView tvCreditBalanceLabel, @NonNull TextView tvCreditBalanceValue,
      @NonNull TextView tvCurrentWeek, @NonNull TextView tvDate,
      @NonNull ImageView tvNextWeek, @NonNull TextView tvNoTaskMessage,
      @NonNull ImageView tvPreWeek, @NonNull TextView tvTransactionLabel,
      @NonNull TextView tvViewAll, @NonNull TextView tvWalletBalanceLabel,
      @NonNull TextView tvWalletBalanceValue, @NonNull TextView tvWalletHeader) {
    this.rootView = rootView;
    this.HourlyAndMealLL = HourlyAndMealLL;
    this.appBar = appBar;
    this.coordinatorLayoutEarnings = coordinatorLayoutEarnings;
    this.hourlyEarningLL = hourlyEarningLL;
    this.hourlyEarningLabel = hourlyEarningLabel;
    this.hourlyEarningValue = hourlyEarningValue;
    this.imgFilterIcon = imgFilterIcon;
    this.imgSunFace = imgSunFace;
    this.ivBack = ivBack;
    this.ivCalendarOverlay = ivCalendarOverlay;
    this.ivCalender = ivCalender;
    this.ivDownArrow = ivDownArrow;
    this.layoutCalendarView = layoutCalendarView;
    this.llAmountCollected = llAmountCollected;
    this.llBack = llBack;
    this.llDate = llDate;
    this.llEarnings = llEarnings;
    this.llFilterIcon = llFilterIcon;
    this.llNoDataFound = llNoDataFound;
    this.llTransactionData = llTransactionData;
    this.mealEarningLL = mealEarningLL;
    this.mealEarningLabel = mealEarningLabel;
    this.mealEarningValue = mealEarningValue;
    this.rlDate = rlDate;
    this.rlTitleBar = rlTitleBar;
    this.rlWeek = rlWeek;
    this.rvTransactionList = rvTransactionList;
    this.shimmerViewContainer = shimmerViewContainer;
    this.shimmerViewEarnings = shimmerViewEarnings;
    this.srlRefreshTransaction = srlRefreshTransaction;
    this.textViewThresholdMessage = textViewThresholdMessage;
    this.tvAllClear = tvAllClear;
    this.tvCreditBalanceLabel = tvCreditBalanceLabel;
    this.tvCreditBalanceValue = tvCreditBalanceValue;
    this.tvCurrentWeek = tvCurrentWeek;
    this.tvDate = tvDate;
    this.tvNextWeek = tvNextWeek;
    this.tvNoTaskMessage = tvNoTaskMessage;
    this.tvPreWeek = tvPreWeek;
    this.tvTransactionLabel = tvTransactionLabel;
    this.tvViewAll = tvViewAll;
    this.tvWalletBalanceLabel = tvWalletBalanceLabel;
    this.tvWalletBalanceValue = tvWalletBalanceValue;
    this.tvWalletHeader = tvWalletHeader;
  }

  /**
   * Returns the same RelativeLayout that was passed to bind; the narrower return type, compared
   * with ViewBinding's View, spares callers a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the root's layout_ attributes have no container
   * to resolve against; use the three-argument form when a parent is known.
   */
  @NonNull
  public static ActivtiyAgentWalletBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes parent to LayoutInflater with attach set to false, so the root gets layout params built
   * by that parent while this method decides whether to add it. With attachToParent true, parent
   * must be non-null, since addView is called on it.
   */
  @NonNull
  public static ActivtiyAgentWalletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout resource is fixed here; bind then checks that the inflated tree contains every
    // expected id.
    View root = inflater.inflate(R.layout.activtiy_agent_wallet, parent, false);
    if (attachToParent) {
      // The root joins parent before bind runs, so if bind then throws, the root stays attached to
      // parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view whose subtree holds every id below, whether it came from inflate or from a
   * tree built elsewhere; no id is optional, and the checks stop at the first failure.
   */
  @NonNull
  public static ActivtiyAgentWalletBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step sets id before its lookup, so when a lookup returns null and break leaves this
    // labeled block, id still holds the view that was not found. For example, if app_bar were
    // absent, the HourlyAndMealLL lookup succeeds, id ends as R.id.app_bar, and the message names
    // that resource.
    missingId: {
      id = R.id.HourlyAndMealLL;
      // findChildViewById returns null when no view under rootView has this id; a view that has
      // the id but is of another class throws ClassCastException at this assignment instead of
      // taking the missing path.
      LinearLayout HourlyAndMealLL = ViewBindings.findChildViewById(rootView, id);
      if (HourlyAndMealLL == null) {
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

      id = R.id.hourlyEarningLL;
      LinearLayout hourlyEarningLL = ViewBindings.findChildViewById(rootView, id);
      if (hourlyEarningLL == null) {
        break missingId;
      }

      id = R.id.hourlyEarningLabel;
      TextView hourlyEarningLabel = ViewBindings.findChildViewById(rootView, id);
      if (hourlyEarningLabel == null) {
        break missingId;
      }

      id = R.id.hourlyEarningValue;
      TextView hourlyEarningValue = ViewBindings.findChildViewById(rootView, id);
      if (hourlyEarningValue == null) {
        break missingId;
      }

      id = R.id.imgFilterIcon;
      ImageView imgFilterIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgFilterIcon == null) {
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

      id = R.id.ivCalendarOverlay;
      ImageView ivCalendarOverlay = ViewBindings.findChildViewById(rootView, id);
      if (ivCalendarOverlay == null) {
        break missingId;
      }

      id = R.id.ivCalender;
      AppCompatImageView ivCalender = ViewBindings.findChildViewById(rootView, id);
      if (ivCalender == null) {
        break missingId;
      }

      id = R.id.ivDownArrow;
      AppCompatImageView ivDownArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivDownArrow == null) {
        break missingId;
      }

      id = R.id.layout_calendar_view;
      // Kept as a plain View because it is the root of an included layout; at this point only its
      // presence is checked.
      View layoutCalendarView = ViewBindings.findChildViewById(rootView, id);
      if (layoutCalendarView == null) {
        break missingId;
      }
      // Wraps the found view in its own binding so the field offers typed access to the included
      // views; whatever that bind call checks runs now, before the remaining ids are tried, and an
      // exception from it leaves this method.
      LayoutCalendarBinding binding_layoutCalendarView = LayoutCalendarBinding.bind(layoutCalendarView);

      id = R.id.llAmountCollected;
      LinearLayout llAmountCollected = ViewBindings.findChildViewById(rootView, id);
      if (llAmountCollected == null) {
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

      id = R.id.llEarnings;
      LinearLayout llEarnings = ViewBindings.findChildViewById(rootView, id);
      if (llEarnings == null) {
        break missingId;
      }

      id = R.id.llFilterIcon;
      LinearLayout llFilterIcon = ViewBindings.findChildViewById(rootView, id);
      if (llFilterIcon == null) {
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

      id = R.id.mealEarningLL;
      LinearLayout mealEarningLL = ViewBindings.findChildViewById(rootView, id);
      if (mealEarningLL == null) {
        break missingId;
      }

      id = R.id.mealEarningLabel;
      TextView mealEarningLabel = ViewBindings.findChildViewById(rootView, id);
      if (mealEarningLabel == null) {
        break missingId;
      }

      id = R.id.mealEarningValue;
      TextView mealEarningValue = ViewBindings.findChildViewById(rootView, id);
      if (mealEarningValue == null) {
        break missingId;
      }

      id = R.id.rlDate;
      RelativeLayout rlDate = ViewBindings.findChildViewById(rootView, id);
      if (rlDate == null) {
        break missingId;
      }

      id = R.id.rlTitleBar;
      RelativeLayout rlTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (rlTitleBar == null) {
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

      id = R.id.shimmer_view_container;
      ShimmerFrameLayout shimmerViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (shimmerViewContainer == null) {
        break missingId;
      }

      // A second ShimmerFrameLayout with its own id, separate from the one above; both are
      // required, so a layout without either cannot be bound.
      id = R.id.shimmer_view_earnings;
      ShimmerFrameLayout shimmerViewEarnings = ViewBindings.findChildViewById(rootView, id);
      if (shimmerViewEarnings == null) {
        break missingId;
      }

      id = R.id.srlRefreshTransaction;
      SwipeRefreshLayout srlRefreshTransaction = ViewBindings.findChildViewById(rootView, id);
      if (srlRefreshTransaction == null) {
        break missingId;
      }

      id = R.id.text_view_threshold_message;
      TextView textViewThresholdMessage = ViewBindings.findChildViewById(rootView, id);
      if (textViewThresholdMessage == null) {
        break missingId;
      }

      id = R.id.tvAllClear;
      TextView tvAllClear = ViewBindings.findChildViewById(rootView, id);
      if (tvAllClear == null) {
        break missingId;
      }

      id = R.id.tvCreditBalanceLabel;
      TextView tvCreditBalanceLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvCreditBalanceLabel == null) {
        break missingId;
      }

      id = R.id.tvCreditBalanceValue;
      TextView tvCreditBalanceValue = ViewBindings.findChildViewById(rootView, id);
      if (tvCreditBalanceValue == null) {
        break missingId;
      }

      id = R.id.tvCurrentWeek;
      TextView tvCurrentWeek = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentWeek == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      // Read as ImageView; a TextView under this id would fail the cast.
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

      id = R.id.tvWalletBalanceLabel;
      TextView tvWalletBalanceLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvWalletBalanceLabel == null) {
        break missingId;
      }

      id = R.id.tvWalletBalanceValue;
      TextView tvWalletBalanceValue = ViewBindings.findChildViewById(rootView, id);
      if (tvWalletBalanceValue == null) {
        break missingId;
      }

      id = R.id.tvWalletHeader;
      TextView tvWalletHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvWalletHeader == null) {
        break missingId;
      }

      // Reached only when no lookup failed. The cast requires the layout's root to be a
      // RelativeLayout; any other root type throws ClassCastException even though every child was
      // found.
      return new ActivtiyAgentWalletBinding((RelativeLayout) rootView, HourlyAndMealLL, appBar,
          coordinatorLayoutEarnings, hourlyEarningLL, hourlyEarningLabel, hourlyEarningValue,
          imgFilterIcon, imgSunFace, ivBack, ivCalendarOverlay, ivCalender, ivDownArrow,
          binding_layoutCalendarView, llAmountCollected, llBack, llDate, llEarnings, llFilterIcon,
          llNoDataFound, llTransactionData, mealEarningLL, mealEarningLabel, mealEarningValue,
          rlDate, rlTitleBar, rlWeek, rvTransactionList, shimmerViewContainer, shimmerViewEarnings,
          srlRefreshTransaction, textViewThresholdMessage, tvAllClear, tvCreditBalanceLabel,
          tvCreditBalanceValue, tvCurrentWeek, tvDate, tvNextWeek, tvNoTaskMessage, tvPreWeek,
          tvTransactionLabel, tvViewAll, tvWalletBalanceLabel, tvWalletBalanceValue,
          tvWalletHeader);
    }
    // Reached only through break. getResourceName turns the saved numeric id into its full
    // package:id/entry name, so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Because a missing view raises an exception instead of producing a partial object, every
    // field of a returned binding is non-null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
