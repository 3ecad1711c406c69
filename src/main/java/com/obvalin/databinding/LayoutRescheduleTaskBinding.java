/*
 * Gives typed access to the views of the reschedule-task layout so callers avoid repeated id
 * lookups. Both inflate overloads read the layout resource and pass the new tree to bind. bind can
 * also wrap a tree that was inflated elsewhere. It resolves each required child by id and builds
 * one immutable holder whose fields point into that tree. getRoot returns the top ConstraintLayout
 * for the caller to attach or show.
 */
package com.obvalin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvalin.R;

public final class LayoutRescheduleTaskBinding implements ViewBinding {
  /**
   * Top of the bound tree. It is private and reached only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnUpdate;

  @NonNull
  public final ConstraintLayout clHeader;

  @NonNull
  public final ConstraintLayout clTasks;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RecyclerView rvConnectedTasks;

  @NonNull
  public final TextView tvConnectedTasks;

  private LayoutRescheduleTaskBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnUpdate, @NonNull ConstraintLayout clHeader,
      @NonNull ConstraintLayout clTasks, @NonNull ImageView ivBack,
      @NonNull RecyclerView rvConnectedTasks, @NonNull TextView tvConnectedTasks) {
    this.rootView = rootView;
    this.btnUpdate = btnUpdate;
    this.clHeader = clHeader;
    this.clTasks = clTasks;
    this.ivBack = ivBack;
    this.rvConnectedTasks = rvConnectedTasks;
    this.tvConnectedTasks = tvConnectedTasks;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRescheduleTaskBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRescheduleTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops inflate from attaching the view, while a non-null parent still supplies
    // layout params. The view is added only when attachToParent is true, and in that case parent
    // must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.layout_reschedule_task, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRescheduleTaskBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.btnUpdate;
      Button btnUpdate = ViewBindings.findChildViewById(rootView, id);
      if (btnUpdate == null) {
        break missingId;
      }

      id = R.id.clHeader;
      ConstraintLayout clHeader = ViewBindings.findChildViewById(rootView, id);
      if (clHeader == null) {
        break missingId;
      }

      id = R.id.clTasks;
      ConstraintLayout clTasks = ViewBindings.findChildViewById(rootView, id);
      if (clTasks == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.rvConnectedTasks;
      RecyclerView rvConnectedTasks = ViewBindings.findChildViewById(rootView, id);
      if (rvConnectedTasks == null) {
        break missingId;
      }

      id = R.id.tvConnectedTasks;
      TextView tvConnectedTasks = ViewBindings.findChildViewById(rootView, id);
      if (tvConnectedTasks == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a ConstraintLayout. Any other root type
      // throws ClassCastException here, after all six children were found.
      return new LayoutRescheduleTaskBinding((ConstraintLayout) rootView, btnUpdate, clHeader,
          clTasks, ivBack, rvConnectedTasks, tvConnectedTasks);
    }
    // For example, if btnUpdate is found but clHeader is not, id still holds R.id.clHeader at the
    // break. The message then names clHeader, the first missing view in lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
