/*
 * Gives typed access to the activity_launcher layout's required children. inflate builds the tree
 * and passes it to bind, which looks up each child by id in order. It builds the instance only
 * when all are present and otherwise throws naming the first missing id.
 */
package com.obvalin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvalin.R;

public final class ActivityLauncherBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnRefresh;

  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final ImageView imgNoInternet;

  @NonNull
  public final LinearLayout llBack;

  @NonNull
  public final LinearLayout llStatus;

  /**
   * Holds the root view itself, so it and getRoot return the same object.
   */
  @NonNull
  public final RelativeLayout rlParent;

  @NonNull
  public final View vDummy;

  private ActivityLauncherBinding(@NonNull RelativeLayout rootView, @NonNull Button btnRefresh,
      @NonNull FrameLayout flContainer, @NonNull ImageView imgNoInternet,
      @NonNull LinearLayout llBack, @NonNull LinearLayout llStatus,
      @NonNull RelativeLayout rlParent, @NonNull View vDummy) {
    this.rootView = rootView;
    this.btnRefresh = btnRefresh;
    this.flContainer = flContainer;
    this.imgNoInternet = imgNoInternet;
    this.llBack = llBack;
    this.llStatus = llStatus;
    this.rlParent = rlParent;
    this.vDummy = vDummy;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLauncherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLauncherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params; attaching is done by addView below, so attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_launcher, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLauncherBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // id is set before each lookup so that a break leaves it naming the view that was not found.
      id = R.id.btnRefresh;
      Button btnRefresh = ViewBindings.findChildViewById(rootView, id);
      if (btnRefresh == null) {
        break missingId;
      }

      id = R.id.flContainer;
      FrameLayout flContainer = ViewBindings.findChildViewById(rootView, id);
      if (flContainer == null) {
        break missingId;
      }

      id = R.id.imgNoInternet;
      ImageView imgNoInternet = ViewBindings.findChildViewById(rootView, id);
      if (imgNoInternet == null) {
        break missingId;
      }

      id = R.id.llBack;
      LinearLayout llBack = ViewBindings.findChildViewById(rootView, id);
      if (llBack == null) {
        break missingId;
      }

      id = R.id.llStatus;
      LinearLayout llStatus = ViewBindings.findChildViewById(rootView, id);
      if (llStatus == null) {
        break missingId;
      }

      // Not looked up by id: the root is cast and reused, so no break can occur for this field. A
      // root that is not a RelativeLayout throws a ClassCastException here, before vDummy is
      // checked.
      RelativeLayout rlParent = (RelativeLayout) rootView;

      id = R.id.vDummy;
      View vDummy = ViewBindings.findChildViewById(rootView, id);
      if (vDummy == null) {
        break missingId;
      }

      // Both the first and the seventh arguments are the same root object.
      return new ActivityLauncherBinding((RelativeLayout) rootView, btnRefresh, flContainer,
          imgNoInternet, llBack, llStatus, rlParent, vDummy);
    }
    // Example: if only vDummy is absent, the break leaves id equal to R.id.vDummy, and its
    // resource name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
