/*
 * Gives typed access to the views of the checkbox signup template layout. Either inflate overload
 * inflates R.layout.layout_signup_template_checkbox and hands the root to bind; a caller can also
 * pass an already inflated root straight to bind. bind looks up all five child ids and only builds
 * an instance when every one is found, so each public field is non-null for the life of the
 * object.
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

public final class LayoutSignupTemplateCheckboxBinding implements ViewBinding {
  /**
   * The exact view given to bind, kept private and returned by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout rlParent;

  @NonNull
  public final Spinner spnCustomFieldValues;

  @NonNull
  public final TextView tvPlaceHolder;

  @NonNull
  public final ImageView vCustomFieldIcon;

  /**
   * Declared as plain View, so a view of any class carrying this id is accepted.
   */
  @NonNull
  public final View vSeparator;

  /**
   * Private, so instances exist only after bind has found every required view.
   */
  private LayoutSignupTemplateCheckboxBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout rlParent, @NonNull Spinner spnCustomFieldValues,
      @NonNull TextView tvPlaceHolder, @NonNull ImageView vCustomFieldIcon,
      @NonNull View vSeparator) {
    this.rootView = rootView;
    this.rlParent = rlParent;
    this.spnCustomFieldValues = spnCustomFieldValues;
    this.tvPlaceHolder = tvPlaceHolder;
    this.vCustomFieldIcon = vCustomFieldIcon;
    this.vSeparator = vSeparator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSignupTemplateCheckboxBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout_ attributes have nothing to build LayoutParams from,
    // and the caller must attach the root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSignupTemplateCheckboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent but with attach false, so the parent still supplies LayoutParams
    // while adding stays under this method's control; attachToParent true with a null parent
    // throws at addView.
    View root = inflater.inflate(R.layout.layout_signup_template_checkbox, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSignupTemplateCheckboxBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in a fixed order and stop at the first miss, so if rlParent and tvPlaceHolder
      // are both absent only rlParent is reported.
      id = R.id.rlParent;
      RelativeLayout rlParent = ViewBindings.findChildViewById(rootView, id);
      if (rlParent == null) {
        break missingId;
      }

      id = R.id.spnCustomFieldValues;
      Spinner spnCustomFieldValues = ViewBindings.findChildViewById(rootView, id);
      if (spnCustomFieldValues == null) {
        break missingId;
      }

      id = R.id.tvPlaceHolder;
      TextView tvPlaceHolder = ViewBindings.findChildViewById(rootView, id);
      if (tvPlaceHolder == null) {
        break missingId;
      }

      id = R.id.vCustomFieldIcon;
      ImageView vCustomFieldIcon = ViewBindings.findChildViewById(rootView, id);
      if (vCustomFieldIcon == null) {
        break missingId;
      }

      id = R.id.vSeparator;
      View vSeparator = ViewBindings.findChildViewById(rootView, id);
      if (vSeparator == null) {
        break missingId;
      }

      // Assumes the layout root is a LinearLayout; any other root type throws ClassCastException
      // here.
      return new LayoutSignupTemplateCheckboxBinding((LinearLayout) rootView, rlParent,
          spnCustomFieldValues, tvPlaceHolder, vCustomFieldIcon, vSeparator);
    }
    // id still holds the lookup that failed, e.g. R.id.tvPlaceHolder when rlParent and the spinner
    // were found, and is turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
