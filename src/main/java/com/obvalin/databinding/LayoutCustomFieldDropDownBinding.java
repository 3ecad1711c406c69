/*
 * Wraps the drop-down custom-field layout, which has ten required children under a LinearLayout
 * root, including a Spinner and a plain View looked up under vDownArrow. inflate turns the layout
 * resource into a view tree and forwards its root to bind, which resolves the children one by one
 * in declaration order. Only when all ten are found does bind call the private constructor.
 * Otherwise it throws NullPointerException naming the first id missing.
 */
package com.obvalin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvalin.R;

public final class LayoutCustomFieldDropDownBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgLock;

  @NonNull
  public final LinearLayout llDropDown;

  @NonNull
  public final RelativeLayout rlDropDownParent;

  @NonNull
  public final Spinner spnCustomFieldValues;

  @NonNull
  public final TextView tvCustomFieldLabel;

  @NonNull
  public final TextView tvDropDownValue;

  @NonNull
  public final TextView tvRequired;

  @NonNull
  public final ImageView vCustomFieldsIcon;

  /**
   * Typed as View rather than a subclass, so any kind of view under this id satisfies bind.
   */
  @NonNull
  public final View vDownArrow;

  @NonNull
  public final ProgressBar vProgress;

  /**
   * Private constructor, reached only from bind after all ten lookups have succeeded.
   */
  private LayoutCustomFieldDropDownBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgLock, @NonNull LinearLayout llDropDown,
      @NonNull RelativeLayout rlDropDownParent, @NonNull Spinner spnCustomFieldValues,
      @NonNull TextView tvCustomFieldLabel, @NonNull TextView tvDropDownValue,
      @NonNull TextView tvRequired, @NonNull ImageView vCustomFieldsIcon, @NonNull View vDownArrow,
      @NonNull ProgressBar vProgress) {
    this.rootView = rootView;
    this.imgLock = imgLock;
    this.llDropDown = llDropDown;
    this.rlDropDownParent = rlDropDownParent;
    this.spnCustomFieldValues = spnCustomFieldValues;
    this.tvCustomFieldLabel = tvCustomFieldLabel;
    this.tvDropDownValue = tvDropDownValue;
    this.tvRequired = tvRequired;
    this.vCustomFieldsIcon = vCustomFieldsIcon;
    this.vDownArrow = vDownArrow;
    this.vProgress = vProgress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCustomFieldDropDownBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent, so the root is neither attached nor given a container's
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCustomFieldDropDownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // If attachToParent is true, parent must be non-null because addView is called on it. The
    // inflater itself is never asked to attach.
    View root = inflater.inflate(R.layout.layout_custom_field_drop_down, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCustomFieldDropDownBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // With ten lookups in sequence, the first null wins. For example, a tree lacking
    // spnCustomFieldValues and vProgress reports spnCustomFieldValues, the fourth id, and skips
    // the remaining six checks.
    missingId: {
      id = R.id.imgLock;
      ImageView imgLock = ViewBindings.findChildViewById(rootView, id);
      if (imgLock == null) {
        break missingId;
      }

      id = R.id.llDropDown;
      LinearLayout llDropDown = ViewBindings.findChildViewById(rootView, id);
      if (llDropDown == null) {
        break missingId;
      }

      id = R.id.rlDropDownParent;
      RelativeLayout rlDropDownParent = ViewBindings.findChildViewById(rootView, id);
      if (rlDropDownParent == null) {
        break missingId;
      }

      id = R.id.spnCustomFieldValues;
      // The Spinner is bound as found; nothing here sets its adapter or selection.
      Spinner spnCustomFieldValues = ViewBindings.findChildViewById(rootView, id);
      if (spnCustomFieldValues == null) {
        break missingId;
      }

      id = R.id.tvCustomFieldLabel;
      TextView tvCustomFieldLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomFieldLabel == null) {
        break missingId;
      }

      id = R.id.tvDropDownValue;
      TextView tvDropDownValue = ViewBindings.findChildViewById(rootView, id);
      if (tvDropDownValue == null) {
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

      id = R.id.vDownArrow;
      View vDownArrow = ViewBindings.findChildViewById(rootView, id);
      if (vDownArrow == null) {
        break missingId;
      }

      id = R.id.vProgress;
      ProgressBar vProgress = ViewBindings.findChildViewById(rootView, id);
      if (vProgress == null) {
        break missingId;
      }

      // This can still throw ClassCastException if the root is not a LinearLayout, after all
      // children were already found.
      return new LayoutCustomFieldDropDownBinding((LinearLayout) rootView, imgLock, llDropDown,
          rlDropDownParent, spnCustomFieldValues, tvCustomFieldLabel, tvDropDownValue, tvRequired,
          vCustomFieldsIcon, vDownArrow, vProgress);
    }
    // Reached only after a break, so id still holds the value of the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
