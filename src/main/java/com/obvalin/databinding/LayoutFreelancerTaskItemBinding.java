/*
 * Binds the freelancer task item layout, a RelativeLayout root with pickup and delivery address
 * rows, distance, count and time labels, accept and decline controls, status dots and a timer, to
 * typed fields. The two inflate overloads build the tree and hand its root to bind. bind looks up
 * twenty child views by id in a fixed order, and the private constructor runs only after all of
 * them are found, so every public field of a binding is non-null. If any lookup fails, bind
 * converts the id into a resource name and throws instead of returning a partial binding.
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

public final class LayoutFreelancerTaskItemBinding implements ViewBinding {
  /**
   * The RelativeLayout that bind receives; getRoot returns it, and it is never among the twenty
   * views looked up by id.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public field below is set once in the constructor from a view already found by bind and
   * stays the same object for the binding's life.
   */
  @NonNull
  public final ImageView imgDot;

  @NonNull
  public final ImageView imgDotDPickAndDel;

  @NonNull
  public final LinearLayout llAcceptPickAndDel;

  @NonNull
  public final LinearLayout llDAddressPickAndDel;

  @NonNull
  public final LinearLayout llDeclinePickAndDel;

  @NonNull
  public final LinearLayout llKeyValuePickAndDel;

  @NonNull
  public final LinearLayout llKeyValuePickupPickAndDel;

  @NonNull
  public final LinearLayout llPickUpAddressPickAndDel;

  /**
   * A RelativeLayout found among the root's descendants, so it is a different view from rootView
   * even though both are RelativeLayouts.
   */
  @NonNull
  public final RelativeLayout rlJob;

  @NonNull
  public final TextView tvAcceptPickAndDel;

  @NonNull
  public final TextView tvCountPickUpPickAndDel;

  @NonNull
  public final TextView tvDCountPickAndDel;

  @NonNull
  public final TextView tvDTimeAndTypeDeliveryPickAndDel;

  @NonNull
  public final TextView tvDeclineLabelPickAndDel;

  @NonNull
  public final TextView tvDeliveryAddressPickAndDel;

  @NonNull
  public final TextView tvPickUpAddressPickAndDel;

  @NonNull
  public final TextView tvPickUpTaskDistancePickAndDel;

  @NonNull
  public final TextView tvPickUpTimeAndTypePickAndDel;

  @NonNull
  public final TextView tvTaskDistancePickAndDel;

  @NonNull
  public final TextView tvTimer;

  /**
   * Private so that instances come only from bind, after all twenty lookups have succeeded.
   */
  private LayoutFreelancerTaskItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imgDot, @NonNull ImageView imgDotDPickAndDel,
      @NonNull LinearLayout llAcceptPickAndDel, @NonNull LinearLayout llDAddressPickAndDel,
      @NonNull LinearLayout llDeclinePickAndDel, @NonNull LinearLayout llKeyValuePickAndDel,
      @NonNull LinearLayout llKeyValuePickupPickAndDel,
      @NonNull LinearLayout llPickUpAddressPickAndDel, @NonNull RelativeLayout rlJob,
      @NonNull TextView tvAcceptPickAndDel, @NonNull TextView tvCountPickUpPickAndDel,
      @NonNull TextView tvDCountPickAndDel, @NonNull TextView tvDTimeAndTypeDeliveryPickAndDel,
      @NonNull TextView tvDeclineLabelPickAndDel, @NonNull TextView tvDeliveryAddressPickAndDel,
      @NonNull TextView tvPickUpAddressPickAndDel, @NonNull TextView tvPickUpTaskDistancePickAndDel,
      @NonNull TextView tvPickUpTimeAndTypePickAndDel, @NonNull TextView tvTaskDistancePickAndDel,
      @NonNull TextView tvTimer) {
    this.rootView = rootView;
    this.imgDot = imgDot;
    this.imgDotDPickAndDel = imgDotDPickAndDel;
    this.llAcceptPickAndDel = llAcceptPickAndDel;
    this.llDAddressPickAndDel = llDAddressPickAndDel;
    this.llDeclinePickAndDel = llDeclinePickAndDel;
    this.llKeyValuePickAndDel = llKeyValuePickAndDel;
    this.llKeyValuePickupPickAndDel = llKeyValuePickupPickAndDel;
    this.llPickUpAddressPickAndDel = llPickUpAddressPickAndDel;
    this.rlJob = rlJob;
    this.tvAcceptPickAndDel = tvAcceptPickAndDel;
    this.tvCountPickUpPickAndDel = tvCountPickUpPickAndDel;
    this.tvDCountPickAndDel = tvDCountPickAndDel;
    this.tvDTimeAndTypeDeliveryPickAndDel = tvDTimeAndTypeDeliveryPickAndDel;
    this.tvDeclineLabelPickAndDel = tvDeclineLabelPickAndDel;
    this.tvDeliveryAddressPickAndDel = tvDeliveryAddressPickAndDel;
    this.tvPickUpAddressPickAndDel = tvPickUpAddressPickAndDel;
    this.tvPickUpTaskDistancePickAndDel = tvPickUpTaskDistancePickAndDel;
    this.tvPickUpTimeAndTypePickAndDel = tvPickUpTimeAndTypePickAndDel;
    this.tvTaskDistancePickAndDel = tvTaskDistancePickAndDel;
    this.tvTimer = tvTimer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFreelancerTaskItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching, so the returned root
    // has no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFreelancerTaskItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater, so it returns this item's own root instead
    // of the parent; the parent, if any, only supplies layout params here.
    View root = inflater.inflate(R.layout.layout_freelancer_task_item, parent, false);
    // When true, the root is added to the parent by hand; a null parent in this case throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFreelancerTaskItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The label lets any failed lookup jump past the return straight to the error code, with id
    // still holding the id that failed.
    missingId: {
      // First lookup: if imgDot is absent, nothing else is searched and the error names imgDot.
      id = R.id.imgDot;
      ImageView imgDot = ViewBindings.findChildViewById(rootView, id);
      if (imgDot == null) {
        break missingId;
      }

      id = R.id.imgDotDPickAndDel;
      ImageView imgDotDPickAndDel = ViewBindings.findChildViewById(rootView, id);
      if (imgDotDPickAndDel == null) {
        break missingId;
      }

      id = R.id.llAcceptPickAndDel;
      LinearLayout llAcceptPickAndDel = ViewBindings.findChildViewById(rootView, id);
      if (llAcceptPickAndDel == null) {
        break missingId;
      }

      id = R.id.llDAddressPickAndDel;
      LinearLayout llDAddressPickAndDel = ViewBindings.findChildViewById(rootView, id);
      if (llDAddressPickAndDel == null) {
        break missingId;
      }

      id = R.id.llDeclinePickAndDel;
      LinearLayout llDeclinePickAndDel = ViewBindings.findChildViewById(rootView, id);
      if (llDeclinePickAndDel == null) {
        break missingId;
      }

      id = R.id.llKeyValuePickAndDel;
      LinearLayout llKeyValuePickAndDel = ViewBindings.findChildViewById(rootView, id);
      if (llKeyValuePickAndDel == null) {
        break missingId;
      }

      id = R.id.llKeyValuePickupPickAndDel;
      LinearLayout llKeyValuePickupPickAndDel = ViewBindings.findChildViewById(rootView, id);
      if (llKeyValuePickupPickAndDel == null) {
        break missingId;
      }

      id = R.id.llPickUpAddressPickAndDel;
      LinearLayout llPickUpAddressPickAndDel = ViewBindings.findChildViewById(rootView, id);
      if (llPickUpAddressPickAndDel == null) {
        break missingId;
      }

      // Searched among the root's descendants rather than matched against the root itself.
      id = R.id.rlJob;
      RelativeLayout rlJob = ViewBindings.findChildViewById(rootView, id);
      if (rlJob == null) {
        break missingId;
      }

      id = R.id.tvAcceptPickAndDel;
      TextView tvAcceptPickAndDel = ViewBindings.findChildViewById(rootView, id);
      if (tvAcceptPickAndDel == null) {
        break missingId;
      }

      id = R.id.tvCountPickUpPickAndDel;
      TextView tvCountPickUpPickAndDel = ViewBindings.findChildViewById(rootView, id);
      if (tvCountPickUpPickAndDel == null) {
        break missingId;
      }

      id = R.id.tvDCountPickAndDel;
      TextView tvDCountPickAndDel = ViewBindings.findChildViewById(rootView, id);
      if (tvDCountPickAndDel == null) {
        break missingId;
      }

      // The order of these steps decides which view is reported: if
      // tvDTimeAndTypeDeliveryPickAndDel and tvTimer are both absent, the break happens here and
      // tvTimer is never checked.
      id = R.id.tvDTimeAndTypeDeliveryPickAndDel;
      TextView tvDTimeAndTypeDeliveryPickAndDel = ViewBindings.findChildViewById(rootView, id);
      if (tvDTimeAndTypeDeliveryPickAndDel == null) {
        break missingId;
      }

      id = R.id.tvDeclineLabelPickAndDel;
      TextView tvDeclineLabelPickAndDel = ViewBindings.findChildViewById(rootView, id);
      if (tvDeclineLabelPickAndDel == null) {
        break missingId;
      }

      id = R.id.tvDeliveryAddressPickAndDel;
      TextView tvDeliveryAddressPickAndDel = ViewBindings.findChildViewById(rootView, id);
      if (tvDeliveryAddressPickAndDel == null) {
        break missingId;
      }

      id = R.id.tvPickUpAddressPickAndDel;
      TextView tvPickUpAddressPickAndDel = ViewBindings.findChildViewById(rootView, id);
      if (tvPickUpAddressPickAndDel == null) {
        break missingId;
      }

      id = R.id.tvPickUpTaskDistancePickAndDel;
      TextView tvPickUpTaskDistancePickAndDel = ViewBindings.findChildViewById(rootView, id);
      if (tvPickUpTaskDistancePickAndDel == null) {
        break missingId;
      }

      id = R.id.tvPickUpTimeAndTypePickAndDel;
      TextView tvPickUpTimeAndTypePickAndDel = ViewBindings.findChildViewById(rootView, id);
      if (tvPickUpTimeAndTypePickAndDel == null) {
        break missingId;
      }

      id = R.id.tvTaskDistancePickAndDel;
      TextView tvTaskDistancePickAndDel = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskDistancePickAndDel == null) {
        break missingId;
      }

      // Last of the twenty lookups; getting past it means every required view was found.
      id = R.id.tvTimer;
      TextView tvTimer = ViewBindings.findChildViewById(rootView, id);
      if (tvTimer == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root handed to bind is not a RelativeLayout.
      return new LayoutFreelancerTaskItemBinding((RelativeLayout) rootView, imgDot,
          imgDotDPickAndDel, llAcceptPickAndDel, llDAddressPickAndDel, llDeclinePickAndDel,
          llKeyValuePickAndDel, llKeyValuePickupPickAndDel, llPickUpAddressPickAndDel, rlJob,
          tvAcceptPickAndDel, tvCountPickUpPickAndDel, tvDCountPickAndDel,
          tvDTimeAndTypeDeliveryPickAndDel, tvDeclineLabelPickAndDel, tvDeliveryAddressPickAndDel,
          tvPickUpAddressPickAndDel, tvPickUpTaskDistancePickAndDel, tvPickUpTimeAndTypePickAndDel,
          tvTaskDistancePickAndDel, tvTimer);
    }
    // Resolves the id left by the break into a readable resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    // Fails while the binding is being made, so no caller ever sees a binding with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
