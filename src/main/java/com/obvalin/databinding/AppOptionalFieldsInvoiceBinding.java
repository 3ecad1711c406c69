/*
 * Binds a layout that has a LinearLayout root and two children, a RelativeLayout and a TextView,
 * each found by id and held in a final public field. Both inflate overloads funnel into bind. bind
 * either returns a fully filled binding or throws with the name of the missing id.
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

public final class AppOptionalFieldsInvoiceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout rlViewInvoice;

  @NonNull
  public final TextView tvInvoiceLabel;

  private AppOptionalFieldsInvoiceBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout rlViewInvoice, @NonNull TextView tvInvoiceLabel) {
    this.rootView = rootView;
    this.rlViewInvoice = rlViewInvoice;
    this.tvInvoiceLabel = tvInvoiceLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppOptionalFieldsInvoiceBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, LayoutInflater builds no layout parameters for the root, so the root's
    // layout attributes from the layout file are dropped until it is added to a container with
    // parameters of its own.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppOptionalFieldsInvoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.app_optional_fields_invoice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppOptionalFieldsInvoiceBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below with its id.
    int id;
    // With two checks there are three outcomes. If both views are found, a binding is returned. If
    // only tvInvoiceLabel is missing, the error reports tvInvoiceLabel. If rlViewInvoice is
    // missing, the error reports rlViewInvoice whether or not the label exists, because the second
    // lookup never runs.
    missingId: {
      id = R.id.rlViewInvoice;
      RelativeLayout rlViewInvoice = ViewBindings.findChildViewById(rootView, id);
      if (rlViewInvoice == null) {
        break missingId;
      }

      id = R.id.tvInvoiceLabel;
      TextView tvInvoiceLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvInvoiceLabel == null) {
        break missingId;
      }

      return new AppOptionalFieldsInvoiceBinding((LinearLayout) rootView, rlViewInvoice,
          tvInvoiceLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The method throws instead of returning null, so the NonNull contract on bind holds for every
    // caller.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
