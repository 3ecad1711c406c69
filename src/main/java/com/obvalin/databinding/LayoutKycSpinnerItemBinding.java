/*
 * Binds the layout_kyc_spinner_item layout, whose root is a single TextView. The binding therefore
 * exposes only that root, and bind does no child lookups.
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

public final class LayoutKycSpinnerItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private LayoutKycSpinnerItemBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutKycSpinnerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutKycSpinnerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_kyc_spinner_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutKycSpinnerItemBinding bind(@NonNull View rootView) {
    // With no ids to check, a null root is the only case tested here; it is reported as a
    // NullPointerException naming the parameter. A root that is not a TextView fails at the cast
    // below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new LayoutKycSpinnerItemBinding((TextView) rootView);
  }
}
