/*
 * Gives typed access to the activity_home layout, whose root is a CoordinatorLayout. The layout
 * holds buttons, three floating action buttons, two frames and four included layouts. bind
 * resolves each child in a fixed order and wraps every include in its own binding object. It
 * builds the instance only when all are present and otherwise throws naming the first missing id.
 * Both inflate methods funnel into bind.
 */
package com.obvalin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.obvalin.R;

public final class ActivityHomeBinding implements ViewBinding {
  /**
   * The root is a CoordinatorLayout here, not a RelativeLayout; bind casts the passed view to that
   * type.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final Button btnNewOrder;

  @NonNull
  public final Button btnOptimizeFilter;

  /**
   * Bound as the material FloatingActionButton type, so the view under this id must be one; the
   * same holds for the two fields below.
   */
  @NonNull
  public final FloatingActionButton fabCurrentLocation;

  @NonNull
  public final FloatingActionButton fabMapprContribution;

  @NonNull
  public final FloatingActionButton fabNavigation;

  @NonNull
  public final FrameLayout frameBottomSheet;

  @NonNull
  public final FrameLayout frameNoTask;

  @NonNull
  public final ImageView ivCalendarOverlay;

  /**
   * This field and the three after it hold binding objects of included layouts, each built from
   * the view found under the include's id, so nested children are read through them.
   */
  @NonNull
  public final LayoutCalendarBinding layoutCalendarView;

  @NonNull
  public final ContentBottomSheetBinding layoutMapView;

  @NonNull
  public final SideMenuBinding layoutSideMenu;

  @NonNull
  public final LayoutTravelSummaryBinding layoutTravelSummary;

  @NonNull
  public final LinearLayout llFlActionBtns;

  /**
   * Called only from bind once every lookup succeeded. The three FloatingActionButtons and the two
   * FrameLayouts share types, so their order must match the call exactly or fields get crossed
   * without a compile error.
   */
  private ActivityHomeBinding(@NonNull CoordinatorLayout rootView, @NonNull Button btnNewOrder,
      @NonNull Button btnOptimizeFilter, @NonNull FloatingActionButton fabCurrentLocation,
      @NonNull FloatingActionButton fabMapprContribution,
      @NonNull FloatingActionButton fabNavigation, @NonNull FrameLayout frameBottomSheet,
      @NonNull FrameLayout frameNoTask, @NonNull ImageView ivCalendarOverlay,
      @NonNull LayoutCalendarBinding layoutCalendarView,
      @NonNull ContentBottomSheetBinding layoutMapView, @NonNull SideMenuBinding layoutSideMenu,
      @NonNull LayoutTravelSummaryBinding layoutTravelSummary,
      @NonNull LinearLayout llFlActionBtns) {
    this.rootView = rootView;
    this.btnNewOrder = btnNewOrder;
    this.btnOptimizeFilter = btnOptimizeFilter;
    this.fabCurrentLocation = fabCurrentLocation;
    this.fabMapprContribution = fabMapprContribution;
    this.fabNavigation = fabNavigation;
    this.frameBottomSheet = frameBottomSheet;
    this.frameNoTask = frameNoTask;
    this.ivCalendarOverlay = ivCalendarOverlay;
    this.layoutCalendarView = layoutCalendarView;
    this.layoutMapView = layoutMapView;
    this.layoutSideMenu = layoutSideMenu;
    this.layoutTravelSummary = layoutTravelSummary;
    this.llFlActionBtns = llFlActionBtns;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no container and does not attach the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater; parent only provides layout params, and the view is
    // added below when requested. That path needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so if a view is missing the root stays in parent while the
    // exception propagates.
    return bind(root);
  }

  @NonNull
  public static ActivityHomeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Storing the id first means the value left in id after a break is exactly the lookup that
      // failed, which the message after the block reports.
      id = R.id.btnNewOrder;
      Button btnNewOrder = ViewBindings.findChildViewById(rootView, id);
      if (btnNewOrder == null) {
        break missingId;
      }

      id = R.id.btnOptimizeFilter;
      Button btnOptimizeFilter = ViewBindings.findChildViewById(rootView, id);
      if (btnOptimizeFilter == null) {
        break missingId;
      }

      id = R.id.fabCurrentLocation;
      FloatingActionButton fabCurrentLocation = ViewBindings.findChildViewById(rootView, id);
      if (fabCurrentLocation == null) {
        break missingId;
      }

      id = R.id.fabMapprContribution;
      FloatingActionButton fabMapprContribution = ViewBindings.findChildViewById(rootView, id);
      if (fabMapprContribution == null) {
        break missingId;
      }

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

      id = R.id.frameNoTask;
      FrameLayout frameNoTask = ViewBindings.findChildViewById(rootView, id);
      if (frameNoTask == null) {
        break missingId;
      }

      id = R.id.ivCalendarOverlay;
      ImageView ivCalendarOverlay = ViewBindings.findChildViewById(rootView, id);
      if (ivCalendarOverlay == null) {
        break missingId;
      }

      id = R.id.layout_calendar_view;
      View layoutCalendarView = ViewBindings.findChildViewById(rootView, id);
      if (layoutCalendarView == null) {
        break missingId;
      }
      // Each include is bound right after its view is found, so earlier includes are bound even
      // when a later lookup fails. This applies to the map, side menu and travel summary includes
      // too.
      LayoutCalendarBinding binding_layoutCalendarView = LayoutCalendarBinding.bind(layoutCalendarView);

      id = R.id.layout_map_view;
      View layoutMapView = ViewBindings.findChildViewById(rootView, id);
      if (layoutMapView == null) {
        break missingId;
      }
      ContentBottomSheetBinding binding_layoutMapView = ContentBottomSheetBinding.bind(layoutMapView);

      id = R.id.layout_side_menu;
      View layoutSideMenu = ViewBindings.findChildViewById(rootView, id);
      if (layoutSideMenu == null) {
        break missingId;
      }
      SideMenuBinding binding_layoutSideMenu = SideMenuBinding.bind(layoutSideMenu);

      id = R.id.layout_travel_summary;
      View layoutTravelSummary = ViewBindings.findChildViewById(rootView, id);
      if (layoutTravelSummary == null) {
        break missingId;
      }
      LayoutTravelSummaryBinding binding_layoutTravelSummary = LayoutTravelSummaryBinding.bind(layoutTravelSummary);

      id = R.id.llFlActionBtns;
      LinearLayout llFlActionBtns = ViewBindings.findChildViewById(rootView, id);
      if (llFlActionBtns == null) {
        break missingId;
      }

      // The cast to CoordinatorLayout is the only check on the root's type and runs after all
      // lookups.
      return new ActivityHomeBinding((CoordinatorLayout) rootView, btnNewOrder, btnOptimizeFilter,
          fabCurrentLocation, fabMapprContribution, fabNavigation, frameBottomSheet, frameNoTask,
          ivCalendarOverlay, binding_layoutCalendarView, binding_layoutMapView, binding_layoutSideMenu,
          binding_layoutTravelSummary, llFlActionBtns);
    }
    // Example: if frameBottomSheet is missing, the five preceding lookups succeed, then the break
    // leaves id equal to R.id.frameBottomSheet. The message is the fixed prefix plus that id's
    // full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
