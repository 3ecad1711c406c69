/*
 * Binds the item_wallet layout, a LinearLayout root holding a balance label and a balance value
 * TextView, to a typed holder. The inflate overloads inflate the layout and delegate to bind,
 * which finds both TextViews by id and either returns the binding or throws, naming the first one
 * that is absent.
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

public final class ItemWalletBinding implements ViewBinding {
  /**
   * Private and returned by getRoot; bind requires the root to be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvWalletBalanceLabel;

  @NonNull
  public final TextView tvWalletBalanceValue;

  private ItemWalletBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvWalletBalanceLabel, @NonNull TextView tvWalletBalanceValue) {
    this.rootView = rootView;
    this.tvWalletBalanceLabel = tvWalletBalanceLabel;
    this.tvWalletBalanceValue = tvWalletBalanceValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWalletBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A non-null parent is required when attachToParent is true. Passing the parent with attach
   * false lets the inflater build the root's layout params before addView attaches it.
   */
  @NonNull
  public static ItemWalletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_wallet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWalletBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The label is checked first, so if both views are missing the exception names
      // tvWalletBalanceLabel.
      id = R.id.tvWalletBalanceLabel;
      TextView tvWalletBalanceLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvWalletBalanceLabel == null) {
        break missingId;
      }

      id = R.id.tvWalletBalanceValue;
      TextView tvWalletBalanceValue = ViewBindings.findChildViewById(rootView, id);
      if (tvWalletBalanceValue == null) {
        break missingId;
      }

      // The cast comes after both lookups, so a missing view is reported before a wrong root type
      // would surface as ClassCastException.
      return new ItemWalletBinding((LinearLayout) rootView, tvWalletBalanceLabel,
          tvWalletBalanceValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
