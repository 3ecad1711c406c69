/*
 * Binds the views of the layout_vehicle_info layout, whose root is a ScrollView, to typed public
 * fields, so callers reach the vehicle tiles, the three MaterialEditText inputs and the submit
 * button without their own findViewById calls. Both inflate overloads build the view tree and pass
 * its root to bind. bind looks up every required child by ID and only then calls the private
 * constructor. If a child is missing, binding stops with a NullPointerException naming the first
 * absent ID, so a returned binding never holds a null field. All fields are final and set once,
 * and the instance keeps no other state.
 */
package com.obvalin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvalin.R;
import com.obvalin.plugin.MaterialEditText;

public final class LayoutVehicleInfoBinding implements ViewBinding {
  /**
   * Not found by ID: this is the inflated or supplied root itself, handed out through getRoot so
   * callers can add it to a window or parent.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button btnSubmitVehicleType;

  @NonNull
  public final MaterialEditText etColor;

  @NonNull
  public final MaterialEditText etLicensePlate;

  @NonNull
  public final MaterialEditText etModel;

  /**
   * The ImageView fields share their suffixes with the RelativeLayout fields, except that
   * imgTruck's counterpart is spelled rlTrucke and rlTitle has no ImageView; use the names exactly
   * as written, since they also match the R.id names looked up in bind.
   */
  @NonNull
  public final ImageView imgBike;

  @NonNull
  public final ImageView imgCar;

  @NonNull
  public final ImageView imgContainer;

  @NonNull
  public final ImageView imgCycle;

  @NonNull
  public final ImageView imgFlatTruck;

  @NonNull
  public final ImageView imgFoot;

  @NonNull
  public final ImageView imgJetSky;

  @NonNull
  public final ImageView imgPickup;

  @NonNull
  public final ImageView imgScooter;

  @NonNull
  public final ImageView imgTruck;

  @NonNull
  public final ImageView imgVan;

  @NonNull
  public final RelativeLayout rlBike;

  @NonNull
  public final RelativeLayout rlCar;

  @NonNull
  public final RelativeLayout rlContainer;

  @NonNull
  public final RelativeLayout rlCycle;

  @NonNull
  public final RelativeLayout rlFlatTruck;

  @NonNull
  public final RelativeLayout rlFoot;

  @NonNull
  public final RelativeLayout rlJetSky;

  @NonNull
  public final RelativeLayout rlPickup;

  @NonNull
  public final RelativeLayout rlScooter;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final RelativeLayout rlTrucke;

  @NonNull
  public final RelativeLayout rlVan;

  @NonNull
  public final TextView tvChooseVehicleType;

