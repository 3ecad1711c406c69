/*
 * Holds direct references to the views of the content_taxi_task_details layout, so callers read
 * fields instead of repeating id lookups. Callers get an instance from inflate, which builds the
 * layout and hands its root to bind, or by passing an existing view tree straight to bind. bind
 * looks up twenty-five child ids in a fixed order. It either builds the binding or throws an
 * exception naming the first id it could not find. All fields are final and set once in the
 * private constructor, so a binding stays tied to the one view tree it was bound from.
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

public final class ContentTaxiTaskDetailsBinding implements ViewBinding {
  /**
   * Root of the bound tree, exposed through getRoot; it is the same object that is stored in
   * contentTaxiTaskDetails.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Not looked up by id: bind fills it by casting the root view itself, so this field and rootView
   * always refer to one RelativeLayout.
   */
  @NonNull
  public final RelativeLayout contentTaxiTaskDetails;

  @NonNull
  public final ImageView imgDestinationIcon;

  @NonNull
  public final ImageView imgDotPickup;

  @NonNull
  public final ImageView imgPickupIcon;

  @NonNull
  public final ImageView imgSlide;

  @NonNull
  public final LinearLayout llCommunications;

  @NonNull
  public final RelativeLayout rlAddress;

  @NonNull
  public final RelativeLayout rlAddressMinimized;

  @NonNull
  public final RelativeLayout rlCall;

  @NonNull
  public final RelativeLayout rlDestinationAddress;

  @NonNull
  public final RelativeLayout rlMessage;

  @NonNull
  public final RelativeLayout rlNavigation;

  @NonNull
  public final RelativeLayout rlOrderID;

  @NonNull
  public final RelativeLayout rlSlide;

  @NonNull
  public final RelativeLayout rlVideoCall;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvAddressMinimized;

  @NonNull
  public final TextView tvDestination;

  @NonNull
  public final TextView tvHippoChatCount;

  @NonNull
  public final TextView tvName;

  /**
   * Filled from the resource id tv_order_id, so the field name does not match the id name, and
   * searching the layout for tvOrderId will not find this view.
   */
  @NonNull
  public final TextView tvOrderId;

  @NonNull
  public final TextView tvTaskStatus;

  @NonNull
  public final TextView tvTaskStatusMinimized;

  @NonNull
  public final TextView tvTimeAndType;

  @NonNull
  public final TextView tvTimeAndTypeMinimized;

  @NonNull
  public final View vDestinationLine;

  /**
   * Private, so instances come only from bind, which has already checked that none of the
   * looked-up arguments is null.
   */
  private ContentTaxiTaskDetailsBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout contentTaxiTaskDetails, @NonNull ImageView imgDestinationIcon,
      @NonNull ImageView imgDotPickup, @NonNull ImageView imgPickupIcon,
      @NonNull ImageView imgSlide, @NonNull LinearLayout llCommunications,
      @NonNull RelativeLayout rlAddress, @NonNull RelativeLayout rlAddressMinimized,
      @NonNull RelativeLayout rlCall, @NonNull RelativeLayout rlDestinationAddress,
      @NonNull RelativeLayout rlMessage, @NonNull RelativeLayout rlNavigation,
      @NonNull RelativeLayout rlOrderID, @NonNull RelativeLayout rlSlide,
      @NonNull RelativeLayout rlVideoCall, @NonNull TextView tvAddress,
      @NonNull TextView tvAddressMinimized, @NonNull TextView tvDestination,
      @NonNull TextView tvHippoChatCount, @NonNull TextView tvName, @NonNull TextView tvOrderId,
      @NonNull TextView tvTaskStatus, @NonNull TextView tvTaskStatusMinimized,
      @NonNull TextView tvTimeAndType, @NonNull TextView tvTimeAndTypeMinimized,
      @NonNull View vDestinationLine) {
    this.rootView = rootView;
    this.contentTaxiTaskDetails = contentTaxiTaskDetails;
    this.imgDestinationIcon = imgDestinationIcon;
    this.imgDotPickup = imgDotPickup;
    this.imgPickupIcon = imgPickupIcon;
    this.imgSlide = imgSlide;
    this.llCommunications = llCommunications;
    this.rlAddress = rlAddress;
    this.rlAddressMinimized = rlAddressMinimized;
    this.rlCall = rlCall;
    this.rlDestinationAddress = rlDestinationAddress;
    this.rlMessage = rlMessage;
    this.rlNavigation = rlNavigation;
    this.rlOrderID = rlOrderID;
    this.rlSlide = rlSlide;
    this.rlVideoCall = rlVideoCall;
    this.tvAddress = tvAddress;
    this.tvAddressMinimized = tvAddressMinimized;
    this.tvDestination = tvDestination;
    this.tvHippoChatCount = tvHippoChatCount;
    this.tvName = tvName;
    this.tvOrderId = tvOrderId;
    this.tvTaskStatus = tvTaskStatus;
    this.tvTaskStatusMinimized = tvTaskStatusMinimized;
    this.tvTimeAndType = tvTimeAndType;
    this.tvTimeAndTypeMinimized = tvTimeAndTypeMinimized;
    this.vDestinationLine = vDestinationLine;
  }

  /**
   * Returns the root typed as RelativeLayout, narrowing the View return of ViewBinding so callers
   * need no cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so LayoutInflater ignores the root's layout_
   * attributes until the caller adds the root to a container.
   */
  @NonNull
  public static ContentTaxiTaskDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentTaxiTaskDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false for attach even when attachToParent is true: the parent still supplies matching
    // LayoutParams, and attaching by hand afterwards lets the method keep the inflated root, which
    // inflate with attach true would replace with the parent.
    View root = inflater.inflate(R.layout.content_taxi_task_details, parent, false);
    // attachToParent true requires a non-null parent; with null, parent.addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentTaxiTaskDetailsBinding bind(@NonNull View rootView) {
    // Holds the id most recently tried; when a lookup fails, the break leaves the labelled block
    // with id still set to the missing view, which the code after the block reports.
    int id;
    missingId: {
      // The root must itself be a RelativeLayout; any other view type fails here with
      // ClassCastException before any id is checked.
      RelativeLayout contentTaxiTaskDetails = (RelativeLayout) rootView;

      // Checks run in field order, so when several views are missing only the first one is named,
      // e.g. imgDestinationIcon wins over imgDotPickup.
      id = R.id.imgDestinationIcon;
      ImageView imgDestinationIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgDestinationIcon == null) {
        break missingId;
      }

      id = R.id.imgDotPickup;
      ImageView imgDotPickup = ViewBindings.findChildViewById(rootView, id);
      if (imgDotPickup == null) {
        break missingId;
      }

      id = R.id.imgPickupIcon;
      ImageView imgPickupIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgPickupIcon == null) {
        break missingId;
      }

      id = R.id.imgSlide;
      ImageView imgSlide = ViewBindings.findChildViewById(rootView, id);
      if (imgSlide == null) {
        break missingId;
      }

      id = R.id.llCommunications;
      LinearLayout llCommunications = ViewBindings.findChildViewById(rootView, id);
      if (llCommunications == null) {
        break missingId;
      }

      id = R.id.rlAddress;
      RelativeLayout rlAddress = ViewBindings.findChildViewById(rootView, id);
      if (rlAddress == null) {
        break missingId;
      }

      id = R.id.rlAddressMinimized;
      RelativeLayout rlAddressMinimized = ViewBindings.findChildViewById(rootView, id);
      if (rlAddressMinimized == null) {
        break missingId;
      }

      id = R.id.rlCall;
      RelativeLayout rlCall = ViewBindings.findChildViewById(rootView, id);
      if (rlCall == null) {
        break missingId;
      }

      id = R.id.rlDestinationAddress;
      RelativeLayout rlDestinationAddress = ViewBindings.findChildViewById(rootView, id);
      if (rlDestinationAddress == null) {
        break missingId;
      }

      id = R.id.rlMessage;
      RelativeLayout rlMessage = ViewBindings.findChildViewById(rootView, id);
      if (rlMessage == null) {
        break missingId;
      }

      id = R.id.rlNavigation;
      RelativeLayout rlNavigation = ViewBindings.findChildViewById(rootView, id);
      if (rlNavigation == null) {
        break missingId;
      }

      id = R.id.rlOrderID;
      RelativeLayout rlOrderID = ViewBindings.findChildViewById(rootView, id);
      if (rlOrderID == null) {
        break missingId;
      }

      id = R.id.rlSlide;
      RelativeLayout rlSlide = ViewBindings.findChildViewById(rootView, id);
      if (rlSlide == null) {
        break missingId;
      }

      id = R.id.rlVideoCall;
      RelativeLayout rlVideoCall = ViewBindings.findChildViewById(rootView, id);
      if (rlVideoCall == null) {
        break missingId;
      }

      id = R.id.tvAddress;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tvAddressMinimized;
      TextView tvAddressMinimized = ViewBindings.findChildViewById(rootView, id);
      if (tvAddressMinimized == null) {
        break missingId;
      }

      id = R.id.tvDestination;
      TextView tvDestination = ViewBindings.findChildViewById(rootView, id);
      if (tvDestination == null) {
        break missingId;
      }

      id = R.id.tvHippoChatCount;
      TextView tvHippoChatCount = ViewBindings.findChildViewById(rootView, id);
      if (tvHippoChatCount == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_order_id;
      TextView tvOrderId = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderId == null) {
        break missingId;
      }

      id = R.id.tvTaskStatus;
      TextView tvTaskStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskStatus == null) {
        break missingId;
      }

      id = R.id.tvTaskStatusMinimized;
      TextView tvTaskStatusMinimized = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskStatusMinimized == null) {
        break missingId;
      }

      id = R.id.tvTimeAndType;
      TextView tvTimeAndType = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeAndType == null) {
        break missingId;
      }

      id = R.id.tvTimeAndTypeMinimized;
      TextView tvTimeAndTypeMinimized = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeAndTypeMinimized == null) {
        break missingId;
      }

      id = R.id.vDestinationLine;
      View vDestinationLine = ViewBindings.findChildViewById(rootView, id);
      if (vDestinationLine == null) {
        break missingId;
      }

      // Reached only when all twenty-five lookups returned non-null; rootView is passed twice,
      // once as the root and once as contentTaxiTaskDetails.
      return new ContentTaxiTaskDetailsBinding((RelativeLayout) rootView, contentTaxiTaskDetails,
          imgDestinationIcon, imgDotPickup, imgPickupIcon, imgSlide, llCommunications, rlAddress,
          rlAddressMinimized, rlCall, rlDestinationAddress, rlMessage, rlNavigation, rlOrderID,
          rlSlide, rlVideoCall, tvAddress, tvAddressMinimized, tvDestination, tvHippoChatCount,
          tvName, tvOrderId, tvTaskStatus, tvTaskStatusMinimized, tvTimeAndType,
          tvTimeAndTypeMinimized, vDestinationLine);
    }
    // getResourceName turns the numeric id into its full package:id/name form, so the message
    // names the view; it throws Resources.NotFoundException if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout and code mismatch surfaces here as an exception instead of a binding with null
    // fields, which keeps every @NonNull field non-null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
