/*
 * Wraps the content_main layout, holding its seven required child views and RelativeLayout root in
 * final fields so they are looked up only once. inflate builds the tree and passes the root to
 * bind, which can also wrap a tree built elsewhere. Ids are resolved in a fixed order, and the
 * first that cannot be found ends bind with a NullPointerException carrying its resource name, so
 * no instance is built with a missing view.
 */
package com.obvalin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvalin.R;

public final class ContentMainBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnPickThisLocation;

  @NonNull
  public final ImageView centreLocationPivot;

  @NonNull
  public final LinearLayout llBack;

  @NonNull
  public final HorizontalScrollView rlTaskAddress;

  @NonNull
  public final TextView title;

  /**
   * A RelativeLayout found beneath the root, so it is a different object from rootView.
   */
  @NonNull
  public final RelativeLayout topRl;

  @NonNull
  public final TextView tvAddress;

  private ContentMainBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnPickThisLocation, @NonNull ImageView centreLocationPivot,
      @NonNull LinearLayout llBack, @NonNull HorizontalScrollView rlTaskAddress,
      @NonNull TextView title, @NonNull RelativeLayout topRl, @NonNull TextView tvAddress) {
    this.rootView = rootView;
    this.btnPickThisLocation = btnPickThisLocation;
    this.centreLocationPivot = centreLocationPivot;
    this.llBack = llBack;
    this.rlTaskAddress = rlTaskAddress;
    this.title = title;
    this.topRl = topRl;
    this.tvAddress = tvAddress;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the caller attaches the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the layout root instead of parent; parent, when given, only
    // supplies LayoutParams.
    View root = inflater.inflate(R.layout.content_main, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentMainBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The order sets which id is reported: with both title and tvAddress missing, the error names
    // title.
    missingId: {
      id = R.id.btnPickThisLocation;
      Button btnPickThisLocation = ViewBindings.findChildViewById(rootView, id);
      if (btnPickThisLocation == null) {
        break missingId;
      }

      id = R.id.centreLocationPivot;
      ImageView centreLocationPivot = ViewBindings.findChildViewById(rootView, id);
      if (centreLocationPivot == null) {
        break missingId;
      }

      id = R.id.llBack;
      LinearLayout llBack = ViewBindings.findChildViewById(rootView, id);
      if (llBack == null) {
        break missingId;
      }

      id = R.id.rlTaskAddress;
      HorizontalScrollView rlTaskAddress = ViewBindings.findChildViewById(rootView, id);
      if (rlTaskAddress == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.topRl;
      RelativeLayout topRl = ViewBindings.findChildViewById(rootView, id);
      if (topRl == null) {
        break missingId;
      }

      id = R.id.tvAddress;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      // The cast requires the root to be a RelativeLayout, or bind throws ClassCastException
      // instead.
      return new ContentMainBinding((RelativeLayout) rootView, btnPickThisLocation,
          centreLocationPivot, llBack, rlTaskAddress, title, topRl, tvAddress);
    }
    // id keeps the value set just before the failed lookup, for example R.id.llBack when only
    // llBack is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