  private LayoutVehicleInfoBinding(@NonNull ScrollView rootView, @NonNull Button btnSubmitVehicleType,
      @NonNull MaterialEditText etColor, @NonNull MaterialEditText etLicensePlate,
      @NonNull MaterialEditText etModel, @NonNull ImageView imgBike, @NonNull ImageView imgCar,
      @NonNull ImageView imgContainer, @NonNull ImageView imgCycle, @NonNull ImageView imgFlatTruck,
      @NonNull ImageView imgFoot, @NonNull ImageView imgJetSky, @NonNull ImageView imgPickup,
      @NonNull ImageView imgScooter, @NonNull ImageView imgTruck, @NonNull ImageView imgVan,
      @NonNull RelativeLayout rlBike, @NonNull RelativeLayout rlCar,
      @NonNull RelativeLayout rlContainer, @NonNull RelativeLayout rlCycle,
      @NonNull RelativeLayout rlFlatTruck, @NonNull RelativeLayout rlFoot,
      @NonNull RelativeLayout rlJetSky, @NonNull RelativeLayout rlPickup,
      @NonNull RelativeLayout rlScooter, @NonNull RelativeLayout rlTitle,
      @NonNull RelativeLayout rlTrucke, @NonNull RelativeLayout rlVan,
      @NonNull TextView tvChooseVehicleType) {
    this.rootView = rootView;
    this.btnSubmitVehicleType = btnSubmitVehicleType;
    this.etColor = etColor;
    this.etLicensePlate = etLicensePlate;
    this.etModel = etModel;
    this.imgBike = imgBike;
    this.imgCar = imgCar;
    this.imgContainer = imgContainer;
    this.imgCycle = imgCycle;
    this.imgFlatTruck = imgFlatTruck;
    this.imgFoot = imgFoot;
    this.imgJetSky = imgJetSky;
    this.imgPickup = imgPickup;
    this.imgScooter = imgScooter;
    this.imgTruck = imgTruck;
    this.imgVan = imgVan;
    this.rlBike = rlBike;
    this.rlCar = rlCar;
    this.rlContainer = rlContainer;
    this.rlCycle = rlCycle;
    this.rlFlatTruck = rlFlatTruck;
    this.rlFoot = rlFoot;
    this.rlJetSky = rlJetSky;
    this.rlPickup = rlPickup;
    this.rlScooter = rlScooter;
    this.rlTitle = rlTitle;
    this.rlTrucke = rlTrucke;
    this.rlVan = rlVan;
    this.tvChooseVehicleType = tvChooseVehicleType;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVehicleInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent to build LayoutParams from, so the layout_
    // attributes on the XML root are not applied until the caller adds the root somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVehicleInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching, because LayoutInflater returns the parent instead of
    // the layout's own root when attachToRoot is true, and bind needs the layout root; the parent
    // still supplies the LayoutParams.
    View root = inflater.inflate(R.layout.layout_vehicle_info, parent, false);
    // Passing attachToParent as true with a null parent throws a NullPointerException on the
    // addView call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVehicleInfoBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the ID whose
    // lookup failed, for the error message below.
    int id;
    // Each failed lookup breaks out to the throw that follows the block, while full success
    // returns from inside it; lookups run in field order, so the reported ID is the first missing
    // one in that order.
    missingId: {
      id = R.id.btnSubmitVehicleType;
      // findChildViewById searches only the root's descendants and returns null when rootView is
      // not a ViewGroup, so a non-group root fails right here and reports btnSubmitVehicleType.
      Button btnSubmitVehicleType = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmitVehicleType == null) {
        break missingId;
      }

      id = R.id.etColor;
      MaterialEditText etColor = ViewBindings.findChildViewById(rootView, id);
      if (etColor == null) {
        break missingId;
      }

      id = R.id.etLicensePlate;
      MaterialEditText etLicensePlate = ViewBindings.findChildViewById(rootView, id);
      if (etLicensePlate == null) {
        break missingId;
      }

      id = R.id.etModel;
      MaterialEditText etModel = ViewBindings.findChildViewById(rootView, id);
      if (etModel == null) {
        break missingId;
      }

      id = R.id.imgBike;
      ImageView imgBike = ViewBindings.findChildViewById(rootView, id);
      if (imgBike == null) {
        break missingId;
      }

      id = R.id.imgCar;
      ImageView imgCar = ViewBindings.findChildViewById(rootView, id);
      if (imgCar == null) {
        break missingId;
      }

      id = R.id.imgContainer;
      ImageView imgContainer = ViewBindings.findChildViewById(rootView, id);
      if (imgContainer == null) {
        break missingId;
      }

      id = R.id.imgCycle;
      ImageView imgCycle = ViewBindings.findChildViewById(rootView, id);
      if (imgCycle == null) {
        break missingId;
      }

      id = R.id.imgFlatTruck;
      ImageView imgFlatTruck = ViewBindings.findChildViewById(rootView, id);
      if (imgFlatTruck == null) {
        break missingId;
      }

      id = R.id.imgFoot;
      ImageView imgFoot = ViewBindings.findChildViewById(rootView, id);
      if (imgFoot == null) {
        break missingId;
      }

      id = R.id.imgJetSky;
      ImageView imgJetSky = ViewBindings.findChildViewById(rootView, id);
      if (imgJetSky == null) {
        break missingId;
      }

      id = R.id.imgPickup;
      ImageView imgPickup = ViewBindings.findChildViewById(rootView, id);
      if (imgPickup == null) {
        break missingId;
      }

      id = R.id.imgScooter;
      ImageView imgScooter = ViewBindings.findChildViewById(rootView, id);
      if (imgScooter == null) {
        break missingId;
      }

      id = R.id.imgTruck;
      ImageView imgTruck = ViewBindings.findChildViewById(rootView, id);
      if (imgTruck == null) {
        break missingId;
      }

      id = R.id.imgVan;
      ImageView imgVan = ViewBindings.findChildViewById(rootView, id);
      if (imgVan == null) {
        break missingId;
      }

      id = R.id.rlBike;
      RelativeLayout rlBike = ViewBindings.findChildViewById(rootView, id);
      if (rlBike == null) {
        break missingId;
      }

      id = R.id.rlCar;
      RelativeLayout rlCar = ViewBindings.findChildViewById(rootView, id);
      if (rlCar == null) {
        break missingId;
      }

      id = R.id.rlContainer;
      RelativeLayout rlContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlContainer == null) {
        break missingId;
      }

