/*
 * Gives typed access to the seventeen child views of the dialog_task_notification layout. These
 * are two parallel sets of task text fields (customer name, date-time, address and type), their
 * two linear containers, two buttons, a scroll container, a message, a timer text and a divider.
 * inflate inflates the layout and passes its root to bind. bind finds each child by id in a fixed
 * order and packs them with the LinearLayout root into one immutable object. The first id not
 * found stops binding with a NullPointerException naming that id, so a layout that drops or
 * renames any of these ids fails at bind time rather than at first use.
 */
package com.obvalin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvalin.R;

/**
 * Every field is final and set once by the private constructor, which only bind calls. So each
 * public field stays non-null and points at the same view for the life of the object.
 */
public final class DialogTaskNotificationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnNegative;

  @NonNull
  public final Button btnPositive;

  /**
   * The second-task views are as required as the first-task ones; bind makes no distinction, so a
   * layout without them cannot be bound.
   */
  @NonNull
  public final LinearLayout llSecondTaskLayout;

  @NonNull
  public final LinearLayout llTaskLayout;

  @NonNull
  public final RelativeLayout rlExit;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView tvCustomerName;

  @NonNull
  public final TextView tvDateTime;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvSecondCustomerName;

  @NonNull
  public final TextView tvSecondDateTime;

  @NonNull
  public final TextView tvSecondTaskAddress;

  @NonNull
  public final TextView tvSecondTaskType;

  @NonNull
  public final TextView tvTaskAddress;

  @NonNull
  public final TextView tvTaskType;

  @NonNull
  public final TextView tvTimer;

  /**
   * For typed fields such as Button, a view with the right id but a different class fails with a
   * ClassCastException at its assignment in bind. This field is typed View and accepts whatever
   * class the view has.
   */
  @NonNull
  public final View vFirstSecondTaskDivider;

  private DialogTaskNotificationBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnNegative, @NonNull Button btnPositive,
      @NonNull LinearLayout llSecondTaskLayout, @NonNull LinearLayout llTaskLayout,
      @NonNull RelativeLayout rlExit, @NonNull ScrollView scrollView,
      @NonNull TextView tvCustomerName, @NonNull TextView tvDateTime, @NonNull TextView tvMessage,
      @NonNull TextView tvSecondCustomerName, @NonNull TextView tvSecondDateTime,
      @NonNull TextView tvSecondTaskAddress, @NonNull TextView tvSecondTaskType,
      @NonNull TextView tvTaskAddress, @NonNull TextView tvTaskType, @NonNull TextView tvTimer,
      @NonNull View vFirstSecondTaskDivider) {
    this.rootView = rootView;
    this.btnNegative = btnNegative;
    this.btnPositive = btnPositive;
    this.llSecondTaskLayout = llSecondTaskLayout;
    this.llTaskLayout = llTaskLayout;
    this.rlExit = rlExit;
    this.scrollView = scrollView;
    this.tvCustomerName = tvCustomerName;
    this.tvDateTime = tvDateTime;
    this.tvMessage = tvMessage;
    this.tvSecondCustomerName = tvSecondCustomerName;
    this.tvSecondDateTime = tvSecondDateTime;
    this.tvSecondTaskAddress = tvSecondTaskAddress;
    this.tvSecondTaskType = tvSecondTaskType;
    this.tvTaskAddress = tvTaskAddress;
    this.tvTaskType = tvTaskType;
    this.tvTimer = tvTimer;
    this.vFirstSecondTaskDivider = vFirstSecondTaskDivider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTaskNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTaskNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that bind receives the layout's top view, not the parent. When
    // attachToParent is true, parent must be non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.dialog_task_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTaskNotificationBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block; id then names the view that was not found.
    int id;
    missingId: {
      id = R.id.btnNegative;
      // Ids are checked in this fixed order. For example, with tvTimer and btnPositive both
      // missing, the break happens at btnPositive, so that is the id reported.
      Button btnNegative = ViewBindings.findChildViewById(rootView, id);
      if (btnNegative == null) {
        break missingId;
      }

      id = R.id.btnPositive;
      Button btnPositive = ViewBindings.findChildViewById(rootView, id);
      if (btnPositive == null) {
        break missingId;
      }

      id = R.id.llSecondTaskLayout;
      LinearLayout llSecondTaskLayout = ViewBindings.findChildViewById(rootView, id);
      if (llSecondTaskLayout == null) {
        break missingId;
      }

      id = R.id.llTaskLayout;
      LinearLayout llTaskLayout = ViewBindings.findChildViewById(rootView, id);
      if (llTaskLayout == null) {
        break missingId;
      }

      id = R.id.rlExit;
      RelativeLayout rlExit = ViewBindings.findChildViewById(rootView, id);
      if (rlExit == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tvCustomerName;
      // findChildViewById searches descendants at any depth, so views nested inside scrollView or
      // either task layout are still found; the root view itself is not matched.
      TextView tvCustomerName = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomerName == null) {
        break missingId;
      }

      id = R.id.tvDateTime;
      TextView tvDateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvDateTime == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tvSecondCustomerName;
      TextView tvSecondCustomerName = ViewBindings.findChildViewById(rootView, id);
      if (tvSecondCustomerName == null) {
        break missingId;
      }

      id = R.id.tvSecondDateTime;
      TextView tvSecondDateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvSecondDateTime == null) {
        break missingId;
      }

      id = R.id.tvSecondTaskAddress;
      TextView tvSecondTaskAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvSecondTaskAddress == null) {
        break missingId;
      }

      id = R.id.tvSecondTaskType;
      TextView tvSecondTaskType = ViewBindings.findChildViewById(rootView, id);
      if (tvSecondTaskType == null) {
        break missingId;
      }

      id = R.id.tvTaskAddress;
      TextView tvTaskAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskAddress == null) {
        break missingId;
      }

      id = R.id.tvTaskType;
      TextView tvTaskType = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskType == null) {
        break missingId;
      }

      id = R.id.tvTimer;
      TextView tvTimer = ViewBindings.findChildViewById(rootView, id);
      if (tvTimer == null) {
        break missingId;
      }

      id = R.id.vFirstSecondTaskDivider;
      View vFirstSecondTaskDivider = ViewBindings.findChildViewById(rootView, id);
      if (vFirstSecondTaskDivider == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws a ClassCastException after all
      // seventeen lookups have passed.
      return new DialogTaskNotificationBinding((LinearLayout) rootView, btnNegative, btnPositive,
          llSecondTaskLayout, llTaskLayout, rlExit, scrollView, tvCustomerName, tvDateTime,
          tvMessage, tvSecondCustomerName, tvSecondDateTime, tvSecondTaskAddress, tvSecondTaskType,
          tvTaskAddress, tvTaskType, tvTimer, vFirstSecondTaskDivider);
    }
    // Reached only through a break, with id holding the first missing view. getResourceName gives
    // its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
