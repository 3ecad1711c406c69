/*
 * Binds six required views of the fragment_reschedule_task layout to public fields next to its
 * ConstraintLayout root. Both inflate methods inflate that layout detached and pass the root to
 * bind. bind searches the six ids in a fixed order and returns an instance only when all exist,
 * otherwise throwing with the id of the first absent view.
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

public final class FragmentRescheduleTaskBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnUpdate;

  /**
   * clHeader and clTasks are ConstraintLayouts themselves; they are found by id under the root
   * like any other view.
   */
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

  private FragmentRescheduleTaskBinding(@NonNull ConstraintLayout rootView,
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
  public static FragmentRescheduleTaskBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is left without a parent or parent-derived layout params; the caller attaches
    // getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRescheduleTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout's root; parent, if given, only
    // contributes layout params.
    View root = inflater.inflate(R.layout.fragment_reschedule_task, parent, false);
    // parent.addView is called directly, so a true attachToParent requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRescheduleTaskBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Example: if btnUpdate and clHeader exist but clTasks does not, the third check breaks with
    // id set to R.id.clTasks, and ivBack and the later views are not searched.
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

      // The cast throws ClassCastException when rootView is not a ConstraintLayout, even after all
      // six children were found.
      return new FragmentRescheduleTaskBinding((ConstraintLayout) rootView, btnUpdate, clHeader,
          clTasks, ivBack, rvConnectedTasks, tvConnectedTasks);
    }
    // The message carries the package:type/entry name of the first missing id, not its integer
    // value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
