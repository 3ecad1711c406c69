/*
 * Binds the signup conditional-field template, with a label, a drop-down row built from a Spinner,
 * a value text and an arrow image, and a container for conditional fields. Both inflate overloads
 * inflate layout_signup_conditional_template and pass the tree to bind. bind resolves seven
 * children in field order and builds an immutable holder, or throws naming the first absent child.
 * The LinearLayout root is returned by getRoot. A caller can inflate this layout several times and
 * get one independent binding per copy.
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

public final class LayoutSignupConditionalTemplateBinding implements ViewBinding {
  /**
   * Root of this template's tree. Each inflated copy gets its own binding with its own root.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llConditionalFields;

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

  private LayoutSignupConditionalTemplateBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llConditionalFields, @NonNull RelativeLayout rlDropDown,
      @NonNull RelativeLayout rlDropDownParent, @NonNull Spinner spnCustomFieldValues,
      @NonNull TextView tvDropDownValue, @NonNull TextView tvLabel, @NonNull ImageView vDownArrow) {
    this.rootView = rootView;
    this.llConditionalFields = llConditionalFields;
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
  public static LayoutSignupConditionalTemplateBinding inflate(@NonNull LayoutInflater inflater) {
    // Overload for a detached inflate. The root gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSignupConditionalTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind always receives the template's own root. If inflate
    // attached the view, it would return the parent instead. With attachToParent true, parent must
    // be non-null.
    View root = inflater.inflate(R.layout.layout_signup_conditional_template, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSignupConditionalTemplateBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Each lookup overwrites id before searching, so id always names the child currently being
      // checked.
      id = R.id.llConditionalFields;
      LinearLayout llConditionalFields = ViewBindings.findChildViewById(rootView, id);
      if (llConditionalFields == null) {
        break missingId;
      }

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
      // The id is assigned to an ImageView. If the child with this id is another view class, the
      // assignment throws ClassCastException instead of breaking out.
      ImageView vDownArrow = ViewBindings.findChildViewById(rootView, id);
      if (vDownArrow == null) {
        break missingId;
      }

      // Reached only after all seven children resolve. The root must be a LinearLayout.
      return new LayoutSignupConditionalTemplateBinding((LinearLayout) rootView,
          llConditionalFields, rlDropDown, rlDropDownParent, spnCustomFieldValues, tvDropDownValue,
          tvLabel, vDownArrow);
    }
    // For example, if the four views before tvDropDownValue resolve but that one does not, the
    // message names tvDropDownValue.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
