/*
 * Binds the signup_template_text_item layout, a RelativeLayout root holding a MaterialEditText and
 * an ImageView, to typed fields. Both inflate overloads delegate to bind, which looks up the two
 * children in order and throws on the first one missing.
 */
package com.obvalin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvalin.R;
import com.obvalin.plugin.MaterialEditText;

public final class SignupTemplateTextItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialEditText etCustomFieldValue;

  @NonNull
  public final ImageView vCustomFieldsIcon;

  private SignupTemplateTextItemBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialEditText etCustomFieldValue, @NonNull ImageView vCustomFieldsIcon) {
    this.rootView = rootView;
    this.etCustomFieldValue = etCustomFieldValue;
    this.vCustomFieldsIcon = vCustomFieldsIcon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SignupTemplateTextItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SignupTemplateTextItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and added afterwards so the view passed to bind is this layout's own root
    // rather than the parent, which inflate returns when it attaches.
    View root = inflater.inflate(R.layout.signup_template_text_item, parent, false);
    // A true flag with a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SignupTemplateTextItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Checked first, so when both views are missing the error names etCustomFieldValue.
      id = R.id.etCustomFieldValue;
      MaterialEditText etCustomFieldValue = ViewBindings.findChildViewById(rootView, id);
      if (etCustomFieldValue == null) {
        break missingId;
      }

      id = R.id.vCustomFieldsIcon;
      ImageView vCustomFieldsIcon = ViewBindings.findChildViewById(rootView, id);
      if (vCustomFieldsIcon == null) {
        break missingId;
      }

      // The root must be a RelativeLayout or this cast throws ClassCastException.
      return new SignupTemplateTextItemBinding((RelativeLayout) rootView, etCustomFieldValue,
          vCustomFieldsIcon);
    }
    // Reached only by a break; getResourceName turns the integer id into a readable
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
