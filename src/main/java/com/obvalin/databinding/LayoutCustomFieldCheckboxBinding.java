/*
 * Holds the checkbox custom-field layout's root and six required children found by id. inflate
 * creates the tree from the layout resource, optionally adds it to a parent, then hands the root
 * to bind. bind looks up each child in a fixed order and builds the holder only when all are
 * present. A missing child ends bind with a NullPointerException naming the first absent id.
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

public final class LayoutCustomFieldCheckboxBinding implements ViewBinding {
  /**
   * Private root of the tree, exposed only through getRoot and typed as LinearLayout because bind
   * casts it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llRequiredAndBox;

  @NonNull
  public final RelativeLayout rlCheckbox;

  @NonNull
  public final TextView tvCustomFieldLabel;

  @NonNull
  public final TextView tvRequired;

  @NonNull
  public final ImageView vCheckbox;

  @NonNull
  public final ProgressBar vProgress;

  private LayoutCustomFieldCheckboxBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llRequiredAndBox, @NonNull RelativeLayout rlCheckbox,
      @NonNull TextView tvCustomFieldLabel, @NonNull TextView tvRequired,
      @NonNull ImageView vCheckbox, @NonNull ProgressBar vProgress) {
    this.rootView = rootView;
    this.llRequiredAndBox = llRequiredAndBox;
    this.rlCheckbox = rlCheckbox;
    this.tvCustomFieldLabel = tvCustomFieldLabel;
    this.tvRequired = tvRequired;
    this.vCheckbox = vCheckbox;
    this.vProgress = vProgress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCustomFieldCheckboxBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCustomFieldCheckboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_custom_field_checkbox, parent, false);
    // addView is called on parent, so parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCustomFieldCheckboxBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // The labelled block lets each failed lookup skip straight past the constructor call to the
    // error path. The block never finishes normally, because its last statement returns.
    missingId: {
      id = R.id.llRequiredAndBox;
      LinearLayout llRequiredAndBox = ViewBindings.findChildViewById(rootView, id);
      if (llRequiredAndBox == null) {
        break missingId;
      }

      id = R.id.rlCheckbox;
      RelativeLayout rlCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (rlCheckbox == null) {
        break missingId;
      }

      id = R.id.tvCustomFieldLabel;
      TextView tvCustomFieldLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomFieldLabel == null) {
        break missingId;
      }

      id = R.id.tvRequired;
      TextView tvRequired = ViewBindings.findChildViewById(rootView, id);
      if (tvRequired == null) {
        break missingId;
      }

      id = R.id.vCheckbox;
      ImageView vCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (vCheckbox == null) {
        break missingId;
      }

      id = R.id.vProgress;
      ProgressBar vProgress = ViewBindings.findChildViewById(rootView, id);
      if (vProgress == null) {
        break missingId;
      }

      return new LayoutCustomFieldCheckboxBinding((LinearLayout) rootView, llRequiredAndBox,
          rlCheckbox, tvCustomFieldLabel, tvRequired, vCheckbox, vProgress);
    }
    // Reached only through a break, so id is still the value whose lookup came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
