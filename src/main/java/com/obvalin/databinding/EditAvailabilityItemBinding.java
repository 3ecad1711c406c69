/*
 * Binds the edit_availability_item layout, a RelativeLayout with a lock image and a child
 * RelativeLayout, to typed fields. inflate builds the tree and calls bind. bind checks that
 * imgLock and rlChild exist beneath the root, and it exposes the root twice, as rootView and as
 * llParent.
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

public final class EditAvailabilityItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgLock;

  /**
   * Refers to the same object as rootView; bind assigns it without doing any lookup.
   */
  @NonNull
  public final RelativeLayout llParent;

  @NonNull
  public final RelativeLayout rlChild;

  private EditAvailabilityItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imgLock,
      @NonNull RelativeLayout llParent, @NonNull RelativeLayout rlChild) {
    this.rootView = rootView;
    this.imgLock = imgLock;
    this.llParent = llParent;
    this.rlChild = rlChild;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditAvailabilityItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditAvailabilityItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.edit_availability_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditAvailabilityItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.imgLock;
      ImageView imgLock = ViewBindings.findChildViewById(rootView, id);
      if (imgLock == null) {
        break missingId;
      }

      // No search is done for llParent. The id lookups look only below the root, so the root
      // itself is taken and cast, which means it can never be the view reported as not found
      // below.
      RelativeLayout llParent = (RelativeLayout) rootView;

      id = R.id.rlChild;
      RelativeLayout rlChild = ViewBindings.findChildViewById(rootView, id);
      if (rlChild == null) {
        break missingId;
      }

      // rootView is passed twice, once cast as the root and once as llParent.
      return new EditAvailabilityItemBinding((RelativeLayout) rootView, imgLock, llParent, rlChild);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
