/*
 * Inflates or wraps one layout and returns typed references to its LinearLayout root and four
 * child views, so callers need no lookups of their own. Both inflate overloads end in bind, the
 * single place where children are found and checked. A binding object exists only once every
 * required child was found. Its references are final and set once, so a binding always points at
 * the one view tree it was built from.
 */
package com.obvalin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvalin.R;

public final class AppOptionalFieldsBarcodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llBarcode;

  @NonNull
  public final RelativeLayout rlBarCode;

  @NonNull
  public final TextView tvBarCodes;

  @NonNull
  public final TextView tvBarCodesRequired;

  private AppOptionalFieldsBarcodeBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llBarcode, @NonNull RelativeLayout rlBarCode,
      @NonNull TextView tvBarCodes, @NonNull TextView tvBarCodesRequired) {
    this.rootView = rootView;
    this.llBarcode = llBarcode;
    this.rlBarCode = rlBarCode;
    this.tvBarCodes = tvBarCodes;
    this.tvBarCodesRequired = tvBarCodesRequired;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppOptionalFieldsBarcodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppOptionalFieldsBarcodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false for attaching, so the parent only supplies layout parameters
    // and the view is added by hand below. A caller who asks for attachment must therefore also
    // pass a non-null parent.
    View root = inflater.inflate(R.layout.app_optional_fields_barcode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppOptionalFieldsBarcodeBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below with its id.
    int id;
    // Children are checked in declaration order, and id is overwritten before each lookup, so id
    // always names the first missing child. With llBarcode present and rlBarCode absent, the
    // exception reports rlBarCode even if both TextViews are also absent.
    missingId: {
      id = R.id.llBarcode;
      LinearLayout llBarcode = ViewBindings.findChildViewById(rootView, id);
      if (llBarcode == null) {
        break missingId;
      }

      id = R.id.rlBarCode;
      RelativeLayout rlBarCode = ViewBindings.findChildViewById(rootView, id);
      if (rlBarCode == null) {
        break missingId;
      }

      id = R.id.tvBarCodes;
      TextView tvBarCodes = ViewBindings.findChildViewById(rootView, id);
      if (tvBarCodes == null) {
        break missingId;
      }

      id = R.id.tvBarCodesRequired;
      TextView tvBarCodesRequired = ViewBindings.findChildViewById(rootView, id);
      if (tvBarCodesRequired == null) {
        break missingId;
      }

      // The root is cast, not looked up. A root that is not a LinearLayout fails here with a
      // ClassCastException instead of the missing-view error.
      return new AppOptionalFieldsBarcodeBinding((LinearLayout) rootView, llBarcode, rlBarCode,
          tvBarCodes, tvBarCodesRequired);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
