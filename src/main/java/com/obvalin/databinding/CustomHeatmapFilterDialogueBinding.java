/*
 * Binds a LinearLayout that holds the two TextViews tvDayWise and tvWeekly. inflate builds the
 * layout and calls bind on its root. bind finds both text views by id and throws an exception
 * naming the first one that is absent, so a returned binding always has both fields set.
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

public final class CustomHeatmapFilterDialogueBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvDayWise;

  @NonNull
  public final TextView tvWeekly;

  private CustomHeatmapFilterDialogueBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvDayWise, @NonNull TextView tvWeekly) {
    this.rootView = rootView;
    this.tvDayWise = tvDayWise;
    this.tvWeekly = tvWeekly;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomHeatmapFilterDialogueBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null when attachToParent is false; when it is true, parent must be non-null
   * because addView is called on it.
   */
  @NonNull
  public static CustomHeatmapFilterDialogueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets it supply LayoutParams while this method keeps hold of
    // the inflated root.
    View root = inflater.inflate(R.layout.custom_heatmap_filter_dialogue, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomHeatmapFilterDialogueBinding bind(@NonNull View rootView) {
    // id tracks the lookup in progress, and a break exits the labelled block with id pointing at
    // the missing view.
    int id;
    missingId: {
      id = R.id.tvDayWise;
      TextView tvDayWise = ViewBindings.findChildViewById(rootView, id);
      if (tvDayWise == null) {
        break missingId;
      }

      id = R.id.tvWeekly;
      TextView tvWeekly = ViewBindings.findChildViewById(rootView, id);
      if (tvWeekly == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a LinearLayout.
      return new CustomHeatmapFilterDialogueBinding((LinearLayout) rootView, tvDayWise, tvWeekly);
    }
    // getResourceName converts the numeric id into its readable resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
