/*
 * Holds typed references to the views of the signature_pad layout: a RelativeLayout root
 * containing a SignaturePad, four TextViews, one LinearLayout and two nested RelativeLayouts.
 * Callers either inflate the layout through one of the inflate overloads, which both end in bind,
 * or pass an already inflated view straight to bind. bind resolves every field once and fails fast
 * on the first view it cannot find, so a constructed instance never carries a null reference.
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

import com.github.gcacace.signaturepad.views.SignaturePad;
import com.obvalin.R;

public final class SignaturePadBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llSignatureBottom;

  @NonNull
  public final RelativeLayout rlSaveReset;

  @NonNull
  public final RelativeLayout rlUploadSignature;

  @NonNull
  public final SignaturePad spSignaturePad;

  @NonNull
  public final TextView tvBack;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvHeader;

  @NonNull
  public final TextView tvReset;

  /**
   * Private so that instances come only from bind, which has already null-checked every argument
   * it passes in.
   */
  private SignaturePadBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout llSignatureBottom, @NonNull RelativeLayout rlSaveReset,
      @NonNull RelativeLayout rlUploadSignature, @NonNull SignaturePad spSignaturePad,
      @NonNull TextView tvBack, @NonNull TextView tvCancel, @NonNull TextView tvHeader,
      @NonNull TextView tvReset) {
    this.rootView = rootView;
    this.llSignatureBottom = llSignatureBottom;
    this.rlSaveReset = rlSaveReset;
    this.rlUploadSignature = rlUploadSignature;
    this.spSignaturePad = spSignaturePad;
    this.tvBack = tvBack;
    this.tvCancel = tvCancel;
    this.tvHeader = tvHeader;
    this.tvReset = tvReset;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SignaturePadBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to resolve the root's layout_* attributes
    // against, and nothing is attached; the caller places getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SignaturePadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated detached and attached by hand below, because inflating with attachToRoot
    // true returns the parent instead of the layout root, and bind would then search under the
    // wrong view.
    View root = inflater.inflate(R.layout.signature_pad, parent, false);
    // attachToParent true requires a non-null parent, otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SignaturePadBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: each failed lookup breaks out with id still holding the ID that was not
    // found, so the code after the block reports the first missing view in lookup order.
    missingId: {
      id = R.id.llSignatureBottom;
      LinearLayout llSignatureBottom = ViewBindings.findChildViewById(rootView, id);
      if (llSignatureBottom == null) {
        break missingId;
      }

      id = R.id.rlSaveReset;
      RelativeLayout rlSaveReset = ViewBindings.findChildViewById(rootView, id);
      if (rlSaveReset == null) {
        break missingId;
      }

      id = R.id.rlUploadSignature;
      RelativeLayout rlUploadSignature = ViewBindings.findChildViewById(rootView, id);
      if (rlUploadSignature == null) {
        break missingId;
      }

      id = R.id.spSignaturePad;
      SignaturePad spSignaturePad = ViewBindings.findChildViewById(rootView, id);
      if (spSignaturePad == null) {
        break missingId;
      }

      id = R.id.tvBack;
      TextView tvBack = ViewBindings.findChildViewById(rootView, id);
      if (tvBack == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvHeader;
      TextView tvHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvHeader == null) {
        break missingId;
      }

      id = R.id.tvReset;
      TextView tvReset = ViewBindings.findChildViewById(rootView, id);
      if (tvReset == null) {
        break missingId;
      }

      // The cast throws ClassCastException if bind is handed a root that is not a RelativeLayout,
      // for example a view inflated from some other layout.
      return new SignaturePadBinding((RelativeLayout) rootView, llSignatureBottom, rlSaveReset,
          rlUploadSignature, spSignaturePad, tvBack, tvCancel, tvHeader, tvReset);
    }
    // Reached only through a break. Example: if spSignaturePad is absent, the four lookups before
    // it succeed, id is R.id.spSignaturePad, getResourceName yields a name of the form
    // package:id/spSignaturePad, and tvBack onward are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
