/*
 * Wraps the calendar custom-field layout in a holder whose public fields point at its named
 * children, so callers reach them without repeated lookups. Both inflate overloads create the view
 * tree from the layout resource and pass its root to bind. bind finds seven required children by
 * id, stops at the first one absent and throws NullPointerException naming it. bind can also be
 * called directly on a tree inflated elsewhere. Once built, the holder's fields never change.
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

public final class LayoutCustomFieldCalendarBinding implements ViewBinding {
  /**
   * Root of the bound tree. It is kept private and handed out only through getRoot, and bind
   * requires it to be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgLock;

  @NonNull
  public final RelativeLayout rootCustomFieldCalendar;

  @NonNull
  public final TextView tvCustomFieldLabel;

  @NonNull
  public final TextView tvCustomFieldValue;

  @NonNull
  public final TextView tvRequired;

  @NonNull
  public final ImageView vCustomFieldsIcon;

  @NonNull
  public final ProgressBar vProgress;

  /**
   * Private, so bind is the only way to build one, and bind passes in views it has already found
   * non-null.
   */
  private LayoutCustomFieldCalendarBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgLock, @NonNull RelativeLayout rootCustomFieldCalendar,
      @NonNull TextView tvCustomFieldLabel, @NonNull TextView tvCustomFieldValue,
      @NonNull TextView tvRequired, @NonNull ImageView vCustomFieldsIcon,
      @NonNull ProgressBar vProgress) {
    this.rootView = rootView;
    this.imgLock = imgLock;
    this.rootCustomFieldCalendar = rootCustomFieldCalendar;
    this.tvCustomFieldLabel = tvCustomFieldLabel;
    this.tvCustomFieldValue = tvCustomFieldValue;
    this.tvRequired = tvRequired;
    this.vCustomFieldsIcon = vCustomFieldsIcon;
    this.vProgress = vProgress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCustomFieldCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCustomFieldCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here. Attaching is done separately below
    // so that bind receives the inflated root either way. When attachToParent is true, parent must
    // be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.layout_custom_field_calendar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCustomFieldCalendarBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Each lookup runs in this order and breaks out at the first null, so only that id is
    // reported. For example, if both tvRequired and vProgress are absent, the message names
    // tvRequired and vProgress is never searched.
    missingId: {
      id = R.id.imgLock;
      ImageView imgLock = ViewBindings.findChildViewById(rootView, id);
      if (imgLock == null) {
        break missingId;
      }

      id = R.id.rootCustomFieldCalendar;
      RelativeLayout rootCustomFieldCalendar = ViewBindings.findChildViewById(rootView, id);
      if (rootCustomFieldCalendar == null) {
        break missingId;
      }

      id = R.id.tvCustomFieldLabel;
      TextView tvCustomFieldLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomFieldLabel == null) {
        break missingId;
      }

      id = R.id.tvCustomFieldValue;
      TextView tvCustomFieldValue = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomFieldValue == null) {
        break missingId;
      }

      id = R.id.tvRequired;
      TextView tvRequired = ViewBindings.findChildViewById(rootView, id);
      if (tvRequired == null) {
        break missingId;
      }

      id = R.id.vCustomFieldsIcon;
      ImageView vCustomFieldsIcon = ViewBindings.findChildViewById(rootView, id);
      if (vCustomFieldsIcon == null) {
        break missingId;
      }

      id = R.id.vProgress;
      ProgressBar vProgress = ViewBindings.findChildViewById(rootView, id);
      if (vProgress == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root of the tree is not a LinearLayout, even
      // when every child was found.
      return new LayoutCustomFieldCalendarBinding((LinearLayout) rootView, imgLock,
          rootCustomFieldCalendar, tvCustomFieldLabel, tvCustomFieldValue, tvRequired,
          vCustomFieldsIcon, vProgress);
    }
    // The name comes out in package:type/entry form, such as "com.obvalin:id/vProgress".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
