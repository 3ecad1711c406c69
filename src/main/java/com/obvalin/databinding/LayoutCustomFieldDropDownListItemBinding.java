/*
 * Wraps a layout whose root is itself a TextView with no named children, so bind does no id
 * lookups and only casts the given root. inflate creates the view from the layout resource and, if
 * asked, adds it to a parent before binding.
 */
package com.obvalin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obvalin.R;

public final class LayoutCustomFieldDropDownListItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private LayoutCustomFieldDropDownListItemBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCustomFieldDropDownListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCustomFieldDropDownListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_custom_field_drop_down_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCustomFieldDropDownListItemBinding bind(@NonNull View rootView) {
    // The null check is explicit because no child lookup runs that would fail first. A root that
    // is not a TextView instead fails the cast below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new LayoutCustomFieldDropDownListItemBinding((TextView) rootView);
  }
}
