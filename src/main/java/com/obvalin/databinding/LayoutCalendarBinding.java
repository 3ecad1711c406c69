/*
 * Gives typed, non-null references to the thirty child views of the calendar layout plus its
 * LinearLayout root, so screen code can reach them without its own id searches. Both inflate
 * methods build the tree from R.layout.layout_calendar and pass its root to bind. bind finds each
 * child by id in a fixed order and, only when all are found, hands them to the private
 * constructor. The first failed lookup ends bind with an exception naming that id, so no binding
 * is ever returned with a view absent. The inflate path can add the root to a parent before bind
 * runs.
 */
package com.obvalin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvalin.R;
import com.obvalin.plugin.MyGridView;

/**
 * All fields are final and set once by the constructor, so an instance is a fixed snapshot of one
 * inflated tree; re-inflating needs a new binding.
 */
public final class LayoutCalendarBinding implements ViewBinding {
  /**
   * Held as the LinearLayout cast of the view given to bind and handed back unchanged by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public view below is non-null in any existing instance because bind throws rather than
   * construct one with a failed lookup, so callers need no null checks.
   */
  @NonNull
  public final RelativeLayout btnNext;

  @NonNull
  public final RelativeLayout btnPrevious;

  @NonNull
  public final Button btnTravelSummary;

  @NonNull
  public final Button btnViewTasks;

  /**
   * Must be a MyGridView or subclass in the layout; a view of another class under this id makes
   * the assignment in bind throw ClassCastException instead of the missing-view error.
   */
  @NonNull
  public final MyGridView gvCalendar;

  @NonNull
  public final LinearLayout llCloseCalender;

  @NonNull
  public final LinearLayout llTaskDetails;

  @NonNull
  public final LinearLayout llToday;

  @NonNull
  public final LinearLayout llWeekDays;

  @NonNull
  public final ProgressBar pbLoadingCalendar;

  @NonNull
  public final RelativeLayout rlCalendar;

  @NonNull
  public final RelativeLayout rlCalenderButtons;

  @NonNull
  public final RelativeLayout rlNavigation;

  @NonNull
  public final RelativeLayout rlTop;

  @NonNull
  public final TextView tvCalendar;

  @NonNull
  public final TextView tvCompleteLabel;

  @NonNull
  public final TextView tvFriday;

  @NonNull
  public final TextView tvMonday;

  @NonNull
  public final TextView tvMonthYear;

  @NonNull
  public final TextView tvPendingLabel;

  @NonNull
  public final TextView tvPendingTasksValue;

  @NonNull
  public final TextView tvSaturday;

  @NonNull
  public final TextView tvSunday;

  @NonNull
  public final TextView tvTasksLabel;

  @NonNull
  public final TextView tvThursday;

  @NonNull
  public final TextView tvTodayDate;

  @NonNull
  public final TextView tvTodayDateLabel;

  @NonNull
  public final TextView tvTotalTasksValue;

  @NonNull
  public final TextView tvTuesday;

  @NonNull
  public final TextView tvWednesday;

