/*
 * Binds re_verification, a RelativeLayout root with one Button and three TextViews, to typed
 * fields. The inflate overloads build the tree and call bind; bind finds each child by ID,
 * building the object only if all four exist, and otherwise throws with the missing view's
 * resource name.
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

public final class ReVerificationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnRestartVerification;

  @NonNull
  public final TextView tvLogoutLabel;

  @NonNull
  public final TextView tvReVerification;

  @NonNull
  public final TextView tvReVerificationReason;

  /**
   * Private; bind is the only caller, so each field is non-null once an instance exists.
   */
  private ReVerificationBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnRestartVerification, @NonNull TextView tvLogoutLabel,
      @NonNull TextView tvReVerification, @NonNull TextView tvReVerificationReason) {
    this.rootView = rootView;
    this.btnRestartVerification = btnRestartVerification;
    this.tvLogoutLabel = tvLogoutLabel;
    this.tvReVerification = tvReVerification;
    this.tvReVerificationReason = tvReVerificationReason;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReVerificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReVerificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, supplies layout parameters; attaching happens separately so the view
    // returned by inflate is the layout's own root rather than parent.
    View root = inflater.inflate(R.layout.re_verification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReVerificationBinding bind(@NonNull View rootView) {
    int id;
    // The order of lookups decides which ID is reported when several are missing: if
    // btnRestartVerification and tvReVerificationReason are both absent, only
    // btnRestartVerification is named.
    missingId: {
      id = R.id.btnRestartVerification;
      Button btnRestartVerification = ViewBindings.findChildViewById(rootView, id);
      if (btnRestartVerification == null) {
        break missingId;
      }

      id = R.id.tvLogoutLabel;
      TextView tvLogoutLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLogoutLabel == null) {
        break missingId;
      }

      id = R.id.tvReVerification;
      TextView tvReVerification = ViewBindings.findChildViewById(rootView, id);
      if (tvReVerification == null) {
        break missingId;
      }

      id = R.id.tvReVerificationReason;
      TextView tvReVerificationReason = ViewBindings.findChildViewById(rootView, id);
      if (tvReVerificationReason == null) {
        break missingId;
      }

      return new ReVerificationBinding((RelativeLayout) rootView, btnRestartVerification,
          tvLogoutLabel, tvReVerification, tvReVerificationReason);
    }
    // Converts the stored numeric ID to its package:type/entry name so the exception text is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
