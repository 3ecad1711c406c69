/*
 * Binds the R.layout.layout_repeat_day_item view tree: a RelativeLayout root containing the
 * RelativeLayout rlDay and the TextViews tvDate and tvDay. inflate creates the tree, and bind
 * resolves those three children by id. bind either returns a binding whose fields are all non-null
 * or throws if one is absent.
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

public final class LayoutRepeatDayItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A nested RelativeLayout found by lookup below the root, so it is a different view from the one
   * getRoot returns.
   */
  @NonNull
  public final RelativeLayout rlDay;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvDay;

  private LayoutRepeatDayItemBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout rlDay, @NonNull TextView tvDate, @NonNull TextView tvDay) {
    this.rootView = rootView;
    this.rlDay = rlDay;
    this.tvDate = tvDate;
    this.tvDay = tvDay;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRepeatDayItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRepeatDayItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so the inflater returns the new root rather than parent; the optional attach
    // is done afterwards with addView.
    View root = inflater.inflate(R.layout.layout_repeat_day_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRepeatDayItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rlDay;
      RelativeLayout rlDay = ViewBindings.findChildViewById(rootView, id);
      if (rlDay == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      // If rlDay and tvDate are found but tvDay is not, the break leaves id at R.id.tvDay, and the
      // exception message names it.
      id = R.id.tvDay;
      TextView tvDay = ViewBindings.findChildViewById(rootView, id);
      if (tvDay == null) {
        break missingId;
      }

      return new LayoutRepeatDayItemBinding((RelativeLayout) rootView, rlDay, tvDate, tvDay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
