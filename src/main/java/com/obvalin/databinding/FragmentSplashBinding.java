/*
 * Binds the three required views of the fragment_splash layout, two ImageViews and a TextView, to
 * public fields beside the RelativeLayout root. The inflate methods inflate the layout without
 * attaching it and pass the root to bind. bind finds each view by id in a fixed order and returns
 * an instance only when all three exist, otherwise throwing with the name of the first absent id.
 */
package com.obvalin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvalin.R;

public final class FragmentSplashBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgOverlay;

  @NonNull
  public final ImageView imgSplashLogo;

  @NonNull
  public final TextView tvSplashText;

  private FragmentSplashBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imgOverlay,
      @NonNull ImageView imgSplashLogo, @NonNull TextView tvSplashText) {
    this.rootView = rootView;
    this.imgOverlay = imgOverlay;
    this.imgSplashLogo = imgSplashLogo;
    this.tvSplashText = tvSplashText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSplashBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root without a parent; the caller must add getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root itself; when attachToParent is
    // set, the root is added to parent, which must then be non-null.
    View root = inflater.inflate(R.layout.fragment_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSplashBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // If only tvSplashText is absent, both image lookups succeed and id is R.id.tvSplashText when
    // the block is left.
    missingId: {
      id = R.id.imgOverlay;
      ImageView imgOverlay = ViewBindings.findChildViewById(rootView, id);
      if (imgOverlay == null) {
        break missingId;
      }

      id = R.id.imgSplashLogo;
      ImageView imgSplashLogo = ViewBindings.findChildViewById(rootView, id);
      if (imgSplashLogo == null) {
        break missingId;
      }

      id = R.id.tvSplashText;
      TextView tvSplashText = ViewBindings.findChildViewById(rootView, id);
      if (tvSplashText == null) {
        break missingId;
      }

      // The cast requires rootView to be a RelativeLayout, or ClassCastException is thrown.
      return new FragmentSplashBinding((RelativeLayout) rootView, imgOverlay, imgSplashLogo,
          tvSplashText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
