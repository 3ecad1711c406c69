/*
 * Binds the R.layout.layout_payout_bank_details view tree into one object that exposes its
 * LinearLayout root, four MaterialEditText inputs and a title TextView as non-null final fields.
 * Both inflate overloads build the tree and pass its root to bind. bind looks up every required
 * child by id and then creates the instance through the private constructor. A binding therefore
 * exists only when all five children were found, so callers can use the fields without null
 * checks.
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

public final class LayoutPayoutBankDetailsBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot; bind fills it by casting the view it was given.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialEditText metBankCode;

  @NonNull
  public final MaterialEditText metBankDetailPhone;

  @NonNull
  public final MaterialEditText metBankDetailsAccountNumber;

  @NonNull
  public final MaterialEditText metBankDetailsIfsc;

  @NonNull
  public final TextView tvBankDetailsTitle;

  private LayoutPayoutBankDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialEditText metBankCode, @NonNull MaterialEditText metBankDetailPhone,
      @NonNull MaterialEditText metBankDetailsAccountNumber,
      @NonNull MaterialEditText metBankDetailsIfsc, @NonNull TextView tvBankDetailsTitle) {
    this.rootView = rootView;
    this.metBankCode = metBankCode;
    this.metBankDetailPhone = metBankDetailPhone;
    this.metBankDetailsAccountNumber = metBankDetailsAccountNumber;
    this.metBankDetailsIfsc = metBankDetailsIfsc;
    this.tvBankDetailsTitle = tvBankDetailsTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the new root gets no layout params from a
   * container.
   */
  @NonNull
  public static LayoutPayoutBankDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPayoutBankDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToParent false so it only supplies layout params. Attaching
    // is done below with addView, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.layout_payout_bank_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPayoutBankDetailsBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so after a break it still holds the id of the first view that
    // was not found. For example, if metBankCode is found but metBankDetailPhone is not, the
    // message names metBankDetailPhone.
    int id;
    missingId: {
      id = R.id.metBankCode;
      MaterialEditText metBankCode = ViewBindings.findChildViewById(rootView, id);
      if (metBankCode == null) {
        break missingId;
      }

      id = R.id.metBankDetailPhone;
      MaterialEditText metBankDetailPhone = ViewBindings.findChildViewById(rootView, id);
      if (metBankDetailPhone == null) {
        break missingId;
      }

      id = R.id.metBankDetailsAccountNumber;
      MaterialEditText metBankDetailsAccountNumber = ViewBindings.findChildViewById(rootView, id);
      if (metBankDetailsAccountNumber == null) {
        break missingId;
      }

      id = R.id.metBankDetailsIfsc;
      MaterialEditText metBankDetailsIfsc = ViewBindings.findChildViewById(rootView, id);
      if (metBankDetailsIfsc == null) {
        break missingId;
      }

      id = R.id.tvBankDetailsTitle;
      TextView tvBankDetailsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBankDetailsTitle == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a LinearLayout, and it runs only after every
      // child lookup has succeeded.
      return new LayoutPayoutBankDetailsBinding((LinearLayout) rootView, metBankCode,
          metBankDetailPhone, metBankDetailsAccountNumber, metBankDetailsIfsc, tvBankDetailsTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
