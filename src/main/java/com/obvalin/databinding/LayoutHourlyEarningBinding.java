/*
 * Binds the layout_hourly_earning layout into final fields: a RelativeLayout root with three
 * TextViews for date, hours and earning, and a divider view. Each inflate overload inflates the
 * layout without attaching it, adds the root to parent when asked, and passes the root to bind.
 * bind looks up the four ids in order and throws on the first one that is absent.
 */
package com.obvalin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvalin.R;

public final class LayoutHourlyEarningBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView dateTV;

  @NonNull
  public final TextView earningTV;

  @NonNull
  public final TextView hoursTV;

  @NonNull
  public final View vDivider;

  private LayoutHourlyEarningBinding(@NonNull RelativeLayout rootView, @NonNull TextView dateTV,
      @NonNull TextView earningTV, @NonNull TextView hoursTV, @NonNull View vDivider) {
    this.rootView = rootView;
    this.dateTV = dateTV;
    this.earningTV = earningTV;
    this.hoursTV = hoursTV;
    this.vDivider = vDivider;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHourlyEarningBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHourlyEarningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False here keeps the returned view as the layout's own root. parent only supplies
    // LayoutParams, and any attaching happens in the next step.
    View root = inflater.inflate(R.layout.layout_hourly_earning, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run dateTV, earningTV, hoursTV, vDivider; if earningTV and vDivider are both absent,
   * the message names earningTV. The root cast at the return raises ClassCastException if the
   * layout's root is not a RelativeLayout.
   */
  @NonNull
  public static LayoutHourlyEarningBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its ID, which is reported below.
    int id;
    missingId: {
      id = R.id.dateTV;
      TextView dateTV = ViewBindings.findChildViewById(rootView, id);
      if (dateTV == null) {
        break missingId;
      }

      id = R.id.earningTV;
      TextView earningTV = ViewBindings.findChildViewById(rootView, id);
      if (earningTV == null) {
        break missingId;
      }

      id = R.id.hoursTV;
      TextView hoursTV = ViewBindings.findChildViewById(rootView, id);
      if (hoursTV == null) {
        break missingId;
      }

      id = R.id.vDivider;
      // vDivider is typed as plain View, so a view of any class with this id is accepted.
      View vDivider = ViewBindings.findChildViewById(rootView, id);
      if (vDivider == null) {
        break missingId;
      }

      return new LayoutHourlyEarningBinding((RelativeLayout) rootView, dateTV, earningTV, hoursTV,
          vDivider);
    }
    // id holds the failed lookup, e.g. "com.obvalin:id/hoursTV" when only hoursTV is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
