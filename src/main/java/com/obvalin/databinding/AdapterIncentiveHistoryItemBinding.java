/*
 * Binds one row layout, adapter_incentive_history_item, to four typed TextView fields under a
 * LinearLayout root. inflate creates the row and passes it to bind. bind finds each id in order
 * and fails on the first one that is missing, and the private constructor only stores the results.
 */
package com.obvalin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvalin.R;

public final class AdapterIncentiveHistoryItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dateTV;

  @NonNull
  public final TextView monthTV;

  @NonNull
  public final TextView tasksCountTV;

  @NonNull
  public final TextView totalIncentiveTV;

  /**
   * Argument order must match the call in bind: all four views are TextViews, so a swap compiles
   * and puts text in the wrong place.
   */
  private AdapterIncentiveHistoryItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView dateTV, @NonNull TextView monthTV, @NonNull TextView tasksCountTV,
      @NonNull TextView totalIncentiveTV) {
    this.rootView = rootView;
    this.dateTV = dateTV;
    this.monthTV = monthTV;
    this.tasksCountTV = tasksCountTV;
    this.totalIncentiveTV = totalIncentiveTV;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterIncentiveHistoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterIncentiveHistoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params unless attachToParent is true, and in that case parent
    // must be non-null.
    View root = inflater.inflate(R.layout.adapter_incentive_history_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterIncentiveHistoryItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup, so a break leaves it naming the absent view; for example, if
    // monthTV is missing, dateTV was found and the message names monthTV.
    missingId: {
      id = R.id.dateTV;
      TextView dateTV = ViewBindings.findChildViewById(rootView, id);
      if (dateTV == null) {
        break missingId;
      }

      id = R.id.monthTV;
      TextView monthTV = ViewBindings.findChildViewById(rootView, id);
      if (monthTV == null) {
        break missingId;
      }

      id = R.id.tasksCountTV;
      TextView tasksCountTV = ViewBindings.findChildViewById(rootView, id);
      if (tasksCountTV == null) {
        break missingId;
      }

      id = R.id.totalIncentiveTV;
      TextView totalIncentiveTV = ViewBindings.findChildViewById(rootView, id);
      if (totalIncentiveTV == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new AdapterIncentiveHistoryItemBinding((LinearLayout) rootView, dateTV, monthTV,
          tasksCountTV, totalIncentiveTV);
    }
    // Only reached after a break; the exception carries the resource name of the first missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
