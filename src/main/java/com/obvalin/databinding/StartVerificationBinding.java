/*
 * Holds references to the start_verification layout: a RelativeLayout root with a Button, a
 * RecyclerView, a LinearLayout and three TextViews. Both inflate overloads produce the root and
 * hand it to bind, which searches for the six children in declaration order and stops at the first
 * absent one with a NullPointerException naming its resource ID. The fields are final and set only
 * by the private constructor, so each binding reflects exactly one root view.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvalin.R;

public final class StartVerificationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnStartVerification;

  @NonNull
  public final LinearLayout llActionBelow;

  /**
   * bind only locates this list; it sets neither an adapter nor a layout manager on it.
   */
  @NonNull
  public final RecyclerView rvVerificationList;

  @NonNull
  public final TextView tvEnterAdditionInfo;

  @NonNull
  public final TextView tvLogoutStartVerification;

  @NonNull
  public final TextView tvNeedForVerification;

  private StartVerificationBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnStartVerification, @NonNull LinearLayout llActionBelow,
      @NonNull RecyclerView rvVerificationList, @NonNull TextView tvEnterAdditionInfo,
      @NonNull TextView tvLogoutStartVerification, @NonNull TextView tvNeedForVerification) {
    this.rootView = rootView;
    this.btnStartVerification = btnStartVerification;
    this.llActionBelow = llActionBelow;
    this.rvVerificationList = rvVerificationList;
    this.tvEnterAdditionInfo = tvEnterAdditionInfo;
    this.tvLogoutStartVerification = tvLogoutStartVerification;
    this.tvNeedForVerification = tvNeedForVerification;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StartVerificationBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a binding whose root is detached; the caller places getRoot() into a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StartVerificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the returned view is the layout root; with true the
    // inflater would return the parent and bind would search under it.
    View root = inflater.inflate(R.layout.start_verification, parent, false);
    // attachToParent true with a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StartVerificationBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: every failed lookup breaks out with id left at the unresolved ID, so the
    // error always names the first missing view in this order.
    missingId: {
      id = R.id.btnStartVerification;
      Button btnStartVerification = ViewBindings.findChildViewById(rootView, id);
      if (btnStartVerification == null) {
        break missingId;
      }

      id = R.id.llActionBelow;
      LinearLayout llActionBelow = ViewBindings.findChildViewById(rootView, id);
      if (llActionBelow == null) {
        break missingId;
      }

      id = R.id.rvVerificationList;
      RecyclerView rvVerificationList = ViewBindings.findChildViewById(rootView, id);
      if (rvVerificationList == null) {
        break missingId;
      }

      id = R.id.tvEnterAdditionInfo;
      TextView tvEnterAdditionInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvEnterAdditionInfo == null) {
        break missingId;
      }

      id = R.id.tvLogoutStartVerification;
      TextView tvLogoutStartVerification = ViewBindings.findChildViewById(rootView, id);
      if (tvLogoutStartVerification == null) {
        break missingId;
      }

      id = R.id.tvNeedForVerification;
      TextView tvNeedForVerification = ViewBindings.findChildViewById(rootView, id);
      if (tvNeedForVerification == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a RelativeLayout.
      return new StartVerificationBinding((RelativeLayout) rootView, btnStartVerification,
          llActionBelow, rvVerificationList, tvEnterAdditionInfo, tvLogoutStartVerification,
          tvNeedForVerification);
    }
    // Example: if only tvLogoutStartVerification is absent, the four lookups before it succeed, id
    // holds R.id.tvLogoutStartVerification, and tvNeedForVerification is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
