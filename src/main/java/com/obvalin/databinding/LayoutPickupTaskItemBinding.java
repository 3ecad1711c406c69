/*
 * Binds the R.layout.layout_pickup_task_item view tree, whose root is a RelativeLayout, to twelve
 * typed child views: one ImageView, five LinearLayouts and six TextViews. An inflate overload
 * creates the tree, adds it to a parent if asked, and passes the root to bind. bind can also be
 * called directly on a view inflated elsewhere, and it resolves all twelve children by id. Only
 * when every lookup succeeds does it cast the root and call the private constructor, so a returned
 * binding never holds a null field; a missing child aborts the whole bind with an exception naming
 * that child's resource id.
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

public final class LayoutPickupTaskItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgDotPickup;

  @NonNull
  public final LinearLayout llAcceptPickUp;

  @NonNull
  public final LinearLayout llBottomButtons;

  @NonNull
  public final LinearLayout llDeclinePickUp;

  @NonNull
  public final LinearLayout llKeyValuePickup;

  @NonNull
  public final LinearLayout llPickUpAddress;

  @NonNull
  public final TextView tvAcceptPickup;

  @NonNull
  public final TextView tvCountPickUp;

  @NonNull
  public final TextView tvDeclineLabel;

  @NonNull
  public final TextView tvPickUpAddress;

  @NonNull
  public final TextView tvPickUpTaskDistance;

  @NonNull
  public final TextView tvPickUpTimeAndType;

  /**
   * Takes the root and the twelve children in the same order bind looks them up, and only stores
   * them.
   */
  private LayoutPickupTaskItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imgDotPickup, @NonNull LinearLayout llAcceptPickUp,
      @NonNull LinearLayout llBottomButtons, @NonNull LinearLayout llDeclinePickUp,
      @NonNull LinearLayout llKeyValuePickup, @NonNull LinearLayout llPickUpAddress,
      @NonNull TextView tvAcceptPickup, @NonNull TextView tvCountPickUp,
      @NonNull TextView tvDeclineLabel, @NonNull TextView tvPickUpAddress,
      @NonNull TextView tvPickUpTaskDistance, @NonNull TextView tvPickUpTimeAndType) {
    this.rootView = rootView;
    this.imgDotPickup = imgDotPickup;
    this.llAcceptPickUp = llAcceptPickUp;
    this.llBottomButtons = llBottomButtons;
    this.llDeclinePickUp = llDeclinePickUp;
    this.llKeyValuePickup = llKeyValuePickup;
    this.llPickUpAddress = llPickUpAddress;
    this.tvAcceptPickup = tvAcceptPickup;
    this.tvCountPickUp = tvCountPickUp;
    this.tvDeclineLabel = tvDeclineLabel;
    this.tvPickUpAddress = tvPickUpAddress;
    this.tvPickUpTaskDistance = tvPickUpTaskDistance;
    this.tvPickUpTimeAndType = tvPickUpTimeAndType;
  }

  /**
   * Narrows the ViewBinding return type to RelativeLayout, so callers need no cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPickupTaskItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only while attachToParent is false. The inflater uses it solely for layout
   * params, and the addView step below places the new root as the parent's last child.
   */
  @NonNull
  public static LayoutPickupTaskItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_pickup_task_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPickupTaskItemBinding bind(@NonNull View rootView) {
    // Holds the id being searched for. For example, if the first six lookups succeed and
    // tvAcceptPickup is missing, the break leaves id at R.id.tvAcceptPickup and the message names
    // it.
    int id;
    // A break from any check jumps past the return to the exception code, so no binding is built
    // from a partial set of views.
    missingId: {
      id = R.id.imgDotPickup;
      ImageView imgDotPickup = ViewBindings.findChildViewById(rootView, id);
      if (imgDotPickup == null) {
        break missingId;
      }

      id = R.id.llAcceptPickUp;
      LinearLayout llAcceptPickUp = ViewBindings.findChildViewById(rootView, id);
      if (llAcceptPickUp == null) {
        break missingId;
      }

      id = R.id.llBottomButtons;
      LinearLayout llBottomButtons = ViewBindings.findChildViewById(rootView, id);
      if (llBottomButtons == null) {
        break missingId;
      }

      id = R.id.llDeclinePickUp;
      LinearLayout llDeclinePickUp = ViewBindings.findChildViewById(rootView, id);
      if (llDeclinePickUp == null) {
        break missingId;
      }

      id = R.id.llKeyValuePickup;
      LinearLayout llKeyValuePickup = ViewBindings.findChildViewById(rootView, id);
      if (llKeyValuePickup == null) {
        break missingId;
      }

      id = R.id.llPickUpAddress;
      LinearLayout llPickUpAddress = ViewBindings.findChildViewById(rootView, id);
      if (llPickUpAddress == null) {
        break missingId;
      }

      id = R.id.tvAcceptPickup;
      TextView tvAcceptPickup = ViewBindings.findChildViewById(rootView, id);
      if (tvAcceptPickup == null) {
        break missingId;
      }

      id = R.id.tvCountPickUp;
      TextView tvCountPickUp = ViewBindings.findChildViewById(rootView, id);
      if (tvCountPickUp == null) {
        break missingId;
      }

      id = R.id.tvDeclineLabel;
      TextView tvDeclineLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvDeclineLabel == null) {
        break missingId;
      }

      id = R.id.tvPickUpAddress;
      TextView tvPickUpAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvPickUpAddress == null) {
        break missingId;
      }

      id = R.id.tvPickUpTaskDistance;
      TextView tvPickUpTaskDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvPickUpTaskDistance == null) {
        break missingId;
      }

      id = R.id.tvPickUpTimeAndType;
      TextView tvPickUpTimeAndType = ViewBindings.findChildViewById(rootView, id);
      if (tvPickUpTimeAndType == null) {
        break missingId;
      }

      // The RelativeLayout cast comes last, so a root of another type shows up only after all
      // children are found, and as a ClassCastException rather than a missing-view error.
      return new LayoutPickupTaskItemBinding((RelativeLayout) rootView, imgDotPickup,
          llAcceptPickUp, llBottomButtons, llDeclinePickUp, llKeyValuePickup, llPickUpAddress,
          tvAcceptPickup, tvCountPickUp, tvDeclineLabel, tvPickUpAddress, tvPickUpTaskDistance,
          tvPickUpTimeAndType);
    }
    // In the example above, the message ends with the full resource name of tvAcceptPickup,
    // including its package and type.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
