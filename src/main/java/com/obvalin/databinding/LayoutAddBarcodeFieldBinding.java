/*
 * Binds the layout_add_barcode_field layout to typed references for its RelativeLayout root, an
 * EditText, a save or delete icon, its LinearLayout container, a label TextView and a separator
 * View. The inflate overloads inflate the layout and delegate to bind, which finds all five
 * children by id or throws for the first one missing. It has the same shape as the note field
 * binding, except that its save or delete container is a LinearLayout found under the llSaveDelete
 * id.
 */
package com.obvalin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvalin.R;

public final class LayoutAddBarcodeFieldBinding implements ViewBinding {
  /**
   * Private and returned by getRoot; bind requires a RelativeLayout root.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText etCustomFieldValue;

  @NonNull
  public final ImageView imgSaveDelete;

  /**
   * Typed as LinearLayout, so code shared with the note field binding, whose container is a
   * RelativeLayout, cannot use one type for both.
   */
  @NonNull
  public final LinearLayout llSaveDelete;

  @NonNull
  public final TextView tvCustomFieldLabel;

  @NonNull
  public final View vSeparator;

  private LayoutAddBarcodeFieldBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText etCustomFieldValue, @NonNull ImageView imgSaveDelete,
      @NonNull LinearLayout llSaveDelete, @NonNull TextView tvCustomFieldLabel,
      @NonNull View vSeparator) {
    this.rootView = rootView;
    this.etCustomFieldValue = etCustomFieldValue;
    this.imgSaveDelete = imgSaveDelete;
    this.llSaveDelete = llSaveDelete;
    this.tvCustomFieldLabel = tvCustomFieldLabel;
    this.vSeparator = vSeparator;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAddBarcodeFieldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent. The parent is given to the inflater with
   * attach false for layout params, then addView attaches the root.
   */
  @NonNull
  public static LayoutAddBarcodeFieldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_add_barcode_field, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAddBarcodeFieldBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The EditText is looked up first; when several children are absent, the exception names
      // only the earliest one in this order.
      id = R.id.etCustomFieldValue;
      EditText etCustomFieldValue = ViewBindings.findChildViewById(rootView, id);
      if (etCustomFieldValue == null) {
        break missingId;
      }

      id = R.id.imgSaveDelete;
      ImageView imgSaveDelete = ViewBindings.findChildViewById(rootView, id);
      if (imgSaveDelete == null) {
        break missingId;
      }

      id = R.id.llSaveDelete;
      LinearLayout llSaveDelete = ViewBindings.findChildViewById(rootView, id);
      if (llSaveDelete == null) {
        break missingId;
      }

      id = R.id.tvCustomFieldLabel;
      TextView tvCustomFieldLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomFieldLabel == null) {
        break missingId;
      }

      id = R.id.vSeparator;
      View vSeparator = ViewBindings.findChildViewById(rootView, id);
      if (vSeparator == null) {
        break missingId;
      }

      // The cast runs only after every lookup succeeded, so a missing child is reported ahead of a
      // wrong root type.
      return new LayoutAddBarcodeFieldBinding((RelativeLayout) rootView, etCustomFieldValue,
          imgSaveDelete, llSaveDelete, tvCustomFieldLabel, vSeparator);
    }
    // A layout without vSeparator throws a NullPointerException whose message ends in
    // id/vSeparator.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
