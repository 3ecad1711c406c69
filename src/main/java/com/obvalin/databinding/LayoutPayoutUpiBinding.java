/*
 * Binds the R.layout.layout_payout_upi view tree, exposing its LinearLayout root, the
 * MaterialEditText fields metUpiPhoneNumber and metUpiVpa, and the title TextView tvUpiTitle. Each
 * inflate call builds the tree and ends in bind. bind finds the three children by id and either
 * returns a complete binding or throws.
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
import com.obvalin.plugin.MaterialEditText;

public final class LayoutPayoutUpiBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialEditText metUpiPhoneNumber;

  @NonNull
  public final MaterialEditText metUpiVpa;

  @NonNull
  public final TextView tvUpiTitle;

  private LayoutPayoutUpiBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialEditText metUpiPhoneNumber, @NonNull MaterialEditText metUpiVpa,
      @NonNull TextView tvUpiTitle) {
    this.rootView = rootView;
    this.metUpiPhoneNumber = metUpiPhoneNumber;
    this.metUpiVpa = metUpiVpa;
    this.tvUpiTitle = tvUpiTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With this overload the root is left detached, and the caller adds getRoot() to a container if
   * needed.
   */
  @NonNull
  public static LayoutPayoutUpiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPayoutUpiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_payout_upi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPayoutUpiBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in the same order as the constructor arguments. With metUpiPhoneNumber present
      // and metUpiVpa absent, the break leaves id equal to R.id.metUpiVpa.
      id = R.id.metUpiPhoneNumber;
      MaterialEditText metUpiPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (metUpiPhoneNumber == null) {
        break missingId;
      }

      id = R.id.metUpiVpa;
      MaterialEditText metUpiVpa = ViewBindings.findChildViewById(rootView, id);
      if (metUpiVpa == null) {
        break missingId;
      }

      id = R.id.tvUpiTitle;
      TextView tvUpiTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvUpiTitle == null) {
        break missingId;
      }

      // rootView must be a LinearLayout; otherwise this cast throws ClassCastException even though
      // all children were found.
      return new LayoutPayoutUpiBinding((LinearLayout) rootView, metUpiPhoneNumber, metUpiVpa,
          tvUpiTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
