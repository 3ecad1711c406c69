/*
 * Binds the review-details layout, with its order button, add-point rows, assignment radio buttons
 * and task list, to typed final fields. Both inflate overloads read layout_review_details and pass
 * the tree to bind. bind looks up ten children in a fixed order and stops at the first one that is
 * absent. Callers can also call bind on an existing tree, for example one inflated by a framework.
 * The instance keeps only these references, with the RelativeLayout root exposed through getRoot.
 */
package com.obvalin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvalin.R;
import com.obvalin.plugin.DividerView;

public final class LayoutReviewDetailsBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot. Every other field is a descendant of this view.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnCreateOrder;

  @NonNull
  public final LinearLayout llAddDeliveryPoint;

  @NonNull
  public final LinearLayout llAddPickupPoint;

  @NonNull
  public final LinearLayout llCreateUnassignedTask;

  @NonNull
  public final RadioButton rdBtnAssignToSelf;

  @NonNull
  public final RadioButton rdBtnAutoAssign;

  @NonNull
  public final RecyclerView rvTasks;

  /**
   * A project view type. The lookup below yields whatever child carries taskConnector, and
   * assigning it to this type throws ClassCastException if that child is of another class.
   */
  @NonNull
  public final DividerView taskConnector;

  @NonNull
  public final TextView tvAddAnotherPickup;

  @NonNull
  public final TextView tvAddDeliveryPoint;

  private LayoutReviewDetailsBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnCreateOrder, @NonNull LinearLayout llAddDeliveryPoint,
      @NonNull LinearLayout llAddPickupPoint, @NonNull LinearLayout llCreateUnassignedTask,
      @NonNull RadioButton rdBtnAssignToSelf, @NonNull RadioButton rdBtnAutoAssign,
      @NonNull RecyclerView rvTasks, @NonNull DividerView taskConnector,
      @NonNull TextView tvAddAnotherPickup, @NonNull TextView tvAddDeliveryPoint) {
    this.rootView = rootView;
    this.btnCreateOrder = btnCreateOrder;
    this.llAddDeliveryPoint = llAddDeliveryPoint;
    this.llAddPickupPoint = llAddPickupPoint;
    this.llCreateUnassignedTask = llCreateUnassignedTask;
    this.rdBtnAssignToSelf = rdBtnAssignToSelf;
    this.rdBtnAutoAssign = rdBtnAutoAssign;
    this.rvTasks = rvTasks;
    this.taskConnector = taskConnector;
    this.tvAddAnotherPickup = tvAddAnotherPickup;
    this.tvAddDeliveryPoint = tvAddDeliveryPoint;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutReviewDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload. With no container, the root keeps default layout params and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutReviewDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false argument keeps attachment under this method's control. If attachToParent is true,
    // parent must be non-null, since addView is called on it directly.
    View root = inflater.inflate(R.layout.layout_review_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutReviewDetailsBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Lookups run in field order, so only the first absent id is reported. The remaining ids are
      // not checked once one is missing.
      id = R.id.btnCreateOrder;
      Button btnCreateOrder = ViewBindings.findChildViewById(rootView, id);
      if (btnCreateOrder == null) {
        break missingId;
      }

      id = R.id.llAddDeliveryPoint;
      LinearLayout llAddDeliveryPoint = ViewBindings.findChildViewById(rootView, id);
      if (llAddDeliveryPoint == null) {
        break missingId;
      }

      id = R.id.llAddPickupPoint;
      LinearLayout llAddPickupPoint = ViewBindings.findChildViewById(rootView, id);
      if (llAddPickupPoint == null) {
        break missingId;
      }

      id = R.id.llCreateUnassignedTask;
      LinearLayout llCreateUnassignedTask = ViewBindings.findChildViewById(rootView, id);
      if (llCreateUnassignedTask == null) {
        break missingId;
      }

      id = R.id.rdBtnAssignToSelf;
      RadioButton rdBtnAssignToSelf = ViewBindings.findChildViewById(rootView, id);
      if (rdBtnAssignToSelf == null) {
        break missingId;
      }

      id = R.id.rdBtnAutoAssign;
      RadioButton rdBtnAutoAssign = ViewBindings.findChildViewById(rootView, id);
      if (rdBtnAutoAssign == null) {
        break missingId;
      }

      id = R.id.rvTasks;
      RecyclerView rvTasks = ViewBindings.findChildViewById(rootView, id);
      if (rvTasks == null) {
        break missingId;
      }

      id = R.id.taskConnector;
      DividerView taskConnector = ViewBindings.findChildViewById(rootView, id);
      if (taskConnector == null) {
        break missingId;
      }

      id = R.id.tvAddAnotherPickup;
      TextView tvAddAnotherPickup = ViewBindings.findChildViewById(rootView, id);
      if (tvAddAnotherPickup == null) {
        break missingId;
      }

      id = R.id.tvAddDeliveryPoint;
      TextView tvAddDeliveryPoint = ViewBindings.findChildViewById(rootView, id);
      if (tvAddDeliveryPoint == null) {
        break missingId;
      }

      // Reached only when all ten children were found. The root must itself be a RelativeLayout,
      // or this cast throws ClassCastException.
      return new LayoutReviewDetailsBinding((RelativeLayout) rootView, btnCreateOrder,
          llAddDeliveryPoint, llAddPickupPoint, llCreateUnassignedTask, rdBtnAssignToSelf,
          rdBtnAutoAssign, rvTasks, taskConnector, tvAddAnotherPickup, tvAddDeliveryPoint);
    }
    // id still holds the value set just before the failed lookup. For example, if btnCreateOrder
    // and llAddDeliveryPoint resolve but llAddPickupPoint does not, the message names
    // llAddPickupPoint.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
