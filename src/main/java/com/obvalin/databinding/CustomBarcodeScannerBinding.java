/*
 * Binds the barcode scanner layout: a journeyapps BarcodeView surface, its ViewfinderView overlay,
 * a barcode EditText, a done Button and a close LinearLayout. Bindings whose layout has its own
 * root inflate that layout separately. This inflate instead adds the layout's views straight into
 * the supplied parent and then binds that parent, so the parent becomes the root and is required.
 * bind checks five ids in order and throws an exception naming the first one that is absent.
 */
package com.obvalin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.journeyapps.barcodescanner.BarcodeView;
import com.journeyapps.barcodescanner.ViewfinderView;
import com.obvalin.R;

public final class CustomBarcodeScannerBinding implements ViewBinding {
  /**
   * Typed as plain View because the root is whatever container the layout was added into, not a
   * view the layout defines.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final Button btnDone;

  @NonNull
  public final EditText etBarcode;

  @NonNull
  public final LinearLayout llClose;

  @NonNull
  public final BarcodeView zxingBarcodeSurface;

  @NonNull
  public final ViewfinderView zxingViewfinderView;

  private CustomBarcodeScannerBinding(@NonNull View rootView, @NonNull Button btnDone,
      @NonNull EditText etBarcode, @NonNull LinearLayout llClose,
      @NonNull BarcodeView zxingBarcodeSurface, @NonNull ViewfinderView zxingViewfinderView) {
    this.rootView = rootView;
    this.btnDone = btnDone;
    this.etBarcode = etBarcode;
    this.llClose = llClose;
    this.zxingBarcodeSurface = zxingBarcodeSurface;
    this.zxingViewfinderView = zxingViewfinderView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomBarcodeScannerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked explicitly despite @NonNull, since the annotation is not enforced at run time and
    // this layout is never inflated on its own.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate with a non-null root attaches the inflated content to parent, so
    // the lookups in bind search the parent's subtree.
    inflater.inflate(R.layout.custom_barcode_scanner, parent);
    // Binds parent rather than the inflated result, so getRoot returns the caller's own container.
    return bind(parent);
  }

  @NonNull
  public static CustomBarcodeScannerBinding bind(@NonNull View rootView) {
    // Holds the last id tried, so after a break the error path knows which view was missing.
    int id;
    missingId: {
      id = R.id.btnDone;
      Button btnDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

      id = R.id.etBarcode;
      EditText etBarcode = ViewBindings.findChildViewById(rootView, id);
      if (etBarcode == null) {
        break missingId;
      }

      id = R.id.llClose;
      LinearLayout llClose = ViewBindings.findChildViewById(rootView, id);
      if (llClose == null) {
        break missingId;
      }

      id = R.id.zxing_barcode_surface;
      BarcodeView zxingBarcodeSurface = ViewBindings.findChildViewById(rootView, id);
      if (zxingBarcodeSurface == null) {
        break missingId;
      }

      id = R.id.zxing_viewfinder_view;
      ViewfinderView zxingViewfinderView = ViewBindings.findChildViewById(rootView, id);
      if (zxingViewfinderView == null) {
        break missingId;
      }

      // No cast of the root is needed here, because it is stored as a plain View.
      return new CustomBarcodeScannerBinding(rootView, btnDone, etBarcode, llClose,
          zxingBarcodeSurface, zxingViewfinderView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
