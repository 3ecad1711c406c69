/*
 * Binds the item_reschedule_connected_task layout, whose ConstraintLayout root contains ten
 * required views: two RelativeLayouts, a nested ConstraintLayout and seven TextViews. inflate
 * creates the tree from the layout resource and passes its root to bind, which looks the ten views
 * up one by one in declaration order. bind calls the private constructor only when every lookup
 * succeeds, so each public field of a returned binding is non-null. The first failed lookup
 * instead ends in a NullPointerException naming that id.
 */
package com.obvalin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvalin.R;

public final class ItemRescheduleConnectedTaskBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout clAddress;

  /**
   * A ConstraintLayout inside the root, distinct from rootView even though both have the same
   * type.
   */
  @NonNull
  public final ConstraintLayout clAppointmentTime;

  @NonNull
  public final RelativeLayout clTaskDetails;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvEndTime;

  @NonNull
  public final TextView tvJobId;

  @NonNull
  public final TextView tvRescheduleTime;

  @NonNull
  public final TextView tvStartTime;

  @NonNull
  public final TextView tvTaskStatus;

  @NonNull
  public final TextView tvTimeAndType;

  /**
   * Parameter order must match the argument order at the single call in bind; several parameters
   * are TextViews, so a swapped pair would still compile.
   */
  private ItemRescheduleConnectedTaskBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout clAddress, @NonNull ConstraintLayout clAppointmentTime,
      @NonNull RelativeLayout clTaskDetails, @NonNull TextView tvAddress,
      @NonNull TextView tvEndTime, @NonNull TextView tvJobId, @NonNull TextView tvRescheduleTime,
      @NonNull TextView tvStartTime, @NonNull TextView tvTaskStatus,
      @NonNull TextView tvTimeAndType) {
    this.rootView = rootView;
    this.clAddress = clAddress;
    this.clAppointmentTime = clAppointmentTime;
    this.clTaskDetails = clTaskDetails;
    this.tvAddress = tvAddress;
    this.tvEndTime = tvEndTime;
    this.tvJobId = tvJobId;
    this.tvRescheduleTime = tvRescheduleTime;
    this.tvStartTime = tvStartTime;
    this.tvTaskStatus = tvTaskStatus;
    this.tvTimeAndType = tvTimeAndType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRescheduleConnectedTaskBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is left unattached and without container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRescheduleConnectedTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and adding the root separately keeps the returned view as the item root
    // rather than the parent.
    View root = inflater.inflate(R.layout.item_reschedule_connected_task, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRescheduleConnectedTaskBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go clAddress, clAppointmentTime, clTaskDetails, then the seven text views; for
    // example, if tvEndTime and tvJobId are both missing, the block breaks at tvEndTime and only
    // that id is reported.
    missingId: {
      id = R.id.clAddress;
      RelativeLayout clAddress = ViewBindings.findChildViewById(rootView, id);
      if (clAddress == null) {
        break missingId;
      }

      id = R.id.clAppointmentTime;
      ConstraintLayout clAppointmentTime = ViewBindings.findChildViewById(rootView, id);
      if (clAppointmentTime == null) {
        break missingId;
      }

      id = R.id.clTaskDetails;
      RelativeLayout clTaskDetails = ViewBindings.findChildViewById(rootView, id);
      if (clTaskDetails == null) {
        break missingId;
      }

      id = R.id.tvAddress;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tvEndTime;
      TextView tvEndTime = ViewBindings.findChildViewById(rootView, id);
      if (tvEndTime == null) {
        break missingId;
      }

      id = R.id.tvJobId;
      TextView tvJobId = ViewBindings.findChildViewById(rootView, id);
      if (tvJobId == null) {
        break missingId;
      }

      id = R.id.tvRescheduleTime;
      TextView tvRescheduleTime = ViewBindings.findChildViewById(rootView, id);
      if (tvRescheduleTime == null) {
        break missingId;
      }

      id = R.id.tvStartTime;
      TextView tvStartTime = ViewBindings.findChildViewById(rootView, id);
      if (tvStartTime == null) {
        break missingId;
      }

      id = R.id.tvTaskStatus;
      TextView tvTaskStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskStatus == null) {
        break missingId;
      }

      id = R.id.tvTimeAndType;
      TextView tvTimeAndType = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeAndType == null) {
        break missingId;
      }

      // Every lookup above passed, so none of the ten arguments is null; the root cast assumes the
      // layout's top element is a ConstraintLayout.
      return new ItemRescheduleConnectedTaskBinding((ConstraintLayout) rootView, clAddress,
          clAppointmentTime, clTaskDetails, tvAddress, tvEndTime, tvJobId, tvRescheduleTime,
          tvStartTime, tvTaskStatus, tvTimeAndType);
    }
    // Only reached through a break; getResourceName gives the readable name for the id left in id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
