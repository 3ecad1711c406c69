/*
 * Binds a LinearLayout holding a label TextView and a second LinearLayout, llStripeAddressFields.
 * inflate builds the layout and passes its root to bind, which looks up the two children and
 * returns the binding or throws an exception naming the first missing id.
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

public final class CustomFieldStripeAddressBinding implements ViewBinding {
  /**
   * Root of the layout; the cast in bind requires it to be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llStripeAddressFields;

  @NonNull
  public final TextView tvCustomFieldLabel;

  private CustomFieldStripeAddressBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llStripeAddressFields, @NonNull TextView tvCustomFieldLabel) {
    this.rootView = rootView;
    this.llStripeAddressFields = llStripeAddressFields;
    this.tvCustomFieldLabel = tvCustomFieldLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomFieldStripeAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomFieldStripeAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent without attaching, so parent only supplies LayoutParams, and the
    // attach happens just below when requested.
    View root = inflater.inflate(R.layout.custom_field_stripe_address, parent, false);
    // When true, parent must be non-null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomFieldStripeAddressBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Looked up before the label, so if both views are absent the exception names
      // llStripeAddressFields.
      id = R.id.llStripeAddressFields;
      LinearLayout llStripeAddressFields = ViewBindings.findChildViewById(rootView, id);
      if (llStripeAddressFields == null) {
        break missingId;
      }

      id = R.id.tvCustomFieldLabel;
      TextView tvCustomFieldLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomFieldLabel == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new CustomFieldStripeAddressBinding((LinearLayout) rootView, llStripeAddressFields,
          tvCustomFieldLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