      id = R.id.rlCycle;
      RelativeLayout rlCycle = ViewBindings.findChildViewById(rootView, id);
      if (rlCycle == null) {
        break missingId;
      }

      id = R.id.rlFlatTruck;
      RelativeLayout rlFlatTruck = ViewBindings.findChildViewById(rootView, id);
      if (rlFlatTruck == null) {
        break missingId;
      }

      id = R.id.rlFoot;
      RelativeLayout rlFoot = ViewBindings.findChildViewById(rootView, id);
      if (rlFoot == null) {
        break missingId;
      }

      id = R.id.rlJetSky;
      RelativeLayout rlJetSky = ViewBindings.findChildViewById(rootView, id);
      if (rlJetSky == null) {
        break missingId;
      }

      id = R.id.rlPickup;
      RelativeLayout rlPickup = ViewBindings.findChildViewById(rootView, id);
      if (rlPickup == null) {
        break missingId;
      }

      id = R.id.rlScooter;
      RelativeLayout rlScooter = ViewBindings.findChildViewById(rootView, id);
      if (rlScooter == null) {
        break missingId;
      }

      id = R.id.rlTitle;
      RelativeLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.rlTrucke;
      RelativeLayout rlTrucke = ViewBindings.findChildViewById(rootView, id);
      if (rlTrucke == null) {
        break missingId;
      }

      id = R.id.rlVan;
      RelativeLayout rlVan = ViewBindings.findChildViewById(rootView, id);
      if (rlVan == null) {
        break missingId;
      }

      id = R.id.tvChooseVehicleType;
      TextView tvChooseVehicleType = ViewBindings.findChildViewById(rootView, id);
      if (tvChooseVehicleType == null) {
        break missingId;
      }

      // The ScrollView cast runs only after all 29 lookups succeed; a root of another type that
      // has every child throws ClassCastException here rather than the NullPointerException below.
      return new LayoutVehicleInfoBinding((ScrollView) rootView, btnSubmitVehicleType, etColor,
          etLicensePlate, etModel, imgBike, imgCar, imgContainer, imgCycle, imgFlatTruck, imgFoot,
          imgJetSky, imgPickup, imgScooter, imgTruck, imgVan, rlBike, rlCar, rlContainer, rlCycle,
          rlFlatTruck, rlFoot, rlJetSky, rlPickup, rlScooter, rlTitle, rlTrucke, rlVan,
          tvChooseVehicleType);
    }
    // Example: if every view through rlBike is found but rlCar is absent, id still equals
    // R.id.rlCar, and getResourceName turns it into the full package:id/rlCar name used in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
