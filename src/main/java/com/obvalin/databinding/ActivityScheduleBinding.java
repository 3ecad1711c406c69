/*
 * Binds the activity_schedule layout, which holds three RecyclerViews, four scroll views from
 * com.obvalin.customview, a shimmer container, two LinearLayouts and three label TextViews under a
 * RelativeLayout root. inflate creates the view tree from the layout resource and passes it to
 * bind. bind resolves all thirteen required children in a fixed order and stores them, with the
 * root, in final fields. Callers get either a complete binding with no null field or an exception
 * naming the first view that was not found.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.obvalin.R;
import com.obvalin.customview.HorizontalScrollViewForCalander;
import com.obvalin.customview.HorizontalScrollViewForDateView;
import com.obvalin.customview.ScrollViewForCalender;
import com.obvalin.customview.ScrollViewForHoursView;

public final class ActivityScheduleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView availabilityRecyclerView;

  @NonNull
  public final RecyclerView dateRecyclerView;

  /**
   * Typed as a project class rather than a framework scroll view. The lookup result is cast to
   * this exact type, so the layout must declare this class under the matching ID.
   */
  @NonNull
  public final HorizontalScrollViewForDateView datesScrollView;

  @NonNull
  public final HorizontalScrollViewForCalander horizontalScrollViewForCalander;

  @NonNull
  public final RecyclerView hourRecyclerView;

  @NonNull
  public final ScrollViewForHoursView hoursScrollView;

  @NonNull
  public final LinearLayout llBack;

  @NonNull
  public final LinearLayout llBelowBar;

  @NonNull
  public final ScrollViewForCalender scrollViewForCalander;

  @NonNull
  public final ShimmerFrameLayout shimmerViewContainer;

  @NonNull
  public final TextView tvAvailableLabel;

  @NonNull
  public final TextView tvBusyLabel;

  @NonNull
  public final TextView tvUnavailableLabel;

  /**
   * Private, so only bind constructs instances. Several parameters share a type, such as the three
   * RecyclerViews and the three TextViews, so the argument order in bind must match this parameter
   * order exactly.
   */
  private ActivityScheduleBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView availabilityRecyclerView, @NonNull RecyclerView dateRecyclerView,
      @NonNull HorizontalScrollViewForDateView datesScrollView,
      @NonNull HorizontalScrollViewForCalander horizontalScrollViewForCalander,
      @NonNull RecyclerView hourRecyclerView, @NonNull ScrollViewForHoursView hoursScrollView,
      @NonNull LinearLayout llBack, @NonNull LinearLayout llBelowBar,
      @NonNull ScrollViewForCalender scrollViewForCalander,
      @NonNull ShimmerFrameLayout shimmerViewContainer, @NonNull TextView tvAvailableLabel,
      @NonNull TextView tvBusyLabel, @NonNull TextView tvUnavailableLabel) {
    this.rootView = rootView;
    this.availabilityRecyclerView = availabilityRecyclerView;
    this.dateRecyclerView = dateRecyclerView;
    this.datesScrollView = datesScrollView;
    this.horizontalScrollViewForCalander = horizontalScrollViewForCalander;
    this.hourRecyclerView = hourRecyclerView;
    this.hoursScrollView = hoursScrollView;
    this.llBack = llBack;
    this.llBelowBar = llBelowBar;
    this.scrollViewForCalander = scrollViewForCalander;
    this.shimmerViewContainer = shimmerViewContainer;
    this.tvAvailableLabel = tvAvailableLabel;
    this.tvBusyLabel = tvBusyLabel;
    this.tvUnavailableLabel = tvUnavailableLabel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScheduleBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached and without layout parameters from a parent, for a caller that
    // places the view itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the view; parent, when given, only supplies
    // layout parameters. The manual addView below runs only when attachToParent is true, and then
    // parent must not be null.
    View root = inflater.inflate(R.layout.activity_schedule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScheduleBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so the value it last held survives the break and
    // reaches the error path after the block.
    int id;
    missingId: {
      // The layout IDs mix snake_case and camelCase names. Each constant must match the layout's
      // android:id exactly, and the order of these lookups decides which missing ID is reported
      // when several are absent.
      id = R.id.availability_recycler_view;
      RecyclerView availabilityRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (availabilityRecyclerView == null) {
        break missingId;
      }

      id = R.id.date_recycler_view;
      RecyclerView dateRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (dateRecyclerView == null) {
        break missingId;
      }

      id = R.id.datesScrollView;
      HorizontalScrollViewForDateView datesScrollView = ViewBindings.findChildViewById(rootView, id);
      if (datesScrollView == null) {
        break missingId;
      }

      id = R.id.horizontalScrollViewForCalander;
      // If a view with this ID exists but is of another class, the assignment throws
      // ClassCastException before the null check, so the missing-ID message does not appear for
      // type mismatches.
      HorizontalScrollViewForCalander horizontalScrollViewForCalander = ViewBindings.findChildViewById(rootView, id);
      if (horizontalScrollViewForCalander == null) {
        break missingId;
      }

      id = R.id.hour_recycler_view;
      RecyclerView hourRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (hourRecyclerView == null) {
        break missingId;
      }

      id = R.id.hoursScrollView;
      ScrollViewForHoursView hoursScrollView = ViewBindings.findChildViewById(rootView, id);
      if (hoursScrollView == null) {
        break missingId;
      }

      id = R.id.llBack;
      LinearLayout llBack = ViewBindings.findChildViewById(rootView, id);
      if (llBack == null) {
        break missingId;
      }

      id = R.id.llBelowBar;
      LinearLayout llBelowBar = ViewBindings.findChildViewById(rootView, id);
      if (llBelowBar == null) {
        break missingId;
      }

      id = R.id.scrollViewForCalander;
      ScrollViewForCalender scrollViewForCalander = ViewBindings.findChildViewById(rootView, id);
      if (scrollViewForCalander == null) {
        break missingId;
      }

      // The container class comes from the com.facebook.shimmer library, so the layout must
      // declare a ShimmerFrameLayout under this ID for the typed assignment to succeed.
      id = R.id.shimmer_view_container;
      ShimmerFrameLayout shimmerViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (shimmerViewContainer == null) {
        break missingId;
      }

      id = R.id.tvAvailableLabel;
      TextView tvAvailableLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvAvailableLabel == null) {
        break missingId;
      }

      id = R.id.tvBusyLabel;
      TextView tvBusyLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvBusyLabel == null) {
        break missingId;
      }

      id = R.id.tvUnavailableLabel;
      TextView tvUnavailableLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvUnavailableLabel == null) {
        break missingId;
      }

      // The RelativeLayout cast runs only after all thirteen children are found; a root of another
      // type fails here with ClassCastException.
      return new ActivityScheduleBinding((RelativeLayout) rootView, availabilityRecyclerView,
          dateRecyclerView, datesScrollView, horizontalScrollViewForCalander, hourRecyclerView,
          hoursScrollView, llBack, llBelowBar, scrollViewForCalander, shimmerViewContainer,
          tvAvailableLabel, tvBusyLabel, tvUnavailableLabel);
    }
    // getResourceName maps the int ID back to its package:type/entry name. It throws
    // Resources.NotFoundException instead if the ID is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
