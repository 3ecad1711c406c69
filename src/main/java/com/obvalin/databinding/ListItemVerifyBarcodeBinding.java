/*
 * Binds the list_item_verify_barcode layout, whose root is a LinearLayout, to six typed child
 * references: a nested LinearLayout, two TextViews, two ImageViews and a plain View. Every path to
 * an instance goes through bind: the inflate overloads create the tree and pass it on, and bind
 * checks the six IDs in a fixed order before calling the private constructor.
 */
package com.obvalin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvalin.R;

public final class ListItemVerifyBarcodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llEditSave;

  @NonNull
  public final TextView tvCustomFieldValue;

  @NonNull
  public final ImageView vCustomFieldsIcon;

  @NonNull
  public final View vSeparator;

  @NonNull
  public final ImageView verifyIV;

  @NonNull
  public final TextView verifyTV;

  /**
   * Reachable only from bind, which passes each child after confirming it is non-null.
   */
  private ListItemVerifyBarcodeBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llEditSave, @NonNull TextView tvCustomFieldValue,
      @NonNull ImageView vCustomFieldsIcon, @NonNull View vSeparator, @NonNull ImageView verifyIV,
      @NonNull TextView verifyTV) {
    this.rootView = rootView;
    this.llEditSave = llEditSave;
    this.tvCustomFieldValue = tvCustomFieldValue;
    this.vCustomFieldsIcon = vCustomFieldsIcon;
    this.vSeparator = vSeparator;
    this.verifyIV = verifyIV;
    this.verifyTV = verifyTV;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemVerifyBarcodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemVerifyBarcodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that the same bind call works whether or not the view is then
    // added to parent; attachToParent true needs a non-null parent, since addView is called on it
    // directly.
    View root = inflater.inflate(R.layout.list_item_verify_barcode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemVerifyBarcodeBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in declaration order and stop at the first miss, so if both llEditSave and
    // verifyTV are absent only llEditSave is reported; id is reassigned before each lookup so the
    // throw below names the ID that failed.
    missingId: {
      id = R.id.llEditSave;
      LinearLayout llEditSave = ViewBindings.findChildViewById(rootView, id);
      if (llEditSave == null) {
        break missingId;
      }

      id = R.id.tvCustomFieldValue;
      TextView tvCustomFieldValue = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomFieldValue == null) {
        break missingId;
      }

      id = R.id.vCustomFieldsIcon;
      ImageView vCustomFieldsIcon = ViewBindings.findChildViewById(rootView, id);
      if (vCustomFieldsIcon == null) {
        break missingId;
      }

      id = R.id.vSeparator;
      View vSeparator = ViewBindings.findChildViewById(rootView, id);
      if (vSeparator == null) {
        break missingId;
      }

      id = R.id.verifyIV;
      ImageView verifyIV = ViewBindings.findChildViewById(rootView, id);
      if (verifyIV == null) {
        break missingId;
      }

      id = R.id.verifyTV;
      TextView verifyTV = ViewBindings.findChildViewById(rootView, id);
      if (verifyTV == null) {
        break missingId;
      }

      // The cast assumes the inflated root is a LinearLayout; a different root type makes it throw
      // ClassCastException rather than the missing-view error.
      return new ListItemVerifyBarcodeBinding((LinearLayout) rootView, llEditSave,
          tvCustomFieldValue, vCustomFieldsIcon, vSeparator, verifyIV, verifyTV);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
