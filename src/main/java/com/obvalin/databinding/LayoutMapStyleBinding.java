/*
 * Binds the layout_map_style layout: a LinearLayout root with two matching sets of RelativeLayout,
 * ImageView and TextView, named for dark and light maps, plus a label TextView. inflate builds the
 * tree and passes its root to bind. bind looks up all seven ids in order and throws on the first
 * one that is absent. Otherwise it returns a binding whose final fields stay fixed.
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

public final class LayoutMapStyleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageDarkMap;

  @NonNull
  public final ImageView imageLightMap;

  /**
   * Each dark field has a light twin of the same type, so mixing them up would still compile. The
   * constructor and bind list each dark field ahead of its light twin.
   */
  @NonNull
  public final RelativeLayout rlDarkMap;

  @NonNull
  public final RelativeLayout rlLightMap;

  @NonNull
  public final TextView tvChooseMapStyleLabel;

  @NonNull
  public final TextView tvDarkMap;

  @NonNull
  public final TextView tvLightMap;

  private LayoutMapStyleBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageDarkMap,
      @NonNull ImageView imageLightMap, @NonNull RelativeLayout rlDarkMap,
      @NonNull RelativeLayout rlLightMap, @NonNull TextView tvChooseMapStyleLabel,
      @NonNull TextView tvDarkMap, @NonNull TextView tvLightMap) {
    this.rootView = rootView;
    this.imageDarkMap = imageDarkMap;
    this.imageLightMap = imageLightMap;
    this.rlDarkMap = rlDarkMap;
    this.rlLightMap = rlLightMap;
    this.tvChooseMapStyleLabel = tvChooseMapStyleLabel;
    this.tvDarkMap = tvDarkMap;
    this.tvLightMap = tvLightMap;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMapStyleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMapStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached so the returned view is this layout's root. parent, when given,
    // only shapes the root's LayoutParams until addView below attaches it.
    View root = inflater.inflate(R.layout.layout_map_style, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks run imageDarkMap, imageLightMap, rlDarkMap, rlLightMap, tvChooseMapStyleLabel,
   * tvDarkMap, tvLightMap; if both ImageViews are missing, only imageDarkMap is reported. A view
   * with the right id but another class, such as a TextView where an ImageView is declared, fails
   * with ClassCastException at its assignment.
   */
  @NonNull
  public static LayoutMapStyleBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its ID, which is reported below.
    int id;
    missingId: {
      id = R.id.imageDarkMap;
      ImageView imageDarkMap = ViewBindings.findChildViewById(rootView, id);
      if (imageDarkMap == null) {
        break missingId;
      }

      id = R.id.imageLightMap;
      ImageView imageLightMap = ViewBindings.findChildViewById(rootView, id);
      if (imageLightMap == null) {
        break missingId;
      }

      id = R.id.rlDarkMap;
      RelativeLayout rlDarkMap = ViewBindings.findChildViewById(rootView, id);
      if (rlDarkMap == null) {
        break missingId;
      }

      id = R.id.rlLightMap;
      RelativeLayout rlLightMap = ViewBindings.findChildViewById(rootView, id);
      if (rlLightMap == null) {
        break missingId;
      }

      id = R.id.tvChooseMapStyleLabel;
      TextView tvChooseMapStyleLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvChooseMapStyleLabel == null) {
        break missingId;
      }

      id = R.id.tvDarkMap;
      TextView tvDarkMap = ViewBindings.findChildViewById(rootView, id);
      if (tvDarkMap == null) {
        break missingId;
      }

      id = R.id.tvLightMap;
      TextView tvLightMap = ViewBindings.findChildViewById(rootView, id);
      if (tvLightMap == null) {
        break missingId;
      }

      // The seven views and the cast root are passed by position. A root that is not a
      // LinearLayout throws ClassCastException here, after every lookup has passed.
      return new LayoutMapStyleBinding((LinearLayout) rootView, imageDarkMap, imageLightMap,
          rlDarkMap, rlLightMap, tvChooseMapStyleLabel, tvDarkMap, tvLightMap);
    }
    // id holds the failed lookup, e.g. "com.obvalin:id/rlLightMap" if that container is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
