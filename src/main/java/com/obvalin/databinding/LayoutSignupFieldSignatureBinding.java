/*
 * Gives typed access to the signature field layout, which has an image, a label, a required marker
 * and a separator. Both inflate overloads inflate layout_signup_field_signature and pass the tree
 * to bind. bind takes clSignatureField from the root itself and resolves the other four views by
 * id in order. A missing child aborts with its resource name. The same ConstraintLayout is exposed
 * both as clSignatureField and through getRoot.
 */
package com.obvalin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvalin.R;

public final class LayoutSignupFieldSignatureBinding implements ViewBinding {
  /**
   * The same object as clSignatureField. The constructor receives rootView twice.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clSignatureField;

  @NonNull
  public final ImageView ivSignatureField;

  @NonNull
  public final TextView tvCustomFieldLabel;

  @NonNull
  public final TextView tvRequired;

  @NonNull
  public final View vSeparator;

  private LayoutSignupFieldSignatureBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clSignatureField, @NonNull ImageView ivSignatureField,
      @NonNull TextView tvCustomFieldLabel, @NonNull TextView tvRequired, @NonNull View vSeparator) {
    this.rootView = rootView;
    this.clSignatureField = clSignatureField;
    this.ivSignatureField = ivSignatureField;
    this.tvCustomFieldLabel = tvCustomFieldLabel;
    this.tvRequired = tvRequired;
    this.vSeparator = vSeparator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSignupFieldSignatureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSignupFieldSignatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached by inflate. The parent, which must be non-null when attachToParent is true,
    // receives the view through addView below.
    View root = inflater.inflate(R.layout.layout_signup_field_signature, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSignupFieldSignatureBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // The field is the root view itself, not a looked-up child, so it can never be missing. A
      // root that is not a ConstraintLayout throws ClassCastException before any child is checked.
      ConstraintLayout clSignatureField = (ConstraintLayout) rootView;

      // Only these four children can be reported missing.
      id = R.id.ivSignatureField;
      ImageView ivSignatureField = ViewBindings.findChildViewById(rootView, id);
      if (ivSignatureField == null) {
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

      // rootView is passed twice, once as the private root and once as clSignatureField, so both
      // refer to one view.
      return new LayoutSignupFieldSignatureBinding((ConstraintLayout) rootView, clSignatureField,
          ivSignatureField, tvCustomFieldLabel, tvRequired, vSeparator);
    }
    // For example, if ivSignatureField and tvCustomFieldLabel resolve but tvRequired does not, the
    // message names tvRequired and vSeparator is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