  /**
   * Private, so bind is the only source of instances and the non-null guarantee holds; it stores
   * references without checking them. Many parameters share the TextView type, so a swapped
   * argument in the call from bind would compile and bind the wrong view.
   */
  private LayoutCalendarBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout btnNext,
      @NonNull RelativeLayout btnPrevious, @NonNull Button btnTravelSummary,
      @NonNull Button btnViewTasks, @NonNull MyGridView gvCalendar,
      @NonNull LinearLayout llCloseCalender, @NonNull LinearLayout llTaskDetails,
      @NonNull LinearLayout llToday, @NonNull LinearLayout llWeekDays,
      @NonNull ProgressBar pbLoadingCalendar, @NonNull RelativeLayout rlCalendar,
      @NonNull RelativeLayout rlCalenderButtons, @NonNull RelativeLayout rlNavigation,
      @NonNull RelativeLayout rlTop, @NonNull TextView tvCalendar,
      @NonNull TextView tvCompleteLabel, @NonNull TextView tvFriday, @NonNull TextView tvMonday,
      @NonNull TextView tvMonthYear, @NonNull TextView tvPendingLabel,
      @NonNull TextView tvPendingTasksValue, @NonNull TextView tvSaturday,
      @NonNull TextView tvSunday, @NonNull TextView tvTasksLabel, @NonNull TextView tvThursday,
      @NonNull TextView tvTodayDate, @NonNull TextView tvTodayDateLabel,
      @NonNull TextView tvTotalTasksValue, @NonNull TextView tvTuesday,
      @NonNull TextView tvWednesday) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.btnPrevious = btnPrevious;
    this.btnTravelSummary = btnTravelSummary;
    this.btnViewTasks = btnViewTasks;
    this.gvCalendar = gvCalendar;
    this.llCloseCalender = llCloseCalender;
    this.llTaskDetails = llTaskDetails;
    this.llToday = llToday;
    this.llWeekDays = llWeekDays;
    this.pbLoadingCalendar = pbLoadingCalendar;
    this.rlCalendar = rlCalendar;
    this.rlCalenderButtons = rlCalenderButtons;
    this.rlNavigation = rlNavigation;
    this.rlTop = rlTop;
    this.tvCalendar = tvCalendar;
    this.tvCompleteLabel = tvCompleteLabel;
    this.tvFriday = tvFriday;
    this.tvMonday = tvMonday;
    this.tvMonthYear = tvMonthYear;
    this.tvPendingLabel = tvPendingLabel;
    this.tvPendingTasksValue = tvPendingTasksValue;
    this.tvSaturday = tvSaturday;
    this.tvSunday = tvSunday;
    this.tvTasksLabel = tvTasksLabel;
    this.tvThursday = tvThursday;
    this.tvTodayDate = tvTodayDate;
    this.tvTodayDateLabel = tvTodayDateLabel;
    this.tvTotalTasksValue = tvTotalTasksValue;
    this.tvTuesday = tvTuesday;
    this.tvWednesday = tvWednesday;
  }

  /**
   * Returns the same view bind received, never a copy; after inflate(inflater) it is detached and
   * the caller must place it.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and no attach, so the root gets no parent-generated layout params and is
   * returned without being added anywhere.
   */
  @NonNull
  public static LayoutCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null because addView is called on it.
   */
  @NonNull
  public static LayoutCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false makes inflate return the layout root rather than parent, which
    // is the view bind has to search; passing parent still lets its layout params be generated for
    // the root.
    View root = inflater.inflate(R.layout.layout_calendar, parent, false);
    if (attachToParent) {
      // Adds the root as the last child of parent, before any view is checked.
      parent.addView(root);
    }
    // If bind throws here, a root added above stays in parent.
    return bind(root);
  }

  /**
   * Works on any view already inflated from this layout; it does not inflate, and it checks the
   * thirty ids one after another.
   */
  @NonNull
  public static LayoutCalendarBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the error.
    int id;
    // The block's only normal exit is the return at its end, so control reaching the code after it
    // means a break ran and id holds the failed lookup.
    missingId: {
      id = R.id.btnNext;
      // Example: if no view below the root has R.id.btnNext, id is that value when the break runs
      // and the thrown message names it.
      RelativeLayout btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.btnPrevious;
      // Because lookups run in order, a layout lacking both btnPrevious and tvWednesday reports
      // only btnPrevious; later views are not checked.
      RelativeLayout btnPrevious = ViewBindings.findChildViewById(rootView, id);
      if (btnPrevious == null) {
        break missingId;
      }

      id = R.id.btnTravelSummary;
      Button btnTravelSummary = ViewBindings.findChildViewById(rootView, id);
      if (btnTravelSummary == null) {
        break missingId;
      }

      id = R.id.btnViewTasks;
      Button btnViewTasks = ViewBindings.findChildViewById(rootView, id);
      if (btnViewTasks == null) {
        break missingId;
      }

      id = R.id.gvCalendar;
      MyGridView gvCalendar = ViewBindings.findChildViewById(rootView, id);
      if (gvCalendar == null) {
        break missingId;
      }

      id = R.id.llCloseCalender;
      LinearLayout llCloseCalender = ViewBindings.findChildViewById(rootView, id);
      if (llCloseCalender == null) {
        break missingId;
      }

      id = R.id.llTaskDetails;
      LinearLayout llTaskDetails = ViewBindings.findChildViewById(rootView, id);
      if (llTaskDetails == null) {
        break missingId;
      }

      id = R.id.llToday;
      LinearLayout llToday = ViewBindings.findChildViewById(rootView, id);
      if (llToday == null) {
        break missingId;
      }

      id = R.id.llWeekDays;
      LinearLayout llWeekDays = ViewBindings.findChildViewById(rootView, id);
      if (llWeekDays == null) {
        break missingId;
      }

      id = R.id.pbLoadingCalendar;
      ProgressBar pbLoadingCalendar = ViewBindings.findChildViewById(rootView, id);
      if (pbLoadingCalendar == null) {
        break missingId;
      }

      id = R.id.rlCalendar;
      RelativeLayout rlCalendar = ViewBindings.findChildViewById(rootView, id);
      if (rlCalendar == null) {
        break missingId;
      }

      id = R.id.rlCalenderButtons;
      RelativeLayout rlCalenderButtons = ViewBindings.findChildViewById(rootView, id);
      if (rlCalenderButtons == null) {
        break missingId;
      }

      id = R.id.rlNavigation;
      RelativeLayout rlNavigation = ViewBindings.findChildViewById(rootView, id);
      if (rlNavigation == null) {
        break missingId;
      }

      id = R.id.rlTop;
      RelativeLayout rlTop = ViewBindings.findChildViewById(rootView, id);
      if (rlTop == null) {
        break missingId;
      }

      id = R.id.tvCalendar;
      TextView tvCalendar = ViewBindings.findChildViewById(rootView, id);
      if (tvCalendar == null) {
        break missingId;
      }

      id = R.id.tvCompleteLabel;
      TextView tvCompleteLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvCompleteLabel == null) {
        break missingId;
      }

      id = R.id.tvFriday;
      TextView tvFriday = ViewBindings.findChildViewById(rootView, id);
      if (tvFriday == null) {
        break missingId;
      }

      id = R.id.tvMonday;
      TextView tvMonday = ViewBindings.findChildViewById(rootView, id);
      if (tvMonday == null) {
        break missingId;
      }

      id = R.id.tvMonthYear;
      TextView tvMonthYear = ViewBindings.findChildViewById(rootView, id);
      if (tvMonthYear == null) {
        break missingId;
      }

      id = R.id.tvPendingLabel;
      TextView tvPendingLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvPendingLabel == null) {
        break missingId;
      }

      id = R.id.tvPendingTasksValue;
      TextView tvPendingTasksValue = ViewBindings.findChildViewById(rootView, id);
      if (tvPendingTasksValue == null) {
        break missingId;
      }

      id = R.id.tvSaturday;
      TextView tvSaturday = ViewBindings.findChildViewById(rootView, id);
      if (tvSaturday == null) {
        break missingId;
      }

      id = R.id.tvSunday;
      TextView tvSunday = ViewBindings.findChildViewById(rootView, id);
      if (tvSunday == null) {
        break missingId;
      }

      id = R.id.tvTasksLabel;
      TextView tvTasksLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvTasksLabel == null) {
        break missingId;
      }

      id = R.id.tvThursday;
      TextView tvThursday = ViewBindings.findChildViewById(rootView, id);
      if (tvThursday == null) {
        break missingId;
      }

      id = R.id.tvTodayDate;
      TextView tvTodayDate = ViewBindings.findChildViewById(rootView, id);
      if (tvTodayDate == null) {
        break missingId;
      }

      id = R.id.tvTodayDateLabel;
      TextView tvTodayDateLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvTodayDateLabel == null) {
        break missingId;
      }

      id = R.id.tvTotalTasksValue;
      TextView tvTotalTasksValue = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalTasksValue == null) {
        break missingId;
      }

      id = R.id.tvTuesday;
      TextView tvTuesday = ViewBindings.findChildViewById(rootView, id);
      if (tvTuesday == null) {
        break missingId;
      }

      id = R.id.tvWednesday;
      TextView tvWednesday = ViewBindings.findChildViewById(rootView, id);
      if (tvWednesday == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, after all lookups succeed, so a root of
      // another class fails with ClassCastException, not the missing-view message.
      return new LayoutCalendarBinding((LinearLayout) rootView, btnNext, btnPrevious,
          btnTravelSummary, btnViewTasks, gvCalendar, llCloseCalender, llTaskDetails, llToday,
          llWeekDays, pbLoadingCalendar, rlCalendar, rlCalenderButtons, rlNavigation, rlTop,
          tvCalendar, tvCompleteLabel, tvFriday, tvMonday, tvMonthYear, tvPendingLabel,
          tvPendingTasksValue, tvSaturday, tvSunday, tvTasksLabel, tvThursday, tvTodayDate,
          tvTodayDateLabel, tvTotalTasksValue, tvTuesday, tvWednesday);
    }
    // getResourceName turns the int id into its full package:type/entry name and would throw
    // Resources.NotFoundException for an id the resources do not know.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is signalled as a NullPointerException whose message ends with that name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
