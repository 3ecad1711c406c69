/*
 * Binds the activity_delete_account layout to typed fields for its button, back container, action
 * bar and text views. inflate creates the tree from R.layout.activity_delete_account and passes
 * its root to bind. bind resolves eight ids in a fixed order and builds the instance through the
 * private constructor only when all of them are found. The first absent id aborts with a
 * NullPointerException naming that resource.
 */
package com.obvalin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvalin.R;

/**
 * All fields are final and set once by the constructor, so the references never change after bind
 * returns.
 */
public final class ActivityDeleteAccountBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnDeleteAccount;

  @NonNull
  public final LinearLayout llBack;

  @NonNull
  public final RelativeLayout rlActionBar;

  @NonNull
  public final TextView tvDetails;

  @NonNull
  public final TextView tvDisclaimer;

  /**
   * Typed TextView like the other text fields; btnDeleteAccount is the only Button.
   */
  @NonNull
  public final TextView tvDontDelete;

  @NonNull
  public final TextView tvLogout;

  @NonNull
  public final TextView tvProfileTitle;

  private ActivityDeleteAccountBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnDeleteAccount, @NonNull LinearLayout llBack,
      @NonNull RelativeLayout rlActionBar, @NonNull TextView tvDetails,
      @NonNull TextView tvDisclaimer, @NonNull TextView tvDontDelete, @NonNull TextView tvLogout,
      @NonNull TextView tvProfileTitle) {
    this.rootView = rootView;
    this.btnDeleteAccount = btnDeleteAccount;
    this.llBack = llBack;
    this.rlActionBar = rlActionBar;
    this.tvDetails = tvDetails;
    this.tvDisclaimer = tvDisclaimer;
    this.tvDontDelete = tvDontDelete;
    this.tvLogout = tvLogout;
    this.tvProfileTitle = tvProfileTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeleteAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeleteAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout root, and attaching, if requested, happens on
    // the next line.
    View root = inflater.inflate(R.layout.activity_delete_account, parent, false);
    // Requires a non-null parent when true; the view is added before bind runs, so it stays
    // attached even if bind then throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeleteAccountBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // A break jumps past the return to the error lines after this block.
    missingId: {
      id = R.id.btnDeleteAccount;
      Button btnDeleteAccount = ViewBindings.findChildViewById(rootView, id);
      if (btnDeleteAccount == null) {
        break missingId;
      }

      id = R.id.llBack;
      LinearLayout llBack = ViewBindings.findChildViewById(rootView, id);
      if (llBack == null) {
        break missingId;
      }

      id = R.id.rlActionBar;
      RelativeLayout rlActionBar = ViewBindings.findChildViewById(rootView, id);
      if (rlActionBar == null) {
        break missingId;
      }

      id = R.id.tvDetails;
      TextView tvDetails = ViewBindings.findChildViewById(rootView, id);
      if (tvDetails == null) {
        break missingId;
      }

      id = R.id.tvDisclaimer;
      TextView tvDisclaimer = ViewBindings.findChildViewById(rootView, id);
      if (tvDisclaimer == null) {
        break missingId;
      }

      id = R.id.tvDontDelete;
      TextView tvDontDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDontDelete == null) {
        break missingId;
      }

      id = R.id.tvLogout;
      TextView tvLogout = ViewBindings.findChildViewById(rootView, id);
      if (tvLogout == null) {
        break missingId;
      }

      id = R.id.tvProfileTitle;
      TextView tvProfileTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvProfileTitle == null) {
        break missingId;
      }

      // Casting the root assumes the layout's top element is a RelativeLayout, and any other type
      // throws ClassCastException here.
      return new ActivityDeleteAccountBinding((RelativeLayout) rootView, btnDeleteAccount, llBack,
          rlActionBar, tvDetails, tvDisclaimer, tvDontDelete, tvLogout, tvProfileTitle);
    }
    // A layout lacking tvDisclaimer, for example, passes the first four lookups and is reported
    // here by the full resource name of R.id.tvDisclaimer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
