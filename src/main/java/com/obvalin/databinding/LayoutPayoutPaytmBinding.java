/*
 * Wraps the R.layout.layout_payout_paytm view tree and gives typed, non-null access to its
 * LinearLayout root, three MaterialEditText fields and a title TextView. Either inflate overload
 * builds the tree and hands the root to bind. bind resolves each child by id in a fixed order and
 * never returns a partial binding: it throws an exception that names the first absent view.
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

public final class LayoutPayoutPaytmBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialEditText metPaytmEmail;

  @NonNull
  public final MaterialEditText metPaytmFirstName;

  @NonNull
  public final MaterialEditText metPaytmPhoneNumber;

  @NonNull
  public final TextView tvPaytmTitle;

  /**
   * Private, so instances come only from bind, after all four child views were resolved.
   */
  private LayoutPayoutPaytmBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialEditText metPaytmEmail, @NonNull MaterialEditText metPaytmFirstName,
      @NonNull MaterialEditText metPaytmPhoneNumber, @NonNull TextView tvPaytmTitle) {
    this.rootView = rootView;
    this.metPaytmEmail = metPaytmEmail;
    this.metPaytmFirstName = metPaytmFirstName;
    this.metPaytmPhoneNumber = metPaytmPhoneNumber;
    this.tvPaytmTitle = tvPaytmTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPayoutPaytmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPayoutPaytmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_payout_paytm, parent, false);
    // The view is added here rather than attached by the inflater, so the value passed to bind is
    // the inflated layout itself and not the parent. A null parent with attachToParent true fails
    // at this call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPayoutPaytmBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block, which skips the constructor and falls
    // through to the exception below.
    missingId: {
      id = R.id.metPaytmEmail;
      MaterialEditText metPaytmEmail = ViewBindings.findChildViewById(rootView, id);
      if (metPaytmEmail == null) {
        break missingId;
      }

      id = R.id.metPaytmFirstName;
      MaterialEditText metPaytmFirstName = ViewBindings.findChildViewById(rootView, id);
      if (metPaytmFirstName == null) {
        break missingId;
      }

      id = R.id.metPaytmPhoneNumber;
      MaterialEditText metPaytmPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (metPaytmPhoneNumber == null) {
        break missingId;
      }

      id = R.id.tvPaytmTitle;
      TextView tvPaytmTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPaytmTitle == null) {
        break missingId;
      }

      return new LayoutPayoutPaytmBinding((LinearLayout) rootView, metPaytmEmail,
          metPaytmFirstName, metPaytmPhoneNumber, tvPaytmTitle);
    }
    // getResourceName gives the full package, type and entry name for id, so the message points at
    // the missing view's declared id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
