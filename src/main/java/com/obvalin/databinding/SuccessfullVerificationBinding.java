/*
 * Binds the successfull_verification layout: inflate builds it from
 * R.layout.successfull_verification and passes the root to bind. bind looks up one Button and
 * three TextViews by id, in that order, and hands them, together with the root cast to
 * RelativeLayout, to the private constructor. A missing view stops bind at the first gap with a
 * NullPointerException naming it.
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

public final class SuccessfullVerificationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnContinue;

  @NonNull
  public final TextView tvLogoutSuccessful;

  @NonNull
  public final TextView tvSuccessfulAccount;

  @NonNull
  public final TextView tvSuccessfull;

  /**
   * Private, so bind is the only place instances are made; the three TextView parameters share a
   * type, so their order must match the call in bind.
   */
  private SuccessfullVerificationBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnContinue, @NonNull TextView tvLogoutSuccessful,
      @NonNull TextView tvSuccessfulAccount, @NonNull TextView tvSuccessfull) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.tvLogoutSuccessful = tvLogoutSuccessful;
    this.tvSuccessfulAccount = tvSuccessfulAccount;
    this.tvSuccessfull = tvSuccessfull;
  }

  @NonNull
  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SuccessfullVerificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must be non-null because addView is invoked on it; the
   * inflater gets parent only for LayoutParams and never attaches by itself.
   */
  @NonNull
  public static SuccessfullVerificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.successfull_verification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root is cast to RelativeLayout only in the final return, after all four lookups succeed,
   * so a missing view is reported before a wrong root type would be.
   */
  @NonNull
  public static SuccessfullVerificationBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error below.
    int id;
    missingId: {
      id = R.id.btnContinue;
      Button btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.tvLogoutSuccessful;
      TextView tvLogoutSuccessful = ViewBindings.findChildViewById(rootView, id);
      if (tvLogoutSuccessful == null) {
        break missingId;
      }

      id = R.id.tvSuccessfulAccount;
      TextView tvSuccessfulAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvSuccessfulAccount == null) {
        break missingId;
      }

      id = R.id.tvSuccessfull;
      TextView tvSuccessfull = ViewBindings.findChildViewById(rootView, id);
      if (tvSuccessfull == null) {
        break missingId;
      }

      return new SuccessfullVerificationBinding((RelativeLayout) rootView, btnContinue,
          tvLogoutSuccessful, tvSuccessfulAccount, tvSuccessfull);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
