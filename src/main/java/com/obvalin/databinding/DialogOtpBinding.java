/*
 * Gives typed access to the views of the dialog_otp layout. inflate turns the layout into a view
 * tree and hands its root to bind. bind looks up ten child views by id and wraps them, with the
 * root, in one immutable object. Callers can also pass bind a tree inflated elsewhere; both paths
 * end in bind. So a tree lacking any of the ids fails the same way, with a NullPointerException
 * naming the first id not found.
 */
package com.obvalin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvalin.R;
import com.obvalin.plugin.MaterialEditText;

/**
 * The constructor is private, so bind is the only way to make an instance, and every field refers
 * to a view that was present when the binding was made.
 */
public final class DialogOtpBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final MaterialEditText etOTP1;

  @NonNull
  public final MaterialEditText etOTP2;

  @NonNull
  public final MaterialEditText etOTP3;

  @NonNull
  public final MaterialEditText etOTP4;

  @NonNull
  public final ProgressBar otpDialogProgress;

  @NonNull
  public final TextView otpDialogTvError;

  @NonNull
  public final TextView tvOtpLabel;

  @NonNull
  public final TextView tvOtpTitle;

  @NonNull
  public final View vSeparator;

  private DialogOtpBinding(@NonNull LinearLayout rootView, @NonNull Button btnCancel,
      @NonNull MaterialEditText etOTP1, @NonNull MaterialEditText etOTP2,
      @NonNull MaterialEditText etOTP3, @NonNull MaterialEditText etOTP4,
      @NonNull ProgressBar otpDialogProgress, @NonNull TextView otpDialogTvError,
      @NonNull TextView tvOtpLabel, @NonNull TextView tvOtpTitle, @NonNull View vSeparator) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.etOTP1 = etOTP1;
    this.etOTP2 = etOTP2;
    this.etOTP3 = etOTP3;
    this.etOTP4 = etOTP4;
    this.otpDialogProgress = otpDialogProgress;
    this.otpDialogTvError = otpDialogTvError;
    this.tvOtpLabel = tvOtpLabel;
    this.tvOtpTitle = tvOtpTitle;
    this.vSeparator = vSeparator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogOtpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOtpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here because inflating with it true would return the parent instead of
    // the layout's own top view, and bind needs that top view. A non-null parent still supplies
    // layout params. When attachToParent is true the parent must be non-null, since addView is
    // called on it.
    View root = inflater.inflate(R.layout.dialog_otp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogOtpBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block; id then names the view that was not found.
    int id;
    missingId: {
      id = R.id.btnCancel;
      // Lookups run in this fixed order, so when several ids are missing the message names the
      // earliest. For example, with etOTP1 and etOTP3 both absent, id still holds R.id.etOTP1 at
      // the break.
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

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

      id = R.id.otp_dialog_progress;
      ProgressBar otpDialogProgress = ViewBindings.findChildViewById(rootView, id);
      if (otpDialogProgress == null) {
        break missingId;
      }

      id = R.id.otp_dialog_tv_error;
      TextView otpDialogTvError = ViewBindings.findChildViewById(rootView, id);
      if (otpDialogTvError == null) {
        break missingId;
      }

      id = R.id.tv_otp_label;
      TextView tvOtpLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvOtpLabel == null) {
        break missingId;
      }

      id = R.id.tv_otp_title;
      TextView tvOtpTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvOtpTitle == null) {
        break missingId;
      }

      id = R.id.vSeparator;
      View vSeparator = ViewBindings.findChildViewById(rootView, id);
      if (vSeparator == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other root type fails this cast with a
      // ClassCastException, even after every lookup has succeeded.
      return new DialogOtpBinding((LinearLayout) rootView, btnCancel, etOTP1, etOTP2, etOTP3, etOTP4,
          otpDialogProgress, otpDialogTvError, tvOtpLabel, tvOtpTitle, vSeparator);
    }
    // Reached only through a break. getResourceName turns the numeric id into a readable name of
    // the form package:type/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
