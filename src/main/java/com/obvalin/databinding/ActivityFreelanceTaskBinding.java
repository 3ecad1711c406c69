/*
 * Wraps the activity_freelance_task layout so callers reach each required child through a typed
 * final field instead of repeated lookups. Both inflate methods end in bind, and so does a caller
 * that already has an inflated tree. bind finds every required child, wraps the three included
 * layouts in their own binding objects, and hands everything to the private constructor. An
 * instance is therefore only built when every lookup succeeded, so no field is null afterwards.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvalin.R;

public final class ActivityFreelanceTaskBinding implements ViewBinding {
  /**
   * Root of the inflated tree, kept private and exposed only through getRoot. bind casts the
   * passed view to RelativeLayout, so the layout's root must be of that type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout frameNoTask;

  @NonNull
  public final ImageView imgFilterIcon;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivCalendarOverlay;

  /**
   * Holds the binding object of the included calendar layout, not the include's view, so its
   * children are reached through that object's own fields.
   */
  @NonNull
  public final LayoutCalendarBinding layoutCalendarView;

  /**
   * Built like layoutCalendarView, from the view found under R.id.layoutNoTask.
   */
  @NonNull
  public final NoTaskViewBinding layoutNoTask;

  @NonNull
  public final LinearLayout llBack;

  @NonNull
  public final LinearLayout llDate;

  @NonNull
  public final LinearLayout llFilterIcon;

  @NonNull
  public final RelativeLayout rlDateActionBar;

  @NonNull
  public final RecyclerView rvAvailable;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshFreelance;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvFreeLancerHeader;

  /**
   * Binding of the included filter layout, built from the view found under R.id.vFreelancerFilter.
   */
  @NonNull
  public final LayoutHomeFilterBinding vFreelancerFilter;

  @NonNull
  public final View vTopColor;

  /**
   * Only bind calls this, after all lookups succeeded. Several parameters share a type (three
   * ImageViews, three LinearLayouts, two TextViews), so swapped arguments would still compile and
   * wire the wrong view to a field.
   */
  private ActivityFreelanceTaskBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout frameNoTask, @NonNull ImageView imgFilterIcon,
      @NonNull ImageView ivBack, @NonNull ImageView ivCalendarOverlay,
      @NonNull LayoutCalendarBinding layoutCalendarView, @NonNull NoTaskViewBinding layoutNoTask,
      @NonNull LinearLayout llBack, @NonNull LinearLayout llDate, @NonNull LinearLayout llFilterIcon,
      @NonNull RelativeLayout rlDateActionBar, @NonNull RecyclerView rvAvailable,
      @NonNull SwipeRefreshLayout swipeRefreshFreelance, @NonNull TextView tvDate,
      @NonNull TextView tvFreeLancerHeader, @NonNull LayoutHomeFilterBinding vFreelancerFilter,
      @NonNull View vTopColor) {
    this.rootView = rootView;
    this.frameNoTask = frameNoTask;
    this.imgFilterIcon = imgFilterIcon;
    this.ivBack = ivBack;
    this.ivCalendarOverlay = ivCalendarOverlay;
    this.layoutCalendarView = layoutCalendarView;
    this.layoutNoTask = layoutNoTask;
    this.llBack = llBack;
    this.llDate = llDate;
    this.llFilterIcon = llFilterIcon;
    this.rlDateActionBar = rlDateActionBar;
    this.rvAvailable = rvAvailable;
    this.swipeRefreshFreelance = swipeRefreshFreelance;
    this.tvDate = tvDate;
    this.tvFreeLancerHeader = tvFreeLancerHeader;
    this.vFreelancerFilter = vFreelancerFilter;
    this.vTopColor = vTopColor;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFreelanceTaskBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the root receives no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFreelanceTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent only so the inflater can build layout params for the root, and never attaches
    // here; the view is added below instead. Calling with attachToParent true therefore needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_freelance_task, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after the root was added, so a missing view throws while the root is already
    // inside parent.
    return bind(root);
  }

  @NonNull
  public static ActivityFreelanceTaskBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Each step stores its id before the lookup, so after a break id still names the view that
      // was not found. The order of the steps decides which view is reported when several are
      // missing.
      id = R.id.frameNoTask;
      FrameLayout frameNoTask = ViewBindings.findChildViewById(rootView, id);
      if (frameNoTask == null) {
        break missingId;
      }

      id = R.id.imgFilterIcon;
      ImageView imgFilterIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgFilterIcon == null) {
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

      id = R.id.layout_calendar_view;
      View layoutCalendarView = ViewBindings.findChildViewById(rootView, id);
      if (layoutCalendarView == null) {
        break missingId;
      }
      // The include's view is handed to its own binding class at once, before the later lookups
      // run, so this happens even if a later required view turns out missing.
      LayoutCalendarBinding binding_layoutCalendarView = LayoutCalendarBinding.bind(layoutCalendarView);

      id = R.id.layoutNoTask;
      View layoutNoTask = ViewBindings.findChildViewById(rootView, id);
      if (layoutNoTask == null) {
        break missingId;
      }
      NoTaskViewBinding binding_layoutNoTask = NoTaskViewBinding.bind(layoutNoTask);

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

      id = R.id.llFilterIcon;
      LinearLayout llFilterIcon = ViewBindings.findChildViewById(rootView, id);
      if (llFilterIcon == null) {
        break missingId;
      }

      id = R.id.rlDateActionBar;
      RelativeLayout rlDateActionBar = ViewBindings.findChildViewById(rootView, id);
      if (rlDateActionBar == null) {
        break missingId;
      }

      id = R.id.rvAvailable;
      RecyclerView rvAvailable = ViewBindings.findChildViewById(rootView, id);
      if (rvAvailable == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_freelance;
      SwipeRefreshLayout swipeRefreshFreelance = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshFreelance == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvFreeLancerHeader;
      TextView tvFreeLancerHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvFreeLancerHeader == null) {
        break missingId;
      }

      id = R.id.vFreelancerFilter;
      View vFreelancerFilter = ViewBindings.findChildViewById(rootView, id);
      if (vFreelancerFilter == null) {
        break missingId;
      }
      LayoutHomeFilterBinding binding_vFreelancerFilter = LayoutHomeFilterBinding.bind(vFreelancerFilter);

      id = R.id.vTopColor;
      View vTopColor = ViewBindings.findChildViewById(rootView, id);
      if (vTopColor == null) {
        break missingId;
      }

      // The cast to RelativeLayout happens only here, after every lookup; a root of another type
      // fails with a ClassCastException rather than the message below.
      return new ActivityFreelanceTaskBinding((RelativeLayout) rootView, frameNoTask, imgFilterIcon,
          ivBack, ivCalendarOverlay, binding_layoutCalendarView, binding_layoutNoTask, llBack,
          llDate, llFilterIcon, rlDateActionBar, rvAvailable, swipeRefreshFreelance, tvDate,
          tvFreeLancerHeader, binding_vFreelancerFilter, vTopColor);
    }
    // Example: frameNoTask and imgFilterIcon are found, but the ivBack lookup returns null. The
    // code breaks with id equal to R.id.ivBack, getResourceName yields its full name in the form
    // package:id/ivBack, and the exception text is the prefix followed by that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
