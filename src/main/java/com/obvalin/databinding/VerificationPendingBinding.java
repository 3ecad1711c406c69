/*
 * Wraps the views of the verification_pending layout so callers reach a refresh button, a progress
 * bar and three text views through fields instead of repeated lookups. Both inflate methods build
 * the layout and pass its root to bind, which finds each required child by ID and fails on the
 * first one absent. The root view must be a RelativeLayout, because bind casts it to that type.
 */
package com.obvalin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvalin.R;

public final class VerificationPendingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnRefresh;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvAccountReview;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvPendingLogout;

  private VerificationPendingBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnRefresh, @NonNull ProgressBar progressBar,
      @NonNull TextView tvAccountReview, @NonNull TextView tvMessage,
      @NonNull TextView tvPendingLogout) {
    this.rootView = rootView;
    this.btnRefresh = btnRefresh;
    this.progressBar = progressBar;
    this.tvAccountReview = tvAccountReview;
    this.tvMessage = tvMessage;
    this.tvPendingLogout = tvPendingLogout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VerificationPendingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VerificationPendingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while attaching later lets the inflater build layout params for it, yet
    // returns the layout's own root, which bind needs.
    View root = inflater.inflate(R.layout.verification_pending, parent, false);
    // A true attachToParent requires a non-null parent, otherwise addView is called on null and
    // throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VerificationPendingBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first, so a missing child can be reported by name.
    int id;
    // Breaking out of this labeled block skips the constructor and leaves id naming the first
    // child not found, checked in field order.
    missingId: {
      id = R.id.btnRefresh;
      Button btnRefresh = ViewBindings.findChildViewById(rootView, id);
      if (btnRefresh == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tvAccountReview;
      TextView tvAccountReview = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountReview == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tvPendingLogout;
      TextView tvPendingLogout = ViewBindings.findChildViewById(rootView, id);
      if (tvPendingLogout == null) {
        break missingId;
      }

      return new VerificationPendingBinding((RelativeLayout) rootView, btnRefresh, progressBar,
          tvAccountReview, tvMessage, tvPendingLogout);
    }
    // getResourceName gives the full package:type/name form of the ID, so the message names the
    // view rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
