/*
 * Binds the activity_otp layout, rooted at a LinearLayout, to typed fields for its nine required
 * child views; four of these are MaterialEditText inputs from the app's plugin package. Either
 * inflate overload leads to bind, which is also the entry point for an already inflated view. bind
 * looks the ids up one by one and either returns a complete binding or throws with the resource
 * name of the first id that is missing. No field is ever null on a returned binding.
 */
package com.obvalin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvalin.R;
import com.obvalin.plugin.MaterialEditText;

public final class ActivityOtpBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnVerify;

  /**
   * etOTP1 to etOTP4 are four separate fields rather than an array, so code that reads or clears
   * the inputs in order has to name each one.
   */
  @NonNull
  public final MaterialEditText etOTP1;

  @NonNull
  public final MaterialEditText etOTP2;

  @NonNull
  public final MaterialEditText etOTP3;

  @NonNull
  public final MaterialEditText etOTP4;

  @NonNull
  public final TextView tvEnterOtpLabel;

  @NonNull
  public final TextView tvLogout;

  @NonNull
  public final TextView tvResendOTP;

  @NonNull
  public final TextView tvVerifyMobileTitle;

  private ActivityOtpBinding(@NonNull LinearLayout rootView, @NonNull Button btnVerify,
      @NonNull MaterialEditText etOTP1, @NonNull MaterialEditText etOTP2,
      @NonNull MaterialEditText etOTP3, @NonNull MaterialEditText etOTP4,
      @NonNull TextView tvEnterOtpLabel, @NonNull TextView tvLogout,
      @NonNull TextView tvResendOTP, @NonNull TextView tvVerifyMobileTitle) {
    this.rootView = rootView;
    this.btnVerify = btnVerify;
    this.etOTP1 = etOTP1;
    this.etOTP2 = etOTP2;
    this.etOTP3 = etOTP3;
    this.etOTP4 = etOTP4;
    this.tvEnterOtpLabel = tvEnterOtpLabel;
    this.tvLogout = tvLogout;
    this.tvResendOTP = tvResendOTP;
    this.tvVerifyMobileTitle = tvVerifyMobileTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOtpBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, giving a detached root that the caller
    // places itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOtpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches through the inflater. The root is added to parent afterwards only
    // when asked, so bind always gets the layout's own root.
    View root = inflater.inflate(R.layout.activity_otp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOtpBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.btnVerify;
      Button btnVerify = ViewBindings.findChildViewById(rootView, id);
      if (btnVerify == null) {
        break missingId;
      }

      // The four inputs are checked in order from 1 to 4. When several are absent, the exception
      // names the lowest-numbered one; for example, if etOTP2 and etOTP4 are missing, only etOTP2
      // is reported.
      id = R.id.etOTP1;
      MaterialEditText etOTP1 = ViewBindings.findChildViewById(rootView, id);
      if (etOTP1 == null) {
        break missingId;
      }

      id = R.id.etOTP2;
      MaterialEditText etOTP2 = ViewBindings.findChildViewById(rootView, id);
      if (etOTP2 == null) {
        break missingId;
      }

      id = R.id.etOTP3;
      MaterialEditText etOTP3 = ViewBindings.findChildViewById(rootView, id);
      if (etOTP3 == null) {
        break missingId;
      }

      id = R.id.etOTP4;
      MaterialEditText etOTP4 = ViewBindings.findChildViewById(rootView, id);
      if (etOTP4 == null) {
        break missingId;
      }

      id = R.id.tvEnterOtpLabel;
      TextView tvEnterOtpLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvEnterOtpLabel == null) {
        break missingId;
      }

      id = R.id.tvLogout;
      TextView tvLogout = ViewBindings.findChildViewById(rootView, id);
      if (tvLogout == null) {
        break missingId;
      }

      id = R.id.tvResendOTP;
      TextView tvResendOTP = ViewBindings.findChildViewById(rootView, id);
      if (tvResendOTP == null) {
        break missingId;
      }

      id = R.id.tvVerifyMobileTitle;
      TextView tvVerifyMobileTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvVerifyMobileTitle == null) {
        break missingId;
      }

      // The cast needs a LinearLayout root; a different root class fails here with
      // ClassCastException, not with the missing-id message.
      return new ActivityOtpBinding((LinearLayout) rootView, btnVerify, etOTP1, etOTP2, etOTP3,
          etOTP4, tvEnterOtpLabel, tvLogout, tvResendOTP, tvVerifyMobileTitle);
    }
    // getResourceName can itself throw if id has no resource entry. In that case its exception
    // replaces the NullPointerException below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
