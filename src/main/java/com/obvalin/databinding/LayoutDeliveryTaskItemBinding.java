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

/**
 * A view binding class for the '@layout/layout_delivery_task_item' layout resource file.
 */
public final class LayoutDeliveryTaskItemBinding implements ViewBinding {

  /**
   * This is the inflated layout's root, returned by getRoot.
   */
  @NonNull private final RelativeLayout rootView;

  /**
   * The view at '@+id/imgDotD'.
   */
  @NonNull public final ImageView imgDotD;

  /**
   * The view at '@+id/llAcceptDelivery'.
   */
  @NonNull public final LinearLayout llAcceptDelivery;

  /**
   * The view at '@+id/llBottomButtonsDelivery'.
   */
  @NonNull public final LinearLayout llBottomButtonsDelivery;

  /**
   * The view at '@+id/llDAddress'.
   */
  @NonNull public final LinearLayout llDAddress;

  /**
   * The view at '@+id/llDeclineDelivery'.
   */
  @NonNull public final LinearLayout llDeclineDelivery;

  /**
   * The view at '@+id/llKeyValueD'.
   */
  @NonNull public final LinearLayout llKeyValueD;

  /**
   * The view at '@+id/tvAcceptDelivery'.
   */
  @NonNull public final TextView tvAcceptDelivery;

  /**
   * The view at '@+id/tvDAddress'.
   */
  @NonNull public final TextView tvDAddress;

  /**
   * The view at '@+id/tvDTaskDistance'.
   */
  @NonNull public final TextView tvDTaskDistance;

  /**
   * The view at '@+id/tvDTimeAndType'.
   */
  @NonNull public final TextView tvDTimeAndType;

  /**
   * The view at '@+id/tvDeclineLabelDelivery'.
   */
  @NonNull public final TextView tvDeclineLabelDelivery;

  /**
   * The view at '@+id/tvDeliveryCountDelivery'.
   */
  @NonNull public final TextView tvDeliveryCountDelivery;

