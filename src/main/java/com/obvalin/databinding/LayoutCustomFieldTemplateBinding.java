/*
 * Binds the layout_custom_field_template layout to typed references for its LinearLayout root and
 * eighteen descendant views, among them a Spinner, two ProgressBars and several nested
 * LinearLayout and RelativeLayout containers. Both inflate overloads inflate the layout detached,
 * attach it if asked and pass the root to bind. bind looks up every child by id and builds the
 * binding only when all eighteen exist; otherwise it throws, naming the first id it did not find.
 * Callers then reach each view through a final field instead of calling findViewById.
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

public final class LayoutCustomFieldTemplateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgLock;

  @NonNull
  public final ImageView ivConditionalCheckbox;

  @NonNull
  public final LinearLayout llConditionalFields;

  @NonNull
  public final LinearLayout llDropDown;

  @NonNull
  public final LinearLayout llRequiredAndCheckBox;

  @NonNull
  public final RelativeLayout rlConditionalCheckboxParent;

  @NonNull
  public final RelativeLayout rlConditionalCustomFieldHeader;

  @NonNull
  public final RelativeLayout rlDropDownParent;

  @NonNull
  public final Spinner spnCustomFieldValues;

  @NonNull
  public final TextView tvConditionalCheckBoxLabel;

  @NonNull
  public final TextView tvConditionalCheckBoxRequired;

  @NonNull
  public final TextView tvConditionalDropDownLabel;

  @NonNull
  public final TextView tvConditionalDropDownRequired;

  @NonNull
  public final TextView tvDropDownValue;

  @NonNull
  public final ProgressBar vConditionalCheckboxProgress;

  @NonNull
  public final ImageView vCustomFieldsIcon;

  @NonNull
  public final View vDownArrow;

  @NonNull
  public final ProgressBar vDropDownProgress;

  /**
   * Private, so bind is the only way to create an instance, and bind calls it only after every
   * lookup has returned a view; no field of a finished binding is null.
   */
  private LayoutCustomFieldTemplateBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgLock, @NonNull ImageView ivConditionalCheckbox,
      @NonNull LinearLayout llConditionalFields, @NonNull LinearLayout llDropDown,
      @NonNull LinearLayout llRequiredAndCheckBox,
      @NonNull RelativeLayout rlConditionalCheckboxParent,
      @NonNull RelativeLayout rlConditionalCustomFieldHeader,
      @NonNull RelativeLayout rlDropDownParent, @NonNull Spinner spnCustomFieldValues,
      @NonNull TextView tvConditionalCheckBoxLabel, @NonNull TextView tvConditionalCheckBoxRequired,
      @NonNull TextView tvConditionalDropDownLabel,
      @NonNull TextView tvConditionalDropDownRequired, @NonNull TextView tvDropDownValue,
      @NonNull ProgressBar vConditionalCheckboxProgress, @NonNull ImageView vCustomFieldsIcon,
      @NonNull View vDownArrow, @NonNull ProgressBar vDropDownProgress) {
    this.rootView = rootView;
    this.imgLock = imgLock;
    this.ivConditionalCheckbox = ivConditionalCheckbox;
    this.llConditionalFields = llConditionalFields;
    this.llDropDown = llDropDown;
    this.llRequiredAndCheckBox = llRequiredAndCheckBox;
    this.rlConditionalCheckboxParent = rlConditionalCheckboxParent;
    this.rlConditionalCustomFieldHeader = rlConditionalCustomFieldHeader;
    this.rlDropDownParent = rlDropDownParent;
    this.spnCustomFieldValues = spnCustomFieldValues;
    this.tvConditionalCheckBoxLabel = tvConditionalCheckBoxLabel;
    this.tvConditionalCheckBoxRequired = tvConditionalCheckBoxRequired;
    this.tvConditionalDropDownLabel = tvConditionalDropDownLabel;
    this.tvConditionalDropDownRequired = tvConditionalDropDownRequired;
    this.tvDropDownValue = tvDropDownValue;
    this.vConditionalCheckboxProgress = vConditionalCheckboxProgress;
    this.vCustomFieldsIcon = vCustomFieldsIcon;
    this.vDownArrow = vDownArrow;
    this.vDropDownProgress = vDropDownProgress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCustomFieldTemplateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCustomFieldTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that inflate returns the layout root itself; if it were
    // true, inflate would return the parent and bind would search the wrong tree.
    View root = inflater.inflate(R.layout.layout_custom_field_template, parent, false);
    if (attachToParent) {
      // The root is added before bind runs, so it is already attached when the caller gets the
      // binding; passing true needs a non-null parent for this call to succeed.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCustomFieldTemplateBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Lookups run in alphabetical order of field name, and each one writes id first, so the first
    // missing view breaks out with id still pointing at it.
    missingId: {
      id = R.id.imgLock;
      // findChildViewById is generic and its type comes from the variable it is assigned to; a
      // view with this id that is not an ImageView fails with ClassCastException here rather than
      // giving null.
      ImageView imgLock = ViewBindings.findChildViewById(rootView, id);
      if (imgLock == null) {
        break missingId;
      }

      id = R.id.ivConditionalCheckbox;
      ImageView ivConditionalCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (ivConditionalCheckbox == null) {
        break missingId;
      }

      id = R.id.llConditionalFields;
      LinearLayout llConditionalFields = ViewBindings.findChildViewById(rootView, id);
      if (llConditionalFields == null) {
        break missingId;
      }

      id = R.id.llDropDown;
      LinearLayout llDropDown = ViewBindings.findChildViewById(rootView, id);
      if (llDropDown == null) {
        break missingId;
      }

      id = R.id.llRequiredAndCheckBox;
      LinearLayout llRequiredAndCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (llRequiredAndCheckBox == null) {
        break missingId;
      }

      // Three RelativeLayout lookups in a row; each must find a RelativeLayout or a subclass for
      // its assignment to succeed.
      id = R.id.rlConditionalCheckboxParent;
      RelativeLayout rlConditionalCheckboxParent = ViewBindings.findChildViewById(rootView, id);
      if (rlConditionalCheckboxParent == null) {
        break missingId;
      }

      id = R.id.rlConditionalCustomFieldHeader;
      RelativeLayout rlConditionalCustomFieldHeader = ViewBindings.findChildViewById(rootView, id);
      if (rlConditionalCustomFieldHeader == null) {
        break missingId;
      }

      id = R.id.rlDropDownParent;
      RelativeLayout rlDropDownParent = ViewBindings.findChildViewById(rootView, id);
      if (rlDropDownParent == null) {
        break missingId;
      }

      // The Spinner is held directly, so callers can attach an adapter to it without a cast.
      id = R.id.spnCustomFieldValues;
      Spinner spnCustomFieldValues = ViewBindings.findChildViewById(rootView, id);
      if (spnCustomFieldValues == null) {
        break missingId;
      }

      id = R.id.tvConditionalCheckBoxLabel;
      TextView tvConditionalCheckBoxLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvConditionalCheckBoxLabel == null) {
        break missingId;
      }

      id = R.id.tvConditionalCheckBoxRequired;
      TextView tvConditionalCheckBoxRequired = ViewBindings.findChildViewById(rootView, id);
      if (tvConditionalCheckBoxRequired == null) {
        break missingId;
      }

      id = R.id.tvConditionalDropDownLabel;
      TextView tvConditionalDropDownLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvConditionalDropDownLabel == null) {
        break missingId;
      }

      id = R.id.tvConditionalDropDownRequired;
      TextView tvConditionalDropDownRequired = ViewBindings.findChildViewById(rootView, id);
      if (tvConditionalDropDownRequired == null) {
        break missingId;
      }

      id = R.id.tvDropDownValue;
      TextView tvDropDownValue = ViewBindings.findChildViewById(rootView, id);
      if (tvDropDownValue == null) {
        break missingId;
      }

      // Two ProgressBar fields are bound: this one and vDropDownProgress at the end of the
      // sequence.
      id = R.id.vConditionalCheckboxProgress;
      ProgressBar vConditionalCheckboxProgress = ViewBindings.findChildViewById(rootView, id);
      if (vConditionalCheckboxProgress == null) {
        break missingId;
      }

      id = R.id.vCustomFieldsIcon;
      ImageView vCustomFieldsIcon = ViewBindings.findChildViewById(rootView, id);
      if (vCustomFieldsIcon == null) {
        break missingId;
      }

      // Typed as a plain View, so only View methods are available on vDownArrow without a cast.
      id = R.id.vDownArrow;
      View vDownArrow = ViewBindings.findChildViewById(rootView, id);
      if (vDownArrow == null) {
        break missingId;
      }

      id = R.id.vDropDownProgress;
      ProgressBar vDropDownProgress = ViewBindings.findChildViewById(rootView, id);
      if (vDropDownProgress == null) {
        break missingId;
      }

      // The root must be a LinearLayout or a subclass of it; any other root type makes this cast
      // throw ClassCastException.
      return new LayoutCustomFieldTemplateBinding((LinearLayout) rootView, imgLock,
          ivConditionalCheckbox, llConditionalFields, llDropDown, llRequiredAndCheckBox,
          rlConditionalCheckboxParent, rlConditionalCustomFieldHeader, rlDropDownParent,
          spnCustomFieldValues, tvConditionalCheckBoxLabel, tvConditionalCheckBoxRequired,
          tvConditionalDropDownLabel, tvConditionalDropDownRequired, tvDropDownValue,
          vConditionalCheckboxProgress, vCustomFieldsIcon, vDownArrow, vDropDownProgress);
    }
    // Example: if only tvDropDownValue is absent, the thirteen lookups before it succeed, id still
    // equals R.id.tvDropDownValue, and the exception message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
