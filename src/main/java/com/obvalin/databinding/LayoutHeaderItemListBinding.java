/*
 * Binds the list header layout, whose root is itself a TextView, so getRoot and tvJustNow return
 * the same view object. inflate passes the root to bind, which checks it and casts it once for
 * both fields.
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

public final class LayoutHeaderItemListBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * Not a separate child: bind stores the root here as well.
   */
  @NonNull
  public final TextView tvJustNow;

  private LayoutHeaderItemListBinding(@NonNull TextView rootView, @NonNull TextView tvJustNow) {
    this.rootView = rootView;
    this.tvJustNow = tvJustNow;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHeaderItemListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHeaderItemListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_header_item_list, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true makes this addView call throw NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHeaderItemListBinding bind(@NonNull View rootView) {
    // Rejects a null root explicitly, since the @NonNull annotation is not checked at runtime.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No id lookup is made because the root is the text view; a root of any other type throws
    // ClassCastException here.
    TextView tvJustNow = (TextView) rootView;

    return new LayoutHeaderItemListBinding((TextView) rootView, tvJustNow);
  }
}
