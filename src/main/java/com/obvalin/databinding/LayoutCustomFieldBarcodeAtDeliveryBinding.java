/*
 * Binds the delivery barcode custom-field layout. The single-argument inflate delegates to the
 * three-argument one, which inflates R.layout.layout_custom_field_barcode_at_delivery without
 * attaching, optionally adds the root to parent, and calls bind. bind looks up six child views
 * below the LinearLayout root in a fixed order and builds the binding only if all are present;
 * otherwise it throws with the first missing id's resource name.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvalin.R;

public final class LayoutCustomFieldBarcodeAtDeliveryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llScanBarCodeAtDelivery;

  /**
   * Declared as AppCompatImageView while verifyIV is a plain ImageView, so the view with this id
   * must actually be an AppCompatImageView or subclass for the assignment in bind to succeed.
   */
  @NonNull
  public final AppCompatImageView scanBarCodeIVAtDelivery;

  @NonNull
  public final TextView tvBarcodeCustomFieldLabel;

  @NonNull
  public final TextView tvBarcodeRequiredAtDelivery;

  @NonNull
  public final ImageView verifyIV;

  @NonNull
  public final TextView verifyTV;

  /**
   * Only bind calls this; the three TextView parameters share a type, so the order bind passes
   * them in decides which field each lands in.
   */
  private LayoutCustomFieldBarcodeAtDeliveryBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llScanBarCodeAtDelivery,
      @NonNull AppCompatImageView scanBarCodeIVAtDelivery,
      @NonNull TextView tvBarcodeCustomFieldLabel, @NonNull TextView tvBarcodeRequiredAtDelivery,
      @NonNull ImageView verifyIV, @NonNull TextView verifyTV) {
    this.rootView = rootView;
    this.llScanBarCodeAtDelivery = llScanBarCodeAtDelivery;
    this.scanBarCodeIVAtDelivery = scanBarCodeIVAtDelivery;
    this.tvBarcodeCustomFieldLabel = tvBarcodeCustomFieldLabel;
    this.tvBarcodeRequiredAtDelivery = tvBarcodeRequiredAtDelivery;
    this.verifyIV = verifyIV;
    this.verifyTV = verifyTV;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Leaves the root unattached and without parent layout params; the caller adds getRoot() itself.
   */
  @NonNull
  public static LayoutCustomFieldBarcodeAtDeliveryBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCustomFieldBarcodeAtDeliveryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the returned view is this layout's root, which bind expects, not
    // parent.
    View root = inflater.inflate(R.layout.layout_custom_field_barcode_at_delivery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCustomFieldBarcodeAtDeliveryBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the error.
    int id;
    // Lookups stop at the first null: if llScanBarCodeAtDelivery is present but
    // scanBarCodeIVAtDelivery is not, id is R.id.scanBarCodeIVAtDelivery when the block is left
    // and the later four ids are never checked.
    missingId: {
      id = R.id.llScanBarCodeAtDelivery;
      LinearLayout llScanBarCodeAtDelivery = ViewBindings.findChildViewById(rootView, id);
      if (llScanBarCodeAtDelivery == null) {
        break missingId;
      }

      id = R.id.scanBarCodeIVAtDelivery;
      AppCompatImageView scanBarCodeIVAtDelivery = ViewBindings.findChildViewById(rootView, id);
      if (scanBarCodeIVAtDelivery == null) {
        break missingId;
      }

      id = R.id.tvBarcodeCustomFieldLabel;
      TextView tvBarcodeCustomFieldLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvBarcodeCustomFieldLabel == null) {
        break missingId;
      }

      id = R.id.tvBarcodeRequiredAtDelivery;
      TextView tvBarcodeRequiredAtDelivery = ViewBindings.findChildViewById(rootView, id);
      if (tvBarcodeRequiredAtDelivery == null) {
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

      // The root cast happens only after all six lookups succeed.
      return new LayoutCustomFieldBarcodeAtDeliveryBinding((LinearLayout) rootView,
          llScanBarCodeAtDelivery, scanBarCodeIVAtDelivery, tvBarcodeCustomFieldLabel,
          tvBarcodeRequiredAtDelivery, verifyIV, verifyTV);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
