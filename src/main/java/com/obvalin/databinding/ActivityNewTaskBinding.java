/*
 * Wraps the activity_new_task layout in an object that keeps typed references to its
 * RelativeLayout root and five required child views, so callers read them as fields instead of
 * repeating lookups. Both inflate overloads end in bind. bind looks up every required id under the
 * root and either builds the binding or throws, naming the first id it could not find.
 */
package com.obvalin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvalin.R;

/**
 * Every field is final and set once in the private constructor, so a binding keeps pointing at the
 * views it was built with; new instances come only from bind.
 */
public final class ActivityNewTaskBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llClose;

  @NonNull
  public final RelativeLayout rlActionBar;

  @NonNull
  public final RecyclerView rvNewTasks;

  @NonNull
  public final TextView tvNewTaskLabel;

  @NonNull
  public final TextView tvNewTasks;

  private ActivityNewTaskBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout llClose,
      @NonNull RelativeLayout rlActionBar, @NonNull RecyclerView rvNewTasks,
      @NonNull TextView tvNewTaskLabel, @NonNull TextView tvNewTasks) {
    this.rootView = rootView;
    this.llClose = llClose;
    this.rlActionBar = rlActionBar;
    this.rvNewTasks = rvNewTasks;
    this.tvNewTaskLabel = tvNewTaskLabel;
    this.tvNewTasks = tvNewTasks;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewTaskBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout params for, so root
    // attributes that depend on a parent are not resolved.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false even when attaching, then adds the view by hand, so
    // parent is only used to compute the root's layout params before addView.
    View root = inflater.inflate(R.layout.activity_new_task, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewTaskBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.llClose;
      LinearLayout llClose = ViewBindings.findChildViewById(rootView, id);
      if (llClose == null) {
        break missingId;
      }

      id = R.id.rlActionBar;
      RelativeLayout rlActionBar = ViewBindings.findChildViewById(rootView, id);
      if (rlActionBar == null) {
        break missingId;
      }

      id = R.id.rvNewTasks;
      RecyclerView rvNewTasks = ViewBindings.findChildViewById(rootView, id);
      if (rvNewTasks == null) {
        break missingId;
      }

      id = R.id.tvNewTaskLabel;
      TextView tvNewTaskLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvNewTaskLabel == null) {
        break missingId;
      }

      id = R.id.tvNewTasks;
      TextView tvNewTasks = ViewBindings.findChildViewById(rootView, id);
      if (tvNewTasks == null) {
        break missingId;
      }

      // The cast requires the bound root to be a RelativeLayout; a root of another class throws
      // ClassCastException here after all five lookups succeed.
      return new ActivityNewTaskBinding((RelativeLayout) rootView, llClose, rlActionBar, rvNewTasks,
          tvNewTaskLabel, tvNewTasks);
    }
    // getResourceName turns the numeric id into its full resource name so the message names the
    // missing view; for example, a layout without tvNewTasks ends with a message naming
    // id/tvNewTasks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
