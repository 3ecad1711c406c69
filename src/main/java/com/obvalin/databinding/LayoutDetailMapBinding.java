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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvalin.R;

/**
 * A view binding class for the '@layout/layout_detail_map' layout resource file.
 */
public final class LayoutDetailMapBinding implements ViewBinding {

  /**
   * The inflated root, returned by getRoot; it is not itself one of the id'd views.
   */
  @NonNull private final RelativeLayout rootView;

  /**
   * The view at '@+id/imgGoBack'.
   */
  @NonNull public final ImageView imgGoBack;

  /**
   * The view at '@+id/ivMoreOptions'.
   */
  @NonNull public final AppCompatImageView ivMoreOptions;

  /**
   * The view at '@+id/ivScan'.
   */
  @NonNull public final AppCompatImageView ivScan;

  /**
   * The view at '@+id/llBack'.
   */
  @NonNull public final LinearLayout llBack;

  /**
   * The view at '@+id/llScanView'.
   */
  @NonNull public final LinearLayout llScanView;

  /**
   * The view at '@+id/tvTaskId'.
   */
  @NonNull public final TextView tvTaskId;

  /**
   * The view at '@+id/vHiddenView'.
   */
  @NonNull public final View vHiddenView;

  /**
   * The view at '@+id/vTopColor'.
   */
  @NonNull public final View vTopColor;

  private LayoutDetailMapBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imgGoBack,
      @NonNull AppCompatImageView ivMoreOptions, @NonNull AppCompatImageView ivScan,
      @NonNull LinearLayout llBack, @NonNull LinearLayout llScanView, @NonNull TextView tvTaskId,
      @NonNull View vHiddenView, @NonNull View vTopColor) {
    this.rootView = rootView;
    this.imgGoBack = imgGoBack;
    this.ivMoreOptions = ivMoreOptions;
    this.ivScan = ivScan;
    this.llBack = llBack;
    this.llScanView = llScanView;
    this.tvTaskId = tvTaskId;
    this.vHiddenView = vHiddenView;
    this.vTopColor = vTopColor;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates the '@layout/layout_detail_map' layout file to create a {@link LayoutDetailMapBinding}.
   *
   * @param inflater The {@link LayoutInflater} to be used to inflate the layout.
   */
  @NonNull
  public static LayoutDetailMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the '@layout/layout_detail_map' layout file to create a {@link LayoutDetailMapBinding}.
   *
   * @param inflater The {@link LayoutInflater} to be used to inflate the layout.
   * @param parent An optional parent to be used for the generated binding class.
   * @param attachToParent Whether the inflated layout should be attached to the parent.
   */
  @NonNull
  public static LayoutDetailMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the binding is complete before the view joins a hierarchy. The parent
    // is used only for layout params.
    View root = inflater.inflate(R.layout.layout_detail_map, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds a {@link LayoutDetailMapBinding} to an already inflated '@layout/layout_detail_map'
   * layout file.
   *
   * @param rootView The {@link View} root of the already inflated layout file.
   */
  @NonNull
  public static LayoutDetailMapBinding bind(@NonNull View rootView) {
    int id;
    // A break from this block means a required view is absent, and id holds the id that failed.
    missingId: {
      id = R.id.imgGoBack;
      ImageView imgGoBack = ViewBindings.findChildViewById(rootView, id);
      if (imgGoBack == null) {
        break missingId;
      }

      id = R.id.ivMoreOptions;
      // The ivMoreOptions and ivScan views must be AppCompatImageView instances. A plain ImageView
      // with this id fails the cast with ClassCastException instead of reaching the missing-id
      // path.
      AppCompatImageView ivMoreOptions = ViewBindings.findChildViewById(rootView, id);
      if (ivMoreOptions == null) {
        break missingId;
      }

      id = R.id.ivScan;
      AppCompatImageView ivScan = ViewBindings.findChildViewById(rootView, id);
      if (ivScan == null) {
        break missingId;
      }

      id = R.id.llBack;
      LinearLayout llBack = ViewBindings.findChildViewById(rootView, id);
      if (llBack == null) {
        break missingId;
      }

      id = R.id.llScanView;
      LinearLayout llScanView = ViewBindings.findChildViewById(rootView, id);
      if (llScanView == null) {
        break missingId;
      }

      id = R.id.tvTaskId;
      TextView tvTaskId = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskId == null) {
        break missingId;
      }

      id = R.id.vHiddenView;
      // The vHiddenView and vTopColor views are typed as plain View, so any widget class carrying
      // these ids is accepted.
      View vHiddenView = ViewBindings.findChildViewById(rootView, id);
      if (vHiddenView == null) {
        break missingId;
      }

      id = R.id.vTopColor;
      View vTopColor = ViewBindings.findChildViewById(rootView, id);
      if (vTopColor == null) {
        break missingId;
      }

      // Reached only when all eight lookups found a view. The root must be a RelativeLayout or
      // this cast throws.
      return new LayoutDetailMapBinding((RelativeLayout) rootView, imgGoBack, ivMoreOptions, ivScan,
          llBack, llScanView, tvTaskId, vHiddenView, vTopColor);
    }
    // Resolves the failing id to its resource name so the exception names the view rather than a
    // raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
