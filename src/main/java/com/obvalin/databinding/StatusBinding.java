/*
 * Binds the status layout to typed view references: inflate runs the layout inflater on
 * R.layout.status and hands the root to bind, which looks up each required child by id, casts the
 * root to LinearLayout and passes everything to the private constructor. The fields fall into four
 * groups of seven, named after the same seven statuses (assign, accepted, started, arrived,
 * successful, failed, cancelled): tick images, filter rows, filter labels and count labels. There
 * is also llStatus, which is the root itself. Every reference is final and set once, so a binding
 * stays tied to the view tree it was built from, and a new tree needs a new bind call.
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

/**
 * Instances come only from bind, directly or through inflate, because the constructor is private;
 * bind either returns a binding with all 29 public references non-null or throws.
 */
public final class StatusBinding implements ViewBinding {
  /**
   * The root view returned by getRoot; bind obtains it by casting its argument, so this same
   * LinearLayout object is also stored in llStatus.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgTickAccepted;

  @NonNull
  public final ImageView imgTickArrived;

  @NonNull
  public final ImageView imgTickAssign;

  @NonNull
  public final ImageView imgTickCancelled;

  @NonNull
  public final ImageView imgTickFailed;

  @NonNull
  public final ImageView imgTickStarted;

  @NonNull
  public final ImageView imgTickSuccessful;

  /**
   * Not looked up by id: bind stores the root itself here, so llStatus and getRoot() are the same
   * object for every instance.
   */
  @NonNull
  public final LinearLayout llStatus;

  @NonNull
  public final RelativeLayout rlFilterAccepted;

  @NonNull
  public final RelativeLayout rlFilterArrived;

  @NonNull
  public final RelativeLayout rlFilterAssign;

  @NonNull
  public final RelativeLayout rlFilterCancelled;

  @NonNull
  public final RelativeLayout rlFilterFailed;

  @NonNull
  public final RelativeLayout rlFilterStarted;

  @NonNull
  public final RelativeLayout rlFilterSuccessful;

  @NonNull
  public final TextView tvAcceptedCount;

  @NonNull
  public final TextView tvArrivedCount;

  @NonNull
  public final TextView tvAssignedCount;

  @NonNull
  public final TextView tvCancelledCount;

  @NonNull
  public final TextView tvFailedCount;

  @NonNull
  public final TextView tvFilterAccepted;

  @NonNull
  public final TextView tvFilterArrived;

  @NonNull
  public final TextView tvFilterAssigned;

  @NonNull
  public final TextView tvFilterCancelled;

  @NonNull
  public final TextView tvFilterFailed;

  @NonNull
  public final TextView tvFilterStarted;

  @NonNull
  public final TextView tvFilterSuccessful;

  @NonNull
  public final TextView tvStartedCount;

  @NonNull
  public final TextView tvSuccessfulCount;

