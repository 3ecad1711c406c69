/*
 * Exposes the views of the sorting layout, whose LinearLayout root holds three LinearLayouts,
 * three AppCompatTextViews and three ImageViews, one of each named for time, distance and pool.
 * inflate and bind follow one path: inflate produces a detached root, optionally attaches it, then
 * bind resolves each child in turn and throws on the first absent one. The root itself is exposed
 * twice, through getRoot and through llParent, and both always refer to the same LinearLayout.
 */
package com.obvalin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvalin.R;

public final class SortingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgSortingTime;

  @NonNull
  public final ImageView imgTickDistance;

  @NonNull
  public final ImageView imgTickPool;

  /**
   * Same object as rootView; bind assigns it from the root instead of searching for it.
   */
  @NonNull
  public final LinearLayout llParent;

  @NonNull
  public final LinearLayout rlSortingDistance;

  @NonNull
  public final LinearLayout rlSortingPool;

  @NonNull
  public final LinearLayout rlSortingTime;

  @NonNull
  public final AppCompatTextView tvSortingDistance;

  @NonNull
  public final AppCompatTextView tvSortingPool;

  @NonNull
  public final AppCompatTextView tvSortingTime;

  private SortingBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgSortingTime,
      @NonNull ImageView imgTickDistance, @NonNull ImageView imgTickPool,
      @NonNull LinearLayout llParent, @NonNull LinearLayout rlSortingDistance,
      @NonNull LinearLayout rlSortingPool, @NonNull LinearLayout rlSortingTime,
      @NonNull AppCompatTextView tvSortingDistance, @NonNull AppCompatTextView tvSortingPool,
      @NonNull AppCompatTextView tvSortingTime) {
    this.rootView = rootView;
    this.imgSortingTime = imgSortingTime;
    this.imgTickDistance = imgTickDistance;
    this.imgTickPool = imgTickPool;
    this.llParent = llParent;
    this.rlSortingDistance = rlSortingDistance;
    this.rlSortingPool = rlSortingPool;
    this.rlSortingTime = rlSortingTime;
    this.tvSortingDistance = tvSortingDistance;
    this.tvSortingPool = tvSortingPool;
    this.tvSortingTime = tvSortingTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SortingBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attachment: the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SortingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Detached inflation keeps the returned view the layout root; inflating with attachToRoot true
    // would return the parent and break every lookup in bind.
    View root = inflater.inflate(R.layout.sorting, parent, false);
    // attachToParent true needs a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SortingBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: a break leaves id at the ID that failed, and the lookups run in a fixed
    // order, so only the first missing view is reported.
    missingId: {
      id = R.id.imgSortingTime;
      ImageView imgSortingTime = ViewBindings.findChildViewById(rootView, id);
      if (imgSortingTime == null) {
        break missingId;
      }

      id = R.id.imgTickDistance;
      ImageView imgTickDistance = ViewBindings.findChildViewById(rootView, id);
      if (imgTickDistance == null) {
        break missingId;
      }

      id = R.id.imgTickPool;
      ImageView imgTickPool = ViewBindings.findChildViewById(rootView, id);
      if (imgTickPool == null) {
        break missingId;
      }

      // llParent is the root view itself, so it is taken by cast and cannot be missing; id stays
      // at R.id.imgTickPool here, but that value is read only after a break, and the next step
      // overwrites it before any further break can happen.
      LinearLayout llParent = (LinearLayout) rootView;

      id = R.id.rlSortingDistance;
      LinearLayout rlSortingDistance = ViewBindings.findChildViewById(rootView, id);
      if (rlSortingDistance == null) {
        break missingId;
      }

      id = R.id.rlSortingPool;
      LinearLayout rlSortingPool = ViewBindings.findChildViewById(rootView, id);
      if (rlSortingPool == null) {
        break missingId;
      }

      id = R.id.rlSortingTime;
      LinearLayout rlSortingTime = ViewBindings.findChildViewById(rootView, id);
      if (rlSortingTime == null) {
        break missingId;
      }

      id = R.id.tvSortingDistance;
      AppCompatTextView tvSortingDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvSortingDistance == null) {
        break missingId;
      }

      id = R.id.tvSortingPool;
      AppCompatTextView tvSortingPool = ViewBindings.findChildViewById(rootView, id);
      if (tvSortingPool == null) {
        break missingId;
      }

      id = R.id.tvSortingTime;
      AppCompatTextView tvSortingTime = ViewBindings.findChildViewById(rootView, id);
      if (tvSortingTime == null) {
        break missingId;
      }

      // rootView is cast twice, here and for llParent, so both fields hold the same LinearLayout;
      // a root of another type would already have thrown ClassCastException at the llParent cast,
      // once the three image lookups had succeeded.
      return new SortingBinding((LinearLayout) rootView, imgSortingTime, imgTickDistance,
          imgTickPool, llParent, rlSortingDistance, rlSortingPool, rlSortingTime, tvSortingDistance,
          tvSortingPool, tvSortingTime);
    }
    // Example: with tvSortingPool absent, the seven lookups before it succeed, id is
    // R.id.tvSortingPool, the message ends with a name of the form package:id/tvSortingPool, and
    // tvSortingTime is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
