/*
 * Binds a layout whose only view is its MaterialEditText root, so no id lookup is needed. inflate
 * builds the layout and passes it to bind, which casts the root and stores it twice, once as the
 * root and once as metAddressField.
 */
package com.obvalin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obvalin.R;
import com.obvalin.plugin.MaterialEditText;

public final class CustomFieldStripeAddressFieldBinding implements ViewBinding {
  @NonNull
  private final MaterialEditText rootView;

  /**
   * Same object as rootView, because bind assigns both from the one cast.
   */
  @NonNull
  public final MaterialEditText metAddressField;

  private CustomFieldStripeAddressFieldBinding(@NonNull MaterialEditText rootView,
      @NonNull MaterialEditText metAddressField) {
    this.rootView = rootView;
    this.metAddressField = metAddressField;
  }

  @Override
  @NonNull
  public MaterialEditText getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomFieldStripeAddressFieldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomFieldStripeAddressFieldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.custom_field_stripe_address_field, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomFieldStripeAddressFieldBinding bind(@NonNull View rootView) {
    // Explicit null check, since @NonNull is not enforced at run time; without it the cast would
    // accept null and yield a binding with null fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the passed view is not a MaterialEditText, so bind works only
    // on the root of this layout.
    MaterialEditText metAddressField = (MaterialEditText) rootView;

    return new CustomFieldStripeAddressFieldBinding((MaterialEditText) rootView, metAddressField);
  }
}
