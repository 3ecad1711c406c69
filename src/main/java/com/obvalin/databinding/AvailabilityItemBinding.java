/*
 * Binds a layout whose root is a RelativeLayout with four plain View children. Unlike the other
 * bindings, one public field, llParent, is the root itself rather than a child, so getRoot and
 * llParent return the same object. Inflation ends in bind, which checks the four children and
 * throws with the first missing id.
 */
package com.obvalin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvalin.R;

public final class AvailabilityItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout llParent;

  /**
   * The field is typed as plain View, so a view of any class with this id fits and no cast can
   * fail.
   */
  @NonNull
  public final View vStatus;

  @NonNull
  public final View vStatus2;

  @NonNull
  public final View vStatus3;

  @NonNull
  public final View vStatus4;

  private AvailabilityItemBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout llParent, @NonNull View vStatus, @NonNull View vStatus2,
      @NonNull View vStatus3, @NonNull View vStatus4) {
    this.rootView = rootView;
    this.llParent = llParent;
    this.vStatus = vStatus;
    this.vStatus2 = vStatus2;
    this.vStatus3 = vStatus3;
    this.vStatus4 = vStatus4;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AvailabilityItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AvailabilityItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent with false keeps the parent's layout parameters. Attachment is
    // left to the addView call below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.availability_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AvailabilityItemBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below with its id.
    int id;
    missingId: {
      // llParent is taken directly from rootView and needs no lookup, so it can never be reported
      // missing. findChildViewById only searches beneath the view it is given, so it could not
      // return the root anyway.
      RelativeLayout llParent = (RelativeLayout) rootView;

      // For example, if vStatus and vStatus2 are present and vStatus3 is missing, the error
      // reports vStatus3, and vStatus4 is never looked up.
      id = R.id.vStatus;
      View vStatus = ViewBindings.findChildViewById(rootView, id);
      if (vStatus == null) {
        break missingId;
      }

      id = R.id.vStatus2;
      View vStatus2 = ViewBindings.findChildViewById(rootView, id);
      if (vStatus2 == null) {
        break missingId;
      }

      id = R.id.vStatus3;
      View vStatus3 = ViewBindings.findChildViewById(rootView, id);
      if (vStatus3 == null) {
        break missingId;
      }

      id = R.id.vStatus4;
      View vStatus4 = ViewBindings.findChildViewById(rootView, id);
      if (vStatus4 == null) {
        break missingId;
      }

      // The same cast object is passed twice, once as rootView and once as llParent.
      return new AvailabilityItemBinding((RelativeLayout) rootView, llParent, vStatus, vStatus2,
          vStatus3, vStatus4);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
