/*
 * Binds the verification_failed layout: bind looks up btnLogutSuccess, tvFailReason and
 * tvVerificationFailed by id, in that order. If all three exist, it builds the binding around the
 * root cast to RelativeLayout. inflate creates the tree from R.layout.verification_failed,
 * optionally adds it to parent, then calls bind. The first missing id ends bind with a
 * NullPointerException naming it, and later ids are not checked.
 */
package com.obvalin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvalin.R;

public final class VerificationFailedBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnLogutSuccess;

  @NonNull
  public final TextView tvFailReason;

  @NonNull
  public final TextView tvVerificationFailed;

  private VerificationFailedBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnLogutSuccess, @NonNull TextView tvFailReason,
      @NonNull TextView tvVerificationFailed) {
    this.rootView = rootView;
    this.btnLogutSuccess = btnLogutSuccess;
    this.tvFailReason = tvFailReason;
    this.tvVerificationFailed = tvVerificationFailed;
  }

  @NonNull
  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VerificationFailedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must be non-null, as addView is called on it after inflation.
   */
  @NonNull
  public static VerificationFailedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.verification_failed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VerificationFailedBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error below.
    int id;
    missingId: {
      id = R.id.btnLogutSuccess;
      Button btnLogutSuccess = ViewBindings.findChildViewById(rootView, id);
      if (btnLogutSuccess == null) {
        break missingId;
      }

      id = R.id.tvFailReason;
      TextView tvFailReason = ViewBindings.findChildViewById(rootView, id);
      if (tvFailReason == null) {
        break missingId;
      }

      id = R.id.tvVerificationFailed;
      TextView tvVerificationFailed = ViewBindings.findChildViewById(rootView, id);
      if (tvVerificationFailed == null) {
        break missingId;
      }

      // The root is cast only once every lookup has succeeded, so a missing view is reported ahead
      // of a wrong root type.
      return new VerificationFailedBinding((RelativeLayout) rootView, btnLogutSuccess,
          tvFailReason, tvVerificationFailed);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