  /**
   * Every field is non-null once built, because bind only calls this after all twelve lookups have
   * succeeded.
   */
  private LayoutDeliveryTaskItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imgDotD, @NonNull LinearLayout llAcceptDelivery,
      @NonNull LinearLayout llBottomButtonsDelivery, @NonNull LinearLayout llDAddress,
      @NonNull LinearLayout llDeclineDelivery, @NonNull LinearLayout llKeyValueD,
      @NonNull TextView tvAcceptDelivery, @NonNull TextView tvDAddress,
      @NonNull TextView tvDTaskDistance, @NonNull TextView tvDTimeAndType,
      @NonNull TextView tvDeclineLabelDelivery, @NonNull TextView tvDeliveryCountDelivery) {
    this.rootView = rootView;
    this.imgDotD = imgDotD;
    this.llAcceptDelivery = llAcceptDelivery;
    this.llBottomButtonsDelivery = llBottomButtonsDelivery;
    this.llDAddress = llDAddress;
    this.llDeclineDelivery = llDeclineDelivery;
    this.llKeyValueD = llKeyValueD;
    this.tvAcceptDelivery = tvAcceptDelivery;
    this.tvDAddress = tvDAddress;
    this.tvDTaskDistance = tvDTaskDistance;
    this.tvDTimeAndType = tvDTimeAndType;
    this.tvDeclineLabelDelivery = tvDeclineLabelDelivery;
    this.tvDeliveryCountDelivery = tvDeliveryCountDelivery;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates the '@layout/layout_delivery_task_item' layout file to create a
   * {@link LayoutDeliveryTaskItemBinding}.
   *
   * @param inflater The {@link LayoutInflater} to be used to inflate the layout.
   */
  @NonNull
  public static LayoutDeliveryTaskItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the '@layout/layout_delivery_task_item' layout file to create a
   * {@link LayoutDeliveryTaskItemBinding}.
   *
   * @param inflater The {@link LayoutInflater} to be used to inflate the layout.
   * @param parent An optional parent to be used for the generated binding class.
   * @param attachToParent Whether the inflated layout should be attached to the parent.
   */
  @NonNull
  public static LayoutDeliveryTaskItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so bind can run on the detached root first; parent only supplies
    // layout params here.
    View root = inflater.inflate(R.layout.layout_delivery_task_item, parent, false);
    if (attachToParent) {
      // When attaching, parent must be non-null, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds a {@link LayoutDeliveryTaskItemBinding} to an already inflated
   * '@layout/layout_delivery_task_item' layout file.
   *
   * @param rootView The {@link View} root of the already inflated layout file.
   */
  @NonNull
  public static LayoutDeliveryTaskItemBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block used as an early exit. A break leaves id set to the view that was not found,
    // and execution falls through to the throw below.
    missingId: {
      // Lookups run in this order, so when several views are missing only the first in this
      // sequence appears in the exception.
      id = R.id.imgDotD;
      ImageView imgDotD = ViewBindings.findChildViewById(rootView, id);
      if (imgDotD == null) {
        break missingId;
      }

      id = R.id.llAcceptDelivery;
      // findChildViewById returns a generic type. If a view with this id is not a LinearLayout,
      // the assignment throws ClassCastException rather than reporting a missing id.
      LinearLayout llAcceptDelivery = ViewBindings.findChildViewById(rootView, id);
      if (llAcceptDelivery == null) {
        break missingId;
      }

      id = R.id.llBottomButtonsDelivery;
      LinearLayout llBottomButtonsDelivery = ViewBindings.findChildViewById(rootView, id);
      if (llBottomButtonsDelivery == null) {
        break missingId;
      }

      id = R.id.llDAddress;
      LinearLayout llDAddress = ViewBindings.findChildViewById(rootView, id);
      if (llDAddress == null) {
        break missingId;
      }

      id = R.id.llDeclineDelivery;
      LinearLayout llDeclineDelivery = ViewBindings.findChildViewById(rootView, id);
      if (llDeclineDelivery == null) {
        break missingId;
      }

      id = R.id.llKeyValueD;
      LinearLayout llKeyValueD = ViewBindings.findChildViewById(rootView, id);
      if (llKeyValueD == null) {
        break missingId;
      }

      id = R.id.tvAcceptDelivery;
      TextView tvAcceptDelivery = ViewBindings.findChildViewById(rootView, id);
      if (tvAcceptDelivery == null) {
        break missingId;
      }

      id = R.id.tvDAddress;
      TextView tvDAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvDAddress == null) {
        break missingId;
      }

      id = R.id.tvDTaskDistance;
      TextView tvDTaskDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvDTaskDistance == null) {
        break missingId;
      }

      id = R.id.tvDTimeAndType;
      TextView tvDTimeAndType = ViewBindings.findChildViewById(rootView, id);
      if (tvDTimeAndType == null) {
        break missingId;
      }

      id = R.id.tvDeclineLabelDelivery;
      TextView tvDeclineLabelDelivery = ViewBindings.findChildViewById(rootView, id);
      if (tvDeclineLabelDelivery == null) {
        break missingId;
      }

      id = R.id.tvDeliveryCountDelivery;
      TextView tvDeliveryCountDelivery = ViewBindings.findChildViewById(rootView, id);
      if (tvDeliveryCountDelivery == null) {
        break missingId;
      }

      // Reached only when no lookup broke out. The root cast requires the layout root to be a
      // RelativeLayout.
      return new LayoutDeliveryTaskItemBinding((RelativeLayout) rootView, imgDotD,
          llAcceptDelivery, llBottomButtonsDelivery, llDAddress, llDeclineDelivery, llKeyValueD,
          tvAcceptDelivery, tvDAddress, tvDTaskDistance, tvDTimeAndType, tvDeclineLabelDelivery,
          tvDeliveryCountDelivery);
    }
    // Converts the last attempted id to its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
