/*
 * Binds the activity_create_task layout, exposing its views plus two nested bindings for included
 * sub-layouts. inflate builds the tree and calls bind, which looks up each id in order and wraps
 * the two include containers with their own binding classes. Only then does bind build the object
 * through the private constructor. A missing view stops bind with a NullPointerException naming
 * the id. The nested bindings share this view tree, so their views are reached through
 * layoutEnterDetails and layoutReviewDetails rather than from this root.
 */
package com.obvalin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvalin.R;

public final class ActivityCreateTaskBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnDelivery;

  @NonNull
  public final Button btnPickup;

  @NonNull
  public final ImageView imgClose;

  /**
   * Holds a binding object rather than a View, built on the view found under
   * R.id.layoutEnterDetails.
   */
  @NonNull
  public final LayoutEnterTaskDetailsBinding layoutEnterDetails;

  @NonNull
  public final LayoutReviewDetailsBinding layoutReviewDetails;

  @NonNull
  public final LinearLayout llClose;

  @NonNull
  public final LinearLayout llDelete;

  @NonNull
  public final LinearLayout llPickupDeliveryOptions;

  @NonNull
  public final RelativeLayout rlTitleBar;

  @NonNull
  public final TextView tvHeading;

  private ActivityCreateTaskBinding(@NonNull RelativeLayout rootView, @NonNull Button btnDelivery,
      @NonNull Button btnPickup, @NonNull ImageView imgClose,
      @NonNull LayoutEnterTaskDetailsBinding layoutEnterDetails,
      @NonNull LayoutReviewDetailsBinding layoutReviewDetails, @NonNull LinearLayout llClose,
      @NonNull LinearLayout llDelete, @NonNull LinearLayout llPickupDeliveryOptions,
      @NonNull RelativeLayout rlTitleBar, @NonNull TextView tvHeading) {
    this.rootView = rootView;
    this.btnDelivery = btnDelivery;
    this.btnPickup = btnPickup;
    this.imgClose = imgClose;
    this.layoutEnterDetails = layoutEnterDetails;
    this.layoutReviewDetails = layoutReviewDetails;
    this.llClose = llClose;
    this.llDelete = llDelete;
    this.llPickupDeliveryOptions = llPickupDeliveryOptions;
    this.rlTitleBar = rlTitleBar;
    this.tvHeading = tvHeading;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCreateTaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCreateTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the layout root, and a non-null parent only
    // contributes layout params.
    View root = inflater.inflate(R.layout.activity_create_task, parent, false);
    // With attachToParent true, parent must be non-null or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCreateTaskBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      id = R.id.btnDelivery;
      Button btnDelivery = ViewBindings.findChildViewById(rootView, id);
      if (btnDelivery == null) {
        break missingId;
      }

      id = R.id.btnPickup;
      Button btnPickup = ViewBindings.findChildViewById(rootView, id);
      if (btnPickup == null) {
        break missingId;
      }

      id = R.id.imgClose;
      ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.layoutEnterDetails;
      // Fetched as plain View because only its presence is checked here, while the nested bind
      // call resolves its typed children.
      View layoutEnterDetails = ViewBindings.findChildViewById(rootView, id);
      if (layoutEnterDetails == null) {
        break missingId;
      }
      // Runs only after the container was found, so the nested bind always receives a non-null
      // view.
      LayoutEnterTaskDetailsBinding binding_layoutEnterDetails = LayoutEnterTaskDetailsBinding.bind(layoutEnterDetails);

      id = R.id.layoutReviewDetails;
      View layoutReviewDetails = ViewBindings.findChildViewById(rootView, id);
      if (layoutReviewDetails == null) {
        break missingId;
      }
      // Follows the same two steps as the enter-details include: find the container, then bind it
      // with its own class.
      LayoutReviewDetailsBinding binding_layoutReviewDetails = LayoutReviewDetailsBinding.bind(layoutReviewDetails);

      id = R.id.llClose;
      LinearLayout llClose = ViewBindings.findChildViewById(rootView, id);
      if (llClose == null) {
        break missingId;
      }

      id = R.id.llDelete;
      LinearLayout llDelete = ViewBindings.findChildViewById(rootView, id);
      if (llDelete == null) {
        break missingId;
      }

      id = R.id.llPickupDeliveryOptions;
      LinearLayout llPickupDeliveryOptions = ViewBindings.findChildViewById(rootView, id);
      if (llPickupDeliveryOptions == null) {
        break missingId;
      }

      id = R.id.rlTitleBar;
      RelativeLayout rlTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (rlTitleBar == null) {
        break missingId;
      }

      id = R.id.tvHeading;
      TextView tvHeading = ViewBindings.findChildViewById(rootView, id);
      if (tvHeading == null) {
        break missingId;
      }

      // The constructor receives the nested binding objects, not the raw include views found
      // above.
      return new ActivityCreateTaskBinding((RelativeLayout) rootView, btnDelivery, btnPickup,
          imgClose, binding_layoutEnterDetails, binding_layoutReviewDetails, llClose, llDelete,
          llPickupDeliveryOptions, rlTitleBar, tvHeading);
    }
    // id holds the last value assigned before the break, for example R.id.llDelete when every
    // earlier view exists but that one does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
