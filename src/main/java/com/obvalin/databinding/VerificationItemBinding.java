/*
 * Binds the verification_item layout, a LinearLayout root with one TextView, tvVerificationItem.
 * inflate builds the tree from R.layout.verification_item and passes the root to bind. bind
 * returns a binding only if that TextView is found beneath the root, and throws a
 * NullPointerException naming its id otherwise.
 */
package com.obvalin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvalin.R;

public final class VerificationItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvVerificationItem;

  private VerificationItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvVerificationItem) {
    this.rootView = rootView;
    this.tvVerificationItem = tvVerificationItem;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VerificationItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VerificationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater receives parent only for LayoutParams and never attaches; attaching, when
    // requested, is done by the addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.verification_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VerificationItemBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error below.
    int id;
    missingId: {
      id = R.id.tvVerificationItem;
      TextView tvVerificationItem = ViewBindings.findChildViewById(rootView, id);
      if (tvVerificationItem == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException; getRoot returns
      // this same object.
      return new VerificationItemBinding((LinearLayout) rootView, tvVerificationItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
