/*
 * Binds the layout_wallet_payment_method layout, rooted in a ConstraintLayout, to typed fields:
 * two nested ConstraintLayouts, an image, a RadioButton and two TextViews. Both inflate overloads
 * end in bind, which checks each child in field order and throws a NullPointerException naming the
 * first one absent. Otherwise it builds the binding through the private constructor.
 */
package com.obvalin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvalin.R;

public final class LayoutWalletPaymentMethodBinding implements ViewBinding {
  /**
   * The layout root, exposed through getRoot; clBank and clBankInfo are separate views found
   * inside it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clBank;

  @NonNull
  public final ConstraintLayout clBankInfo;

  @NonNull
  public final AppCompatImageView ivBank;

  /**
   * Despite the iv prefix this field is a RadioButton, and bind expects a RadioButton under
   * R.id.ivRadioDutch.
   */
  @NonNull
  public final RadioButton ivRadioDutch;

  @NonNull
  public final TextView tvHead;

  @NonNull
  public final TextView tvSubHead;

  /**
   * Called only from bind after each of the six lookups has returned a view.
   */
  private LayoutWalletPaymentMethodBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clBank, @NonNull ConstraintLayout clBankInfo,
      @NonNull AppCompatImageView ivBank, @NonNull RadioButton ivRadioDutch,
      @NonNull TextView tvHead, @NonNull TextView tvSubHead) {
    this.rootView = rootView;
    this.clBank = clBank;
    this.clBankInfo = clBankInfo;
    this.ivBank = ivBank;
    this.ivRadioDutch = ivRadioDutch;
    this.tvHead = tvHead;
    this.tvSubHead = tvSubHead;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWalletPaymentMethodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWalletPaymentMethodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the inflater return this layout's root rather than
    // the parent, and bind needs that root.
    View root = inflater.inflate(R.layout.layout_wallet_payment_method, parent, false);
    // attachToParent must be false when parent is null, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWalletPaymentMethodBinding bind(@NonNull View rootView) {
    int id;
    // On a null lookup, break jumps to the throw after the block, with id left holding the ID that
    // was not found.
    missingId: {
      id = R.id.clBank;
      ConstraintLayout clBank = ViewBindings.findChildViewById(rootView, id);
      if (clBank == null) {
        break missingId;
      }

      id = R.id.clBankInfo;
      ConstraintLayout clBankInfo = ViewBindings.findChildViewById(rootView, id);
      if (clBankInfo == null) {
        break missingId;
      }

      id = R.id.ivBank;
      // The view's type comes from the variable it is assigned to, so a view with this ID that is
      // not an AppCompatImageView fails with ClassCastException rather than being reported as
      // missing.
      AppCompatImageView ivBank = ViewBindings.findChildViewById(rootView, id);
      if (ivBank == null) {
        break missingId;
      }

      id = R.id.ivRadioDutch;
      RadioButton ivRadioDutch = ViewBindings.findChildViewById(rootView, id);
      if (ivRadioDutch == null) {
        break missingId;
      }

      id = R.id.tvHead;
      TextView tvHead = ViewBindings.findChildViewById(rootView, id);
      if (tvHead == null) {
        break missingId;
      }

      id = R.id.tvSubHead;
      TextView tvSubHead = ViewBindings.findChildViewById(rootView, id);
      if (tvSubHead == null) {
        break missingId;
      }

      // The ConstraintLayout cast is checked only once all children are found.
      return new LayoutWalletPaymentMethodBinding((ConstraintLayout) rootView, clBank, clBankInfo,
          ivBank, ivRadioDutch, tvHead, tvSubHead);
    }
    // The full resource name is used in the message so the failing view can be found in the
    // layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
