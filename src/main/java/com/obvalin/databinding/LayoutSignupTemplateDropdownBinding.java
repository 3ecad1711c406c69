/*
 * Gives typed access to the views of the dropdown signup template layout: two RelativeLayouts, a
 * Spinner, two TextViews and an arrow image. inflate resolves
 * R.layout.layout_signup_template_dropdown and passes the root to bind; bind can also wrap an
 * existing root. Every one of the six ids has to resolve under the root before an instance exists,
 * so no public field is ever null.
 */
package com.obvalin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvalin.R;

public final class LayoutSignupTemplateDropdownBinding implements ViewBinding {
  /**
   * The view bind received, returned unchanged by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout rlDropDown;

  @NonNull
  public final RelativeLayout rlDropDownParent;

  @NonNull
  public final Spinner spnCustomFieldValues;

  @NonNull
  public final TextView tvDropDownValue;

  @NonNull
  public final TextView tvLabel;

  @NonNull
  public final ImageView vDownArrow;

  /**
   * Private; bind is the only caller and runs it only after every lookup has succeeded.
   */
  private LayoutSignupTemplateDropdownBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout rlDropDown, @NonNull RelativeLayout rlDropDownParent,
      @NonNull Spinner spnCustomFieldValues, @NonNull TextView tvDropDownValue,
      @NonNull TextView tvLabel, @NonNull ImageView vDownArrow) {
    this.rootView = rootView;
    this.rlDropDown = rlDropDown;
    this.rlDropDownParent = rlDropDownParent;
    this.spnCustomFieldValues = spnCustomFieldValues;
    this.tvDropDownValue = tvDropDownValue;
    this.tvLabel = tvLabel;
    this.vDownArrow = vDownArrow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSignupTemplateDropdownBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the root gets no LayoutParams from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSignupTemplateDropdownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here even when a parent is given; attaching happens on the next line only on
    // request, and a null parent with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.layout_signup_template_dropdown, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSignupTemplateDropdownBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The six ids are tried in this order and the block is left at the first one not found.
      id = R.id.rlDropDown;
      RelativeLayout rlDropDown = ViewBindings.findChildViewById(rootView, id);
      if (rlDropDown == null) {
        break missingId;
      }

      id = R.id.rlDropDownParent;
      RelativeLayout rlDropDownParent = ViewBindings.findChildViewById(rootView, id);
      if (rlDropDownParent == null) {
        break missingId;
      }

      id = R.id.spnCustomFieldValues;
      Spinner spnCustomFieldValues = ViewBindings.findChildViewById(rootView, id);
      if (spnCustomFieldValues == null) {
        break missingId;
      }

      id = R.id.tvDropDownValue;
      // Checked before tvLabel, so if both text views are missing tvDropDownValue is the one
      // reported.
      TextView tvDropDownValue = ViewBindings.findChildViewById(rootView, id);
      if (tvDropDownValue == null) {
        break missingId;
      }

      id = R.id.tvLabel;
      TextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      id = R.id.vDownArrow;
      ImageView vDownArrow = ViewBindings.findChildViewById(rootView, id);
      if (vDownArrow == null) {
        break missingId;
      }

      // Fails with ClassCastException if the layout root is not a LinearLayout.
      return new LayoutSignupTemplateDropdownBinding((LinearLayout) rootView, rlDropDown,
          rlDropDownParent, spnCustomFieldValues, tvDropDownValue, tvLabel, vDownArrow);
    }
    // Resolves the failed id, e.g. R.id.vDownArrow when the five earlier views were found, into
    // its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
