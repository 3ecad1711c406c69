/*
 * Binds refrence_image_item, a RelativeLayout root containing one ImageView, to a typed field;
 * inflate builds the tree and bind finds imgSnapshot among the root's children or throws with its
 * resource name.
 */
package com.obvalin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvalin.R;

public final class RefrenceImageItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgSnapshot;

  private RefrenceImageItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imgSnapshot) {
    this.rootView = rootView;
    this.imgSnapshot = imgSnapshot;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RefrenceImageItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RefrenceImageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attached by hand below so inflate returns the layout root; a null parent with attachToParent
    // true throws NullPointerException in addView.
    View root = inflater.inflate(R.layout.refrence_image_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RefrenceImageItemBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, the only ID the exception can name is imgSnapshot.
    missingId: {
      id = R.id.imgSnapshot;
      ImageView imgSnapshot = ViewBindings.findChildViewById(rootView, id);
      if (imgSnapshot == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout throws ClassCastException here, after the lookup has
      // passed.
      return new RefrenceImageItemBinding((RelativeLayout) rootView, imgSnapshot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
