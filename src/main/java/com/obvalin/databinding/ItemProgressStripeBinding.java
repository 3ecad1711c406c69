/*
 * Wraps the item_progress_stripe layout, whose LinearLayout root has no child views bound, so bind
 * only checks and casts the root.
 */
package com.obvalin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obvalin.R;

public final class ItemProgressStripeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ItemProgressStripeBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProgressStripeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProgressStripeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_progress_stripe, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProgressStripeBinding bind(@NonNull View rootView) {
    // No child lookups happen here, so a null root is rejected explicitly with a
    // NullPointerException naming the parameter instead of reaching the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast requires a LinearLayout root; any other view type raises ClassCastException.
    return new ItemProgressStripeBinding((LinearLayout) rootView);
  }
}
