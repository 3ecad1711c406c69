/*
 * Holds final references to the eight required views of the fragment_history_tag_incentives
 * layout: one LinearLayout, one RelativeLayout, one RecyclerView, two ImageViews and three
 * TextViews. Callers get an instance from either inflate method, which passes the new tree to
 * bind, or by calling bind on a tree they already have. bind looks up every id in field order and
 * throws on the first absent one, so a layout edit that drops or renames any of them fails at bind
 * time. Its ids and view types match FragmentIncentiveHistoryBinding, but it inflates a different
 * layout.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvalin.R;

public final class FragmentHistoryTagIncentivesBinding implements ViewBinding {
  /**
   * The layout's top element must be a LinearLayout, since bind casts to it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llTotalIncentives;

  @NonNull
  public final RelativeLayout rlWeek;

  @NonNull
  public final RecyclerView rvWeekReport;

  @NonNull
  public final TextView tvCurrentWeek;

  /**
   * Held as ImageView, so the element with this id must be an ImageView or a subclass; otherwise
   * the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ImageView tvNextWeek;

  @NonNull
  public final TextView tvNoHistoryFound;

  @NonNull
  public final ImageView tvPreWeek;

  @NonNull
  public final TextView tvTotalIncentives;

  private FragmentHistoryTagIncentivesBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llTotalIncentives, @NonNull RelativeLayout rlWeek,
      @NonNull RecyclerView rvWeekReport, @NonNull TextView tvCurrentWeek,
      @NonNull ImageView tvNextWeek, @NonNull TextView tvNoHistoryFound,
      @NonNull ImageView tvPreWeek, @NonNull TextView tvTotalIncentives) {
    this.rootView = rootView;
    this.llTotalIncentives = llTotalIncentives;
    this.rlWeek = rlWeek;
    this.rvWeekReport = rvWeekReport;
    this.tvCurrentWeek = tvCurrentWeek;
    this.tvNextWeek = tvNextWeek;
    this.tvNoHistoryFound = tvNoHistoryFound;
    this.tvPreWeek = tvPreWeek;
    this.tvTotalIncentives = tvTotalIncentives;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHistoryTagIncentivesBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root gets no container layout params and stays detached until the
    // caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHistoryTagIncentivesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only shapes the root's layout params here; it is added below, and only
    // when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_history_tag_incentives, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHistoryTagIncentivesBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.llTotalIncentives;
      LinearLayout llTotalIncentives = ViewBindings.findChildViewById(rootView, id);
      if (llTotalIncentives == null) {
        break missingId;
      }

      id = R.id.rlWeek;
      RelativeLayout rlWeek = ViewBindings.findChildViewById(rootView, id);
      if (rlWeek == null) {
        break missingId;
      }

      id = R.id.rvWeekReport;
      // The lookup is typed to the androidx RecyclerView, so the layout must use that class for
      // this id.
      RecyclerView rvWeekReport = ViewBindings.findChildViewById(rootView, id);
      if (rvWeekReport == null) {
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

      id = R.id.tvNoHistoryFound;
      TextView tvNoHistoryFound = ViewBindings.findChildViewById(rootView, id);
      if (tvNoHistoryFound == null) {
        break missingId;
      }

      id = R.id.tvPreWeek;
      ImageView tvPreWeek = ViewBindings.findChildViewById(rootView, id);
      if (tvPreWeek == null) {
        break missingId;
      }

      id = R.id.tvTotalIncentives;
      TextView tvTotalIncentives = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalIncentives == null) {
        break missingId;
      }

      // The cast happens only after all eight lookups pass; a root that is not a LinearLayout
      // throws ClassCastException.
      return new FragmentHistoryTagIncentivesBinding((LinearLayout) rootView, llTotalIncentives,
          rlWeek, rvWeekReport, tvCurrentWeek, tvNextWeek, tvNoHistoryFound, tvPreWeek,
          tvTotalIncentives);
    }
    // id still holds the value assigned just before the break, so the message names the lookup
    // that failed rather than a later one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
