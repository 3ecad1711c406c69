/*
 * Exposes a LinearLayout root plus six required views: an ImageView, three RelativeLayouts and two
 * TextViews. Both inflate overloads end in bind. bind checks the children one after another and
 * builds the binding only when all six exist; otherwise it throws with the resource name of the
 * first missing id. The fields are final and public, so callers read views directly but cannot
 * point them at another tree.
 */
package com.obvalin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvalin.R;

public final class AppOptionalFieldsSignatureBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The field is typed as ImageView, so the view found under this id must be an ImageView or a
   * subclass. Anything else fails with a ClassCastException at its assignment in bind.
   */
  @NonNull
  public final ImageView imgSignature;

  @NonNull
  public final RelativeLayout rlAddSignature;

  /**
   * rlAddSignature, rlSignatureImage and rlSignatureProgress are three separate children, each
   * found by its own id. Giving two of them the same id would bind both fields to whichever view
   * the lookup reaches first.
   */
  @NonNull
  public final RelativeLayout rlSignatureImage;

  @NonNull
  public final RelativeLayout rlSignatureProgress;

  @NonNull
  public final TextView tvSignatureLabel;

  @NonNull
  public final TextView tvSignatureRequired;

  private AppOptionalFieldsSignatureBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgSignature, @NonNull RelativeLayout rlAddSignature,
      @NonNull RelativeLayout rlSignatureImage, @NonNull RelativeLayout rlSignatureProgress,
      @NonNull TextView tvSignatureLabel, @NonNull TextView tvSignatureRequired) {
    this.rootView = rootView;
    this.imgSignature = imgSignature;
    this.rlAddSignature = rlAddSignature;
    this.rlSignatureImage = rlSignatureImage;
    this.rlSignatureProgress = rlSignatureProgress;
    this.tvSignatureLabel = tvSignatureLabel;
    this.tvSignatureRequired = tvSignatureRequired;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppOptionalFieldsSignatureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppOptionalFieldsSignatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent while passing false keeps the parent's layout parameters
    // without adding the view. The addView call below then attaches it only on request.
    View root = inflater.inflate(R.layout.app_optional_fields_signature, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppOptionalFieldsSignatureBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below with its id.
    int id;
    // Six lookups run in order. For example, if imgSignature and rlAddSignature exist but
    // rlSignatureImage is missing, id holds R.id.rlSignatureImage when the block is left, and the
    // last three lookups never run.
    missingId: {
      id = R.id.imgSignature;
      ImageView imgSignature = ViewBindings.findChildViewById(rootView, id);
      if (imgSignature == null) {
        break missingId;
      }

      id = R.id.rlAddSignature;
      RelativeLayout rlAddSignature = ViewBindings.findChildViewById(rootView, id);
      if (rlAddSignature == null) {
        break missingId;
      }

      id = R.id.rlSignatureImage;
      RelativeLayout rlSignatureImage = ViewBindings.findChildViewById(rootView, id);
      if (rlSignatureImage == null) {
        break missingId;
      }

      id = R.id.rlSignatureProgress;
      RelativeLayout rlSignatureProgress = ViewBindings.findChildViewById(rootView, id);
      if (rlSignatureProgress == null) {
        break missingId;
      }

      id = R.id.tvSignatureLabel;
      TextView tvSignatureLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvSignatureLabel == null) {
        break missingId;
      }

      id = R.id.tvSignatureRequired;
      TextView tvSignatureRequired = ViewBindings.findChildViewById(rootView, id);
      if (tvSignatureRequired == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a non-LinearLayout root throws
      // ClassCastException here after all six children were found.
      return new AppOptionalFieldsSignatureBinding((LinearLayout) rootView, imgSignature,
          rlAddSignature, rlSignatureImage, rlSignatureProgress, tvSignatureLabel,
          tvSignatureRequired);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix joined to the resource name of the first missing id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
