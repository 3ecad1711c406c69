/*
 * Gives typed access to the travel summary layout: the last-update location row, a progress bar,
 * and three value/label pairs for distance, hours and tasks. A caller gets a binding either from
 * inflate, which inflates layout_travel_summary and hands the result to bind, or by calling bind
 * on an already inflated view. bind searches for ten children by id, in a fixed sequence, and
 * stops at the first one that is missing. The root RelativeLayout is not searched for. It is cast
 * from the view passed to bind, and getRoot returns it.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvalin.R;

public final class LayoutTravelSummaryBinding implements ViewBinding {
  /**
   * This is the same view that was passed to bind, cast to RelativeLayout; it is never found by
   * id.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView lastUpdateLocationIV;

  @NonNull
  public final LinearLayout lastUpdateLocationLL;

  @NonNull
  public final TextView lastUpdateLocationTV;

  @NonNull
  public final ProgressBar pbtravelSummary;

  @NonNull
  public final TextView tvDistanceCovered;

  @NonNull
  public final TextView tvDistanceLabel;

  @NonNull
  public final TextView tvHours;

  @NonNull
  public final TextView tvHoursLabel;

  @NonNull
  public final TextView tvTasks;

  @NonNull
  public final TextView tvTasksCompleted;

  /**
   * The constructor is private, so instances come only from bind, after every argument has been
   * checked non-null; it just stores each reference once in a final field.
   */
  private LayoutTravelSummaryBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView lastUpdateLocationIV, @NonNull LinearLayout lastUpdateLocationLL,
      @NonNull TextView lastUpdateLocationTV, @NonNull ProgressBar pbtravelSummary,
      @NonNull TextView tvDistanceCovered, @NonNull TextView tvDistanceLabel,
      @NonNull TextView tvHours, @NonNull TextView tvHoursLabel, @NonNull TextView tvTasks,
      @NonNull TextView tvTasksCompleted) {
    this.rootView = rootView;
    this.lastUpdateLocationIV = lastUpdateLocationIV;
    this.lastUpdateLocationLL = lastUpdateLocationLL;
    this.lastUpdateLocationTV = lastUpdateLocationTV;
    this.pbtravelSummary = pbtravelSummary;
    this.tvDistanceCovered = tvDistanceCovered;
    this.tvDistanceLabel = tvDistanceLabel;
    this.tvHours = tvHours;
    this.tvHoursLabel = tvHoursLabel;
    this.tvTasks = tvTasks;
    this.tvTasksCompleted = tvTasksCompleted;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTravelSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    // The binding is built detached and with no parent layout parameters; the caller has to add
    // getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTravelSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view here, even when attachToParent is true, so the view
    // cannot be added twice; parent only supplies layout parameters.
    View root = inflater.inflate(R.layout.layout_travel_summary, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true; otherwise addView is called on
      // null and throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTravelSummaryBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out with its id for the error message.
    int id;
    // Each lookup first stores its id, so a break out of this block always carries the id of the
    // view that came back null.
    missingId: {
      id = R.id.lastUpdateLocationIV;
      // findChildViewById is generic, so the assignment casts the result. A view of another class
      // registered under this id throws ClassCastException rather than breaking out.
      ImageView lastUpdateLocationIV = ViewBindings.findChildViewById(rootView, id);
      if (lastUpdateLocationIV == null) {
        break missingId;
      }

      id = R.id.lastUpdateLocationLL;
      LinearLayout lastUpdateLocationLL = ViewBindings.findChildViewById(rootView, id);
      if (lastUpdateLocationLL == null) {
        break missingId;
      }

      id = R.id.lastUpdateLocationTV;
      TextView lastUpdateLocationTV = ViewBindings.findChildViewById(rootView, id);
      if (lastUpdateLocationTV == null) {
        break missingId;
      }

      id = R.id.pbtravelSummary;
      ProgressBar pbtravelSummary = ViewBindings.findChildViewById(rootView, id);
      if (pbtravelSummary == null) {
        break missingId;
      }

      id = R.id.tvDistanceCovered;
      TextView tvDistanceCovered = ViewBindings.findChildViewById(rootView, id);
      if (tvDistanceCovered == null) {
        break missingId;
      }

      id = R.id.tvDistanceLabel;
      TextView tvDistanceLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvDistanceLabel == null) {
        break missingId;
      }

      id = R.id.tvHours;
      TextView tvHours = ViewBindings.findChildViewById(rootView, id);
      if (tvHours == null) {
        break missingId;
      }

      id = R.id.tvHoursLabel;
      TextView tvHoursLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvHoursLabel == null) {
        break missingId;
      }

      id = R.id.tvTasks;
      TextView tvTasks = ViewBindings.findChildViewById(rootView, id);
      if (tvTasks == null) {
        break missingId;
      }

      id = R.id.tvTasksCompleted;
      TextView tvTasksCompleted = ViewBindings.findChildViewById(rootView, id);
      if (tvTasksCompleted == null) {
        break missingId;
      }

      // The root is cast only after all ten lookups succeed. A missing child is therefore reported
      // before any problem with the root's type.
      return new LayoutTravelSummaryBinding((RelativeLayout) rootView, lastUpdateLocationIV,
          lastUpdateLocationLL, lastUpdateLocationTV, pbtravelSummary, tvDistanceCovered,
          tvDistanceLabel, tvHours, tvHoursLabel, tvTasks, tvTasksCompleted);
    }
    // Example: if the three lastUpdateLocation views are found but pbtravelSummary is missing, id
    // holds R.id.pbtravelSummary. The message then ends in "<package>:id/pbtravelSummary", and
    // tvDistanceCovered and the views after it are never searched for.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
