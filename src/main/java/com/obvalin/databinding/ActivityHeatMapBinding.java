/*
 * Gives typed access to the activity_heat_map layout's required children; unlike the other
 * bindings here, this one has no included layouts. inflate builds the view tree and passes it to
 * bind. bind looks up each child under its id, in a fixed order, and only builds the object once
 * all are found. Otherwise it throws with the name of the first id it could not resolve.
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

public final class ActivityHeatMapBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the root to RelativeLayout, so the layout's outer view must
   * have that type.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Declared as a TextView, so the view under this id in the layout must be a TextView or a
   * subclass; another type fails at the assignment in bind.
   */
  @NonNull
  public final TextView btnCurrentFilter;

  @NonNull
  public final ImageView ivNextWeek;

  @NonNull
  public final ImageView ivPreWeek;

  @NonNull
  public final LinearLayout llCloseMenu;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RelativeLayout rlDialog;

  @NonNull
  public final RelativeLayout rlFilter;

  @NonNull
  public final RelativeLayout rlHeader;

  @NonNull
  public final RelativeLayout rlTitleBar;

  @NonNull
  public final RelativeLayout rlWeek;

  @NonNull
  public final TextView tvCurrentWeek;

  @NonNull
  public final TextView tvDayWise;

  @NonNull
  public final TextView tvHeatMapText;

  @NonNull
  public final TextView tvWeekly;

  /**
   * Five RelativeLayouts and four TextViews are passed positionally, so a swapped argument
   * compiles silently and binds a field to the wrong view; keep this order in step with the call
   * in bind.
   */
  private ActivityHeatMapBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView btnCurrentFilter, @NonNull ImageView ivNextWeek,
      @NonNull ImageView ivPreWeek, @NonNull LinearLayout llCloseMenu,
      @NonNull ProgressBar progressBar, @NonNull RelativeLayout rlDialog,
      @NonNull RelativeLayout rlFilter, @NonNull RelativeLayout rlHeader,
      @NonNull RelativeLayout rlTitleBar, @NonNull RelativeLayout rlWeek,
      @NonNull TextView tvCurrentWeek, @NonNull TextView tvDayWise, @NonNull TextView tvHeatMapText,
      @NonNull TextView tvWeekly) {
    this.rootView = rootView;
    this.btnCurrentFilter = btnCurrentFilter;
    this.ivNextWeek = ivNextWeek;
    this.ivPreWeek = ivPreWeek;
    this.llCloseMenu = llCloseMenu;
    this.progressBar = progressBar;
    this.rlDialog = rlDialog;
    this.rlFilter = rlFilter;
    this.rlHeader = rlHeader;
    this.rlTitleBar = rlTitleBar;
    this.rlWeek = rlWeek;
    this.tvCurrentWeek = tvCurrentWeek;
    this.tvDayWise = tvDayWise;
    this.tvHeatMapText = tvHeatMapText;
    this.tvWeekly = tvWeekly;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHeatMapBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form that neither gives the root layout params from a container nor attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHeatMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false even when the caller asked to attach. Parent only
    // supplies layout params, and attaching is done by addView below, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_heat_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Lookup happens after attaching, so a failure leaves the root already added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityHeatMapBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // id is set before every lookup so that a break reports the view that was not found. The
      // steps run top to bottom, so the earliest missing one in this sequence is named.
      id = R.id.btnCurrentFilter;
      TextView btnCurrentFilter = ViewBindings.findChildViewById(rootView, id);
      if (btnCurrentFilter == null) {
        break missingId;
      }

      id = R.id.ivNextWeek;
      ImageView ivNextWeek = ViewBindings.findChildViewById(rootView, id);
      if (ivNextWeek == null) {
        break missingId;
      }

      id = R.id.ivPreWeek;
      ImageView ivPreWeek = ViewBindings.findChildViewById(rootView, id);
      if (ivPreWeek == null) {
        break missingId;
      }

      id = R.id.llCloseMenu;
      LinearLayout llCloseMenu = ViewBindings.findChildViewById(rootView, id);
      if (llCloseMenu == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rlDialog;
      RelativeLayout rlDialog = ViewBindings.findChildViewById(rootView, id);
      if (rlDialog == null) {
        break missingId;
      }

      id = R.id.rlFilter;
      RelativeLayout rlFilter = ViewBindings.findChildViewById(rootView, id);
      if (rlFilter == null) {
        break missingId;
      }

      id = R.id.rlHeader;
      RelativeLayout rlHeader = ViewBindings.findChildViewById(rootView, id);
      if (rlHeader == null) {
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

      id = R.id.tvCurrentWeek;
      TextView tvCurrentWeek = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentWeek == null) {
        break missingId;
      }

      id = R.id.tvDayWise;
      TextView tvDayWise = ViewBindings.findChildViewById(rootView, id);
      if (tvDayWise == null) {
        break missingId;
      }

      id = R.id.tvHeatMapText;
      TextView tvHeatMapText = ViewBindings.findChildViewById(rootView, id);
      if (tvHeatMapText == null) {
        break missingId;
      }

      id = R.id.tvWeekly;
      TextView tvWeekly = ViewBindings.findChildViewById(rootView, id);
      if (tvWeekly == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups returned a view. The cast of rootView is the only
      // type check on the root and runs last.
      return new ActivityHeatMapBinding((RelativeLayout) rootView, btnCurrentFilter, ivNextWeek,
          ivPreWeek, llCloseMenu, progressBar, rlDialog, rlFilter, rlHeader, rlTitleBar, rlWeek,
          tvCurrentWeek, tvDayWise, tvHeatMapText, tvWeekly);
    }
    // Example: if every view but tvWeekly is present, the last lookup breaks with id equal to
    // R.id.tvWeekly, and its resource name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
