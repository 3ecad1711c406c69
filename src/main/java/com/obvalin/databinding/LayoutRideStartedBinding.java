/*
 * Holds typed references into the ride-started layout, which includes address rows, distance text
 * and a running ride timer. Both inflate overloads build the tree from layout_ride_started and
 * delegate to bind. bind resolves eight children by id, in field order, and constructs the holder.
 * A tree missing any of these children fails as a whole, so every field of a built instance refers
 * to a live view. The LinearLayout root is exposed through getRoot, and the instance holds no
 * other state.
 */
package com.obvalin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvalin.R;
import com.obvalin.plugin.PausableChronometer;

public final class LayoutRideStartedBinding implements ViewBinding {
  /**
   * Top LinearLayout of the layout. Callers place it in their hierarchy through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llDestinationAddress;

  @NonNull
  public final LinearLayout llEnterAddress;

  /**
   * A project chronometer type. The binding only locates it, and any pause or resume handling
   * belongs to that class.
   */
  @NonNull
  public final PausableChronometer rideChronometer;

  @NonNull
  public final TextView tvDestinationAddress;

  @NonNull
  public final TextView tvDistance;

  @NonNull
  public final TextView tvDistanceLabel;

  @NonNull
  public final TextView tvEnterDestination;

  @NonNull
  public final TextView tvRideTime;

  private LayoutRideStartedBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llDestinationAddress, @NonNull LinearLayout llEnterAddress,
      @NonNull PausableChronometer rideChronometer, @NonNull TextView tvDestinationAddress,
      @NonNull TextView tvDistance, @NonNull TextView tvDistanceLabel,
      @NonNull TextView tvEnterDestination, @NonNull TextView tvRideTime) {
    this.rootView = rootView;
    this.llDestinationAddress = llDestinationAddress;
    this.llEnterAddress = llEnterAddress;
    this.rideChronometer = rideChronometer;
    this.tvDestinationAddress = tvDestinationAddress;
    this.tvDistance = tvDistance;
    this.tvDistanceLabel = tvDistanceLabel;
    this.tvEnterDestination = tvEnterDestination;
    this.tvRideTime = tvRideTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRideStartedBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root receives no container layout params and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRideStartedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and calling addView below has the same effect as
    // attaching, but the child views are resolved afterwards in either case. When attachToParent
    // is true, parent must be non-null.
    View root = inflater.inflate(R.layout.layout_ride_started, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRideStartedBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Children are resolved one at a time. Each failed lookup leaves id on that child, so the
      // error below reports it.
      id = R.id.llDestinationAddress;
      LinearLayout llDestinationAddress = ViewBindings.findChildViewById(rootView, id);
      if (llDestinationAddress == null) {
        break missingId;
      }

      id = R.id.llEnterAddress;
      LinearLayout llEnterAddress = ViewBindings.findChildViewById(rootView, id);
      if (llEnterAddress == null) {
        break missingId;
      }

      id = R.id.rideChronometer;
      PausableChronometer rideChronometer = ViewBindings.findChildViewById(rootView, id);
      if (rideChronometer == null) {
        break missingId;
      }

      id = R.id.tvDestinationAddress;
      TextView tvDestinationAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvDestinationAddress == null) {
        break missingId;
      }

      id = R.id.tvDistance;
      TextView tvDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvDistance == null) {
        break missingId;
      }

      id = R.id.tvDistanceLabel;
      TextView tvDistanceLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvDistanceLabel == null) {
        break missingId;
      }

      id = R.id.tvEnterDestination;
      TextView tvEnterDestination = ViewBindings.findChildViewById(rootView, id);
      if (tvEnterDestination == null) {
        break missingId;
      }

      id = R.id.tvRideTime;
      TextView tvRideTime = ViewBindings.findChildViewById(rootView, id);
      if (tvRideTime == null) {
        break missingId;
      }

      // Runs only after all eight lookups succeed. The cast requires the inflated root to be a
      // LinearLayout.
      return new LayoutRideStartedBinding((LinearLayout) rootView, llDestinationAddress,
          llEnterAddress, rideChronometer, tvDestinationAddress, tvDistance, tvDistanceLabel,
          tvEnterDestination, tvRideTime);
    }
    // For example, if the first three children are found but tvDestinationAddress is missing, the
    // exception message carries that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
