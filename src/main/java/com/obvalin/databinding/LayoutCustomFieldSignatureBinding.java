/*
 * Binds the layout_custom_field_signature layout to typed references for its LinearLayoutCompat
 * root and six child views. Both inflate overloads build the view tree and hand its root to bind.
 * bind finds each child by id and creates the binding only when all six are present; otherwise it
 * throws and names the first id it could not find. A binding keeps the same view instances for its
 * whole life, so callers read its fields instead of repeating id lookups.
 */
package com.obvalin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvalin.R;

public final class LayoutCustomFieldSignatureBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final ConstraintLayout clSignatureField;

  @NonNull
  public final ImageView ivArrowCustomField;

  @NonNull
  public final TextView tvCustomFieldLabel;

  @NonNull
  public final TextView tvRequired;

  @NonNull
  public final View vSeparator;

  @NonNull
  public final View vSeparatorTop;

  private LayoutCustomFieldSignatureBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ConstraintLayout clSignatureField, @NonNull ImageView ivArrowCustomField,
      @NonNull TextView tvCustomFieldLabel, @NonNull TextView tvRequired, @NonNull View vSeparator,
      @NonNull View vSeparatorTop) {
    this.rootView = rootView;
    this.clSignatureField = clSignatureField;
    this.ivArrowCustomField = ivArrowCustomField;
    this.tvCustomFieldLabel = tvCustomFieldLabel;
    this.tvRequired = tvRequired;
    this.vSeparator = vSeparator;
    this.vSeparatorTop = vSeparatorTop;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCustomFieldSignatureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCustomFieldSignatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so inflate returns the layout's own root; the parent only
    // supplies layout params, and the separate addView does the attaching.
    View root = inflater.inflate(R.layout.layout_custom_field_signature, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCustomFieldSignatureBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Ids are tried in alphabetical order of field name, and the first null breaks out of this
    // block with id still holding the id just tried; reaching the return means all six views were
    // found.
    missingId: {
      id = R.id.clSignatureField;
      ConstraintLayout clSignatureField = ViewBindings.findChildViewById(rootView, id);
      if (clSignatureField == null) {
        break missingId;
      }

      id = R.id.ivArrowCustomField;
      ImageView ivArrowCustomField = ViewBindings.findChildViewById(rootView, id);
      if (ivArrowCustomField == null) {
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

      id = R.id.vSeparator;
      View vSeparator = ViewBindings.findChildViewById(rootView, id);
      if (vSeparator == null) {
        break missingId;
      }

      id = R.id.vSeparatorTop;
      View vSeparatorTop = ViewBindings.findChildViewById(rootView, id);
      if (vSeparatorTop == null) {
        break missingId;
      }

      // The root must be a LinearLayoutCompat; any other root type makes this cast throw
      // ClassCastException.
      return new LayoutCustomFieldSignatureBinding((LinearLayoutCompat) rootView, clSignatureField,
          ivArrowCustomField, tvCustomFieldLabel, tvRequired, vSeparator, vSeparatorTop);
    }
    // Example: if ivArrowCustomField is absent, id still equals R.id.ivArrowCustomField, so the
    // message shows its full resource name rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
