/*
 * Keeps the five required child views of the content_related_task layout and its RelativeLayout
 * root in final fields for direct access. inflate builds the tree and passes the root to bind,
 * which may also wrap a tree built elsewhere. bind looks the ids up in a fixed order and throws a
 * NullPointerException naming the first one missing, so every field of a returned object is
 * non-null.
 */
package com.obvalin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvalin.R;

public final class ContentRelatedTaskBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgNextTask;

  @NonNull
  public final ImageView imgPreviousTask;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout llBack;

  @NonNull
  public final TextView tvTaskId;

  /**
   * Private, so instances exist only after bind has found all five views.
   */
  private ContentRelatedTaskBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imgNextTask,
      @NonNull ImageView imgPreviousTask, @NonNull ImageView ivBack, @NonNull LinearLayout llBack,
      @NonNull TextView tvTaskId) {
    this.rootView = rootView;
    this.imgNextTask = imgNextTask;
    this.imgPreviousTask = imgPreviousTask;
    this.ivBack = ivBack;
    this.llBack = llBack;
    this.tvTaskId = tvTaskId;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentRelatedTaskBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the returned root is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentRelatedTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always false so the layout root is returned rather than parent; attaching follows only on
    // request.
    View root = inflater.inflate(R.layout.content_related_task, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentRelatedTaskBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // With both ivBack and tvTaskId missing, the error names ivBack, the earlier of the two
    // checks.
    missingId: {
      id = R.id.imgNextTask;
      ImageView imgNextTask = ViewBindings.findChildViewById(rootView, id);
      if (imgNextTask == null) {
        break missingId;
      }

      id = R.id.imgPreviousTask;
      ImageView imgPreviousTask = ViewBindings.findChildViewById(rootView, id);
      if (imgPreviousTask == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.llBack;
      LinearLayout llBack = ViewBindings.findChildViewById(rootView, id);
      if (llBack == null) {
        break missingId;
      }

      id = R.id.tvTaskId;
      TextView tvTaskId = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskId == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root is not a RelativeLayout.
      return new ContentRelatedTaskBinding((RelativeLayout) rootView, imgNextTask, imgPreviousTask,
          ivBack, llBack, tvTaskId);
    }
    // For example, if only tvTaskId is absent, the first four checks pass and the message names
    // R.id.tvTaskId in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