  /**
   * Stores the 30 references exactly as bind passes them, in parameter order; many parameters
   * share a type, so swapping two of the same type would still compile, and the order here and in
   * the bind call must match.
   */
  private StatusBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgTickAccepted,
      @NonNull ImageView imgTickArrived, @NonNull ImageView imgTickAssign,
      @NonNull ImageView imgTickCancelled, @NonNull ImageView imgTickFailed,
      @NonNull ImageView imgTickStarted, @NonNull ImageView imgTickSuccessful,
      @NonNull LinearLayout llStatus, @NonNull RelativeLayout rlFilterAccepted,
      @NonNull RelativeLayout rlFilterArrived, @NonNull RelativeLayout rlFilterAssign,
      @NonNull RelativeLayout rlFilterCancelled, @NonNull RelativeLayout rlFilterFailed,
      @NonNull RelativeLayout rlFilterStarted, @NonNull RelativeLayout rlFilterSuccessful,
      @NonNull TextView tvAcceptedCount, @NonNull TextView tvArrivedCount,
      @NonNull TextView tvAssignedCount, @NonNull TextView tvCancelledCount,
      @NonNull TextView tvFailedCount, @NonNull TextView tvFilterAccepted,
      @NonNull TextView tvFilterArrived, @NonNull TextView tvFilterAssigned,
      @NonNull TextView tvFilterCancelled, @NonNull TextView tvFilterFailed,
      @NonNull TextView tvFilterStarted, @NonNull TextView tvFilterSuccessful,
      @NonNull TextView tvStartedCount, @NonNull TextView tvSuccessfulCount) {
    this.rootView = rootView;
    this.imgTickAccepted = imgTickAccepted;
    this.imgTickArrived = imgTickArrived;
    this.imgTickAssign = imgTickAssign;
    this.imgTickCancelled = imgTickCancelled;
    this.imgTickFailed = imgTickFailed;
    this.imgTickStarted = imgTickStarted;
    this.imgTickSuccessful = imgTickSuccessful;
    this.llStatus = llStatus;
    this.rlFilterAccepted = rlFilterAccepted;
    this.rlFilterArrived = rlFilterArrived;
    this.rlFilterAssign = rlFilterAssign;
    this.rlFilterCancelled = rlFilterCancelled;
    this.rlFilterFailed = rlFilterFailed;
    this.rlFilterStarted = rlFilterStarted;
    this.rlFilterSuccessful = rlFilterSuccessful;
    this.tvAcceptedCount = tvAcceptedCount;
    this.tvArrivedCount = tvArrivedCount;
    this.tvAssignedCount = tvAssignedCount;
    this.tvCancelledCount = tvCancelledCount;
    this.tvFailedCount = tvFailedCount;
    this.tvFilterAccepted = tvFilterAccepted;
    this.tvFilterArrived = tvFilterArrived;
    this.tvFilterAssigned = tvFilterAssigned;
    this.tvFilterCancelled = tvFilterCancelled;
    this.tvFilterFailed = tvFilterFailed;
    this.tvFilterStarted = tvFilterStarted;
    this.tvFilterSuccessful = tvFilterSuccessful;
    this.tvStartedCount = tvStartedCount;
    this.tvSuccessfulCount = tvSuccessfulCount;
  }

  /**
   * Satisfies ViewBinding with the narrower LinearLayout return type, so callers get the root
   * without a cast.
   */
  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): the tree is built with no parent, so no container
   * supplies LayoutParams for the root and nothing is attached.
   */
  @NonNull
  public static StatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, since addView is called on it directly.
   */
  @NonNull
  public static StatusBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Always passes false for attaching, so the inflater uses parent, when given, only to make the
    // root's LayoutParams and returns the layout's own root rather than parent; attaching is left
    // to the branch below.
    View root = inflater.inflate(R.layout.status, parent, false);
    if (attachToParent) {
      // Adding happens before bind, and bind only reads the tree, so the returned binding has the
      // same references whether or not it was attached.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Turns an already built status view tree into a binding; rootView must be a LinearLayout,
   * otherwise the casts throw ClassCastException, and it must contain all 28 ids looked up below.
   */
  @NonNull
  public static StatusBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error below.
    int id;
    // id always holds the id of the lookup just attempted; lookups run in a fixed order and stop
    // at the first miss, so only one missing view is reported even if several are absent, and ids
    // after it are never checked.
    missingId: {
      // ViewBindings.findChildViewById searches below rootView, and the typed local fixes the
      // expected class: a view with this id but another class fails with ClassCastException rather
      // than the missing-view error.
      id = R.id.imgTickAccepted;
      ImageView imgTickAccepted = ViewBindings.findChildViewById(rootView, id);
      if (imgTickAccepted == null) {
        break missingId;
      }

      id = R.id.imgTickArrived;
      ImageView imgTickArrived = ViewBindings.findChildViewById(rootView, id);
      if (imgTickArrived == null) {
        break missingId;
      }

      id = R.id.imgTickAssign;
      ImageView imgTickAssign = ViewBindings.findChildViewById(rootView, id);
      if (imgTickAssign == null) {
        break missingId;
      }

      id = R.id.imgTickCancelled;
      ImageView imgTickCancelled = ViewBindings.findChildViewById(rootView, id);
      if (imgTickCancelled == null) {
        break missingId;
      }

      id = R.id.imgTickFailed;
      ImageView imgTickFailed = ViewBindings.findChildViewById(rootView, id);
      if (imgTickFailed == null) {
        break missingId;
      }

      id = R.id.imgTickStarted;
      ImageView imgTickStarted = ViewBindings.findChildViewById(rootView, id);
      if (imgTickStarted == null) {
        break missingId;
      }

      id = R.id.imgTickSuccessful;
      ImageView imgTickSuccessful = ViewBindings.findChildViewById(rootView, id);
      if (imgTickSuccessful == null) {
        break missingId;
      }

      // The root doubles as llStatus, so it needs no lookup or null check; the cast runs here,
      // after the seven tick images, so a root that has them but is not a LinearLayout fails at
      // this point.
      LinearLayout llStatus = (LinearLayout) rootView;

      id = R.id.rlFilterAccepted;
      RelativeLayout rlFilterAccepted = ViewBindings.findChildViewById(rootView, id);
      if (rlFilterAccepted == null) {
        break missingId;
      }

      id = R.id.rlFilterArrived;
      RelativeLayout rlFilterArrived = ViewBindings.findChildViewById(rootView, id);
      if (rlFilterArrived == null) {
        break missingId;
      }

      id = R.id.rlFilterAssign;
      RelativeLayout rlFilterAssign = ViewBindings.findChildViewById(rootView, id);
      if (rlFilterAssign == null) {
        break missingId;
      }

      id = R.id.rlFilterCancelled;
      RelativeLayout rlFilterCancelled = ViewBindings.findChildViewById(rootView, id);
      if (rlFilterCancelled == null) {
        break missingId;
      }

      id = R.id.rlFilterFailed;
      RelativeLayout rlFilterFailed = ViewBindings.findChildViewById(rootView, id);
      if (rlFilterFailed == null) {
        break missingId;
      }

      id = R.id.rlFilterStarted;
      RelativeLayout rlFilterStarted = ViewBindings.findChildViewById(rootView, id);
      if (rlFilterStarted == null) {
        break missingId;
      }

      id = R.id.rlFilterSuccessful;
      RelativeLayout rlFilterSuccessful = ViewBindings.findChildViewById(rootView, id);
      if (rlFilterSuccessful == null) {
        break missingId;
      }

      id = R.id.tvAcceptedCount;
      TextView tvAcceptedCount = ViewBindings.findChildViewById(rootView, id);
      if (tvAcceptedCount == null) {
        break missingId;
      }

      id = R.id.tvArrivedCount;
      TextView tvArrivedCount = ViewBindings.findChildViewById(rootView, id);
      if (tvArrivedCount == null) {
        break missingId;
      }

      id = R.id.tvAssignedCount;
      TextView tvAssignedCount = ViewBindings.findChildViewById(rootView, id);
      if (tvAssignedCount == null) {
        break missingId;
      }

      id = R.id.tvCancelledCount;
      TextView tvCancelledCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCancelledCount == null) {
        break missingId;
      }

      id = R.id.tvFailedCount;
      TextView tvFailedCount = ViewBindings.findChildViewById(rootView, id);
      if (tvFailedCount == null) {
        break missingId;
      }

      id = R.id.tvFilterAccepted;
      TextView tvFilterAccepted = ViewBindings.findChildViewById(rootView, id);
      if (tvFilterAccepted == null) {
        break missingId;
      }

      id = R.id.tvFilterArrived;
      TextView tvFilterArrived = ViewBindings.findChildViewById(rootView, id);
      if (tvFilterArrived == null) {
        break missingId;
      }

      id = R.id.tvFilterAssigned;
      TextView tvFilterAssigned = ViewBindings.findChildViewById(rootView, id);
      if (tvFilterAssigned == null) {
        break missingId;
      }

      id = R.id.tvFilterCancelled;
      TextView tvFilterCancelled = ViewBindings.findChildViewById(rootView, id);
      if (tvFilterCancelled == null) {
        break missingId;
      }

      id = R.id.tvFilterFailed;
      TextView tvFilterFailed = ViewBindings.findChildViewById(rootView, id);
      if (tvFilterFailed == null) {
        break missingId;
      }

      id = R.id.tvFilterStarted;
      TextView tvFilterStarted = ViewBindings.findChildViewById(rootView, id);
      if (tvFilterStarted == null) {
        break missingId;
      }

      id = R.id.tvFilterSuccessful;
      TextView tvFilterSuccessful = ViewBindings.findChildViewById(rootView, id);
      if (tvFilterSuccessful == null) {
        break missingId;
      }

      id = R.id.tvStartedCount;
      TextView tvStartedCount = ViewBindings.findChildViewById(rootView, id);
      if (tvStartedCount == null) {
        break missingId;
      }

      id = R.id.tvSuccessfulCount;
      TextView tvSuccessfulCount = ViewBindings.findChildViewById(rootView, id);
      if (tvSuccessfulCount == null) {
        break missingId;
      }

      // Reached only when all 28 lookups returned non-null; the root is cast again for the
      // rootView parameter and passed once more as llStatus, so both names refer to one object.
      return new StatusBinding((LinearLayout) rootView, imgTickAccepted, imgTickArrived,
          imgTickAssign, imgTickCancelled, imgTickFailed, imgTickStarted, imgTickSuccessful,
          llStatus, rlFilterAccepted, rlFilterArrived, rlFilterAssign, rlFilterCancelled,
          rlFilterFailed, rlFilterStarted, rlFilterSuccessful, tvAcceptedCount, tvArrivedCount,
          tvAssignedCount, tvCancelledCount, tvFailedCount, tvFilterAccepted, tvFilterArrived,
          tvFilterAssigned, tvFilterCancelled, tvFilterFailed, tvFilterStarted, tvFilterSuccessful,
          tvStartedCount, tvSuccessfulCount);
    }
    // Only reached through a break; getResourceName turns the numeric id into its
    // package:type/entry name, so for a layout lacking tvFailedCount the message ends in
    // id/tvFailedCount.
    String missingId = rootView.getResources().getResourceName(id);
    // bind never returns null: callers get either a complete binding or this NullPointerException
    // carrying the resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
