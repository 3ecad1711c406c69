/*
 * Gives typed, non-null access to the camera screen's views. These include a CameraX PreviewView,
 * a RecyclerView, and capture and torch controls. Callers either use inflate, which builds the
 * layout and delegates to bind, or call bind directly on an already inflated tree whose root is a
 * ConstraintLayout. bind resolves each child by id in a fixed order and fails on the first one
 * that is absent; only when all ten are found does it construct the binding.
 */
package com.obvalin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvalin.R;

public final class ActivityCameraBinding implements ViewBinding {
  /**
   * Root of the inflated layout, reachable only through getRoot; no public field refers to it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button cameraCaptureButton;

  @NonNull
  public final TextView icDone;

  @NonNull
  public final ImageView ivCapture;

  @NonNull
  public final ImageView ivCaptureSide;

  @NonNull
  public final ImageView ivTorch;

  @NonNull
  public final ConstraintLayout llCapture;

  @NonNull
  public final ConstraintLayout llTorch;

  @NonNull
  public final RecyclerView rvImages;

  @NonNull
  public final TextView tvFlash;

  @NonNull
  public final PreviewView viewFinder;

  /**
   * Only bind calls this, after every lookup has returned a view, so none of the fields is null.
   */
  private ActivityCameraBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button cameraCaptureButton, @NonNull TextView icDone, @NonNull ImageView ivCapture,
      @NonNull ImageView ivCaptureSide, @NonNull ImageView ivTorch,
      @NonNull ConstraintLayout llCapture, @NonNull ConstraintLayout llTorch,
      @NonNull RecyclerView rvImages, @NonNull TextView tvFlash, @NonNull PreviewView viewFinder) {
    this.rootView = rootView;
    this.cameraCaptureButton = cameraCaptureButton;
    this.icDone = icDone;
    this.ivCapture = ivCapture;
    this.ivCaptureSide = ivCaptureSide;
    this.ivTorch = ivTorch;
    this.llCapture = llCapture;
    this.llTorch = llTorch;
    this.rvImages = rvImages;
    this.tvFlash = tvFlash;
    this.viewFinder = viewFinder;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCameraBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that the returned view is the layout root. The optional
    // attach happens next and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_camera, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCameraBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is then reported.
    int id;
    missingId: {
      // Ids written in snake_case map to camelCase fields, so camera_capture_button fills
      // cameraCaptureButton; the id variable keeps the resource constant for the error message.
      id = R.id.camera_capture_button;
      Button cameraCaptureButton = ViewBindings.findChildViewById(rootView, id);
      if (cameraCaptureButton == null) {
        break missingId;
      }

      id = R.id.icDone;
      TextView icDone = ViewBindings.findChildViewById(rootView, id);
      if (icDone == null) {
        break missingId;
      }

      id = R.id.iv_capture;
      ImageView ivCapture = ViewBindings.findChildViewById(rootView, id);
      if (ivCapture == null) {
        break missingId;
      }

      id = R.id.iv_capture_side;
      ImageView ivCaptureSide = ViewBindings.findChildViewById(rootView, id);
      if (ivCaptureSide == null) {
        break missingId;
      }

      id = R.id.iv_torch;
      ImageView ivTorch = ViewBindings.findChildViewById(rootView, id);
      if (ivTorch == null) {
        break missingId;
      }

      id = R.id.llCapture;
      ConstraintLayout llCapture = ViewBindings.findChildViewById(rootView, id);
      if (llCapture == null) {
        break missingId;
      }

      id = R.id.llTorch;
      ConstraintLayout llTorch = ViewBindings.findChildViewById(rootView, id);
      if (llTorch == null) {
        break missingId;
      }

      id = R.id.rvImages;
      RecyclerView rvImages = ViewBindings.findChildViewById(rootView, id);
      if (rvImages == null) {
        break missingId;
      }

      id = R.id.tvFlash;
      TextView tvFlash = ViewBindings.findChildViewById(rootView, id);
      if (tvFlash == null) {
        break missingId;
      }

      id = R.id.viewFinder;
      PreviewView viewFinder = ViewBindings.findChildViewById(rootView, id);
      if (viewFinder == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; any other root type throws
      // ClassCastException here, after all lookups have passed.
      return new ActivityCameraBinding((ConstraintLayout) rootView, cameraCaptureButton, icDone,
          ivCapture, ivCaptureSide, ivTorch, llCapture, llTorch, rvImages, tvFlash, viewFinder);
    }
    // Example: if ivTorch is absent, id is R.id.iv_torch at the break. Later views such as
    // llCapture are not checked, and the exception message ends with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
