/*
 * Exposes the views of the activity_task_earnigs_details layout as final typed fields. Its
 * LinearLayout root holds a scroll view, a rating bar, images, a continue button and a set of text
 * views. inflate creates the hierarchy and calls bind. Bind finds sixteen children by id in a
 * fixed order and either builds the binding or throws, naming the first missing id. Views are
 * looked up only once, during bind, so a view later replaced in the hierarchy is not reflected in
 * the fields.
 */
package com.obvalin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvalin.R;

public final class ActivityTaskEarnigsDetailsBinding implements ViewBinding {
  /**
   * Same object as the view given to bind, typed as LinearLayout by the cast there; getRoot
   * returns it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnContinue;

  @NonNull
  public final ImageView imageViewCancel;

  @NonNull
  public final ImageView imageViewSuccess;

  @NonNull
  public final ImageView imgGoBack;

  @NonNull
  public final LinearLayout llBack;

  @NonNull
  public final RatingBar rbUserRating;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView tvDistanceLabel;

  @NonNull
  public final TextView tvDurationLabel;

  @NonNull
  public final TextView tvRateCustomer;

  @NonNull
  public final TextView tvShowEarningDetails;

  @NonNull
  public final TextView tvShowPricingDetails;

  @NonNull
  public final TextView tvTaskId;

  @NonNull
  public final TextView tvTasksCompleted;

  @NonNull
  public final TextView tvTotalDistance;

  @NonNull
  public final TextView tvTotalDuration;

  private ActivityTaskEarnigsDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnContinue, @NonNull ImageView imageViewCancel,
      @NonNull ImageView imageViewSuccess, @NonNull ImageView imgGoBack,
      @NonNull LinearLayout llBack, @NonNull RatingBar rbUserRating,
      @NonNull ScrollView scrollView, @NonNull TextView tvDistanceLabel,
      @NonNull TextView tvDurationLabel, @NonNull TextView tvRateCustomer,
      @NonNull TextView tvShowEarningDetails, @NonNull TextView tvShowPricingDetails,
      @NonNull TextView tvTaskId, @NonNull TextView tvTasksCompleted,
      @NonNull TextView tvTotalDistance, @NonNull TextView tvTotalDuration) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.imageViewCancel = imageViewCancel;
    this.imageViewSuccess = imageViewSuccess;
    this.imgGoBack = imgGoBack;
    this.llBack = llBack;
    this.rbUserRating = rbUserRating;
    this.scrollView = scrollView;
    this.tvDistanceLabel = tvDistanceLabel;
    this.tvDurationLabel = tvDurationLabel;
    this.tvRateCustomer = tvRateCustomer;
    this.tvShowEarningDetails = tvShowEarningDetails;
    this.tvShowPricingDetails = tvShowPricingDetails;
    this.tvTaskId = tvTaskId;
    this.tvTasksCompleted = tvTasksCompleted;
    this.tvTotalDistance = tvTotalDistance;
    this.tvTotalDuration = tvTotalDuration;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTaskEarnigsDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is neither attached nor given parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTaskEarnigsDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed as false even when the caller asks to attach, so the root is added
    // exactly once, through addView below. That call needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_task_earnigs_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTaskEarnigsDetailsBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block used as an early exit: a failed lookup breaks out with id still set to that
    // view's id, skipping the remaining lookups and the constructor.
    missingId: {
      id = R.id.btnContinue;
      Button btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      // Resource ids here mix snake case and camel case; the field name is camel case either way,
      // so each lookup must use the id exactly as it appears in the layout.
      id = R.id.image_view_cancel;
      ImageView imageViewCancel = ViewBindings.findChildViewById(rootView, id);
      if (imageViewCancel == null) {
        break missingId;
      }

      id = R.id.image_view_success;
      ImageView imageViewSuccess = ViewBindings.findChildViewById(rootView, id);
      if (imageViewSuccess == null) {
        break missingId;
      }

      id = R.id.imgGoBack;
      ImageView imgGoBack = ViewBindings.findChildViewById(rootView, id);
      if (imgGoBack == null) {
        break missingId;
      }

      id = R.id.llBack;
      LinearLayout llBack = ViewBindings.findChildViewById(rootView, id);
      if (llBack == null) {
        break missingId;
      }

      id = R.id.rbUserRating;
      RatingBar rbUserRating = ViewBindings.findChildViewById(rootView, id);
      if (rbUserRating == null) {
        break missingId;
      }

      id = R.id.scrollView;
      // findChildViewById searches all descendants of the root, not just direct children, so views
      // nested inside this scroll view are still found from rootView.
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tvDistanceLabel;
      TextView tvDistanceLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvDistanceLabel == null) {
        break missingId;
      }

      id = R.id.tvDurationLabel;
      TextView tvDurationLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvDurationLabel == null) {
        break missingId;
      }

      id = R.id.tvRateCustomer;
      TextView tvRateCustomer = ViewBindings.findChildViewById(rootView, id);
      if (tvRateCustomer == null) {
        break missingId;
      }

      id = R.id.tvShowEarningDetails;
      TextView tvShowEarningDetails = ViewBindings.findChildViewById(rootView, id);
      if (tvShowEarningDetails == null) {
        break missingId;
      }

      id = R.id.tvShowPricingDetails;
      TextView tvShowPricingDetails = ViewBindings.findChildViewById(rootView, id);
      if (tvShowPricingDetails == null) {
        break missingId;
      }

      id = R.id.tvTaskId;
      TextView tvTaskId = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskId == null) {
        break missingId;
      }

      id = R.id.tvTasksCompleted;
      TextView tvTasksCompleted = ViewBindings.findChildViewById(rootView, id);
      if (tvTasksCompleted == null) {
        break missingId;
      }

      id = R.id.tvTotalDistance;
      TextView tvTotalDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalDistance == null) {
        break missingId;
      }

      id = R.id.tvTotalDuration;
      TextView tvTotalDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalDuration == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups returned non-null; the cast requires the layout root
      // to be a LinearLayout, otherwise ClassCastException is thrown instead of the
      // NullPointerException below.
      return new ActivityTaskEarnigsDetailsBinding((LinearLayout) rootView, btnContinue,
          imageViewCancel, imageViewSuccess, imgGoBack, llBack, rbUserRating, scrollView,
          tvDistanceLabel, tvDurationLabel, tvRateCustomer, tvShowEarningDetails,
          tvShowPricingDetails, tvTaskId, tvTasksCompleted, tvTotalDistance, tvTotalDuration);
    }
    // Turns the id into a name like "com.obvalin:id/tvTaskId" so the exception shows which layout
    // entry is missing.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so a layout missing any required view fails at bind time rather than
    // leaving a null field to fail later at first use.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
