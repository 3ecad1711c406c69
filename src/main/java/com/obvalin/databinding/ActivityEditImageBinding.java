/*
 * Gives typed access to the views of the activity_edit_image layout: a ConstraintLayout root with
 * a send button, a back control and a ViewPager2 of images. inflate creates the root, attaches it
 * only on request and passes it to bind. bind checks three child IDs in order and throws on the
 * first one that is missing. The root is exposed both through getRoot and through the
 * constraintLayout field.
 */
package com.obvalin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.obvalin.R;

public final class ActivityEditImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same object as the root: bind casts rootView into this field, so constraintLayout and
   * getRoot() return one view.
   */
  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final FloatingActionButton fabSend;

  @NonNull
  public final LinearLayout llBack;

  @NonNull
  public final ViewPager2 pagerImages;

  private ActivityEditImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayout, @NonNull FloatingActionButton fabSend,
      @NonNull LinearLayout llBack, @NonNull ViewPager2 pagerImages) {
    this.rootView = rootView;
    this.constraintLayout = constraintLayout;
    this.fabSend = fabSend;
    this.llBack = llBack;
    this.pagerImages = pagerImages;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditImageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With a parent, the root gets matching layout params but is added only by the addView below,
    // and only when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_edit_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditImageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Cast before any lookup, so a root that is not a ConstraintLayout fails with
      // ClassCastException before any missing-view check. id is still unset here, and every break
      // comes after a write to it.
      ConstraintLayout constraintLayout = (ConstraintLayout) rootView;

      id = R.id.fabSend;
      FloatingActionButton fabSend = ViewBindings.findChildViewById(rootView, id);
      if (fabSend == null) {
        break missingId;
      }

      id = R.id.llBack;
      LinearLayout llBack = ViewBindings.findChildViewById(rootView, id);
      if (llBack == null) {
        break missingId;
      }

      id = R.id.pagerImages;
      ViewPager2 pagerImages = ViewBindings.findChildViewById(rootView, id);
      if (pagerImages == null) {
        break missingId;
      }

      return new ActivityEditImageBinding((ConstraintLayout) rootView, constraintLayout, fabSend,
          llBack, pagerImages);
    }
    // Only fabSend, llBack or pagerImages can be named here, and they are checked in that order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
