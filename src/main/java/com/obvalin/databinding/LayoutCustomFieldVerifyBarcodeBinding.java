/*
 * Binds the layout_custom_field_verify_barcode layout to typed references for its LinearLayout
 * root, a RecyclerView, an AppCompatImageView and two TextViews. inflate builds the tree detached,
 * attaches it if asked and passes the root to bind. bind looks up the four children by id and
 * returns a binding only when all are present; otherwise it throws naming the first absent id.
 */
package com.obvalin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvalin.R;

public final class LayoutCustomFieldVerifyBarcodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvVerifyBarcode;

  @NonNull
  public final AppCompatImageView scanBarCodeIV;

  @NonNull
  public final TextView tvCustomFieldLabel;

  @NonNull
  public final TextView tvRequired;

  private LayoutCustomFieldVerifyBarcodeBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvVerifyBarcode, @NonNull AppCompatImageView scanBarCodeIV,
      @NonNull TextView tvCustomFieldLabel, @NonNull TextView tvRequired) {
    this.rootView = rootView;
    this.rvVerifyBarcode = rvVerifyBarcode;
    this.scanBarCodeIV = scanBarCodeIV;
    this.tvCustomFieldLabel = tvCustomFieldLabel;
    this.tvRequired = tvRequired;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCustomFieldVerifyBarcodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and does not attach; the caller adds the root to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCustomFieldVerifyBarcodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that inflate returns the layout root, which bind needs; the
    // parent only provides layout params.
    View root = inflater.inflate(R.layout.layout_custom_field_verify_barcode, parent, false);
    if (attachToParent) {
      // Attaching needs a non-null parent whenever attachToParent is true, and it happens before
      // bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCustomFieldVerifyBarcodeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The four ids are tried in alphabetical order of field name; a null breaks out with id still
    // set to the id that failed.
    missingId: {
      id = R.id.rvVerifyBarcode;
      // The RecyclerView is held directly, so callers can set its adapter and layout manager
      // without a cast.
      RecyclerView rvVerifyBarcode = ViewBindings.findChildViewById(rootView, id);
      if (rvVerifyBarcode == null) {
        break missingId;
      }

      id = R.id.scanBarCodeIV;
      AppCompatImageView scanBarCodeIV = ViewBindings.findChildViewById(rootView, id);
      if (scanBarCodeIV == null) {
        break missingId;
      }

      id = R.id.tvCustomFieldLabel;
      TextView tvCustomFieldLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomFieldLabel == null) {
        break missingId;
      }

      id = R.id.tvRequired;
      TextView tvRequired = ViewBindings.findChildViewById(rootView, id);
      if (tvRequired == null) {
        break missingId;
      }

      // The root must be a LinearLayout or a subclass of it, or this cast throws
      // ClassCastException.
      return new LayoutCustomFieldVerifyBarcodeBinding((LinearLayout) rootView, rvVerifyBarcode,
          scanBarCodeIV, tvCustomFieldLabel, tvRequired);
    }
    // Example: if scanBarCodeIV is missing, only rvVerifyBarcode has been found, id stays
    // R.id.scanBarCodeIV, and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
