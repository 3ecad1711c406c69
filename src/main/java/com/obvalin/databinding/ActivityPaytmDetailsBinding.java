/*
 * Binds its layout to typed fields for six plain views and three nested bindings, each of those
 * made by passing an included child view to the nested binding class's own bind. Creation flows
 * from either inflate overload into bind. bind walks the ids in declaration order, calls the
 * nested binds as it reaches them, and throws on the first id of this layout it cannot find.
 * Nothing here catches failures from the nested binds, so they propagate out of this bind as they
 * are.
 */
package com.obvalin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvalin.R;

/**
 * All fields are final and assigned in the private constructor; bind is the only path that calls
 * it.
 */
public final class ActivityPaytmDetailsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnSavePaymentDetails;

  @NonNull
  public final ImageView ivPaymentPayoutBack;

  @NonNull
  public final LinearLayout llCloseMenu;

  @NonNull
  public final RelativeLayout rlTitleBar;

  @NonNull
  public final TextView tvPayoutText;

  @NonNull
  public final TextView tvPaytmPayoutHistory;

  /**
   * Holds a whole binding for an included layout instead of one view, so the included views are
   * reached through this field and its own fields.
   */
  @NonNull
  public final LayoutPayoutBankDetailsBinding vBankDetails;

  @NonNull
  public final LayoutPayoutPaytmBinding vPaytmDetails;

  @NonNull
  public final LayoutPayoutUpiBinding vUpiDetails;

  private ActivityPaytmDetailsBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnSavePaymentDetails, @NonNull ImageView ivPaymentPayoutBack,
      @NonNull LinearLayout llCloseMenu, @NonNull RelativeLayout rlTitleBar,
      @NonNull TextView tvPayoutText, @NonNull TextView tvPaytmPayoutHistory,
      @NonNull LayoutPayoutBankDetailsBinding vBankDetails,
      @NonNull LayoutPayoutPaytmBinding vPaytmDetails,
      @NonNull LayoutPayoutUpiBinding vUpiDetails) {
    this.rootView = rootView;
    this.btnSavePaymentDetails = btnSavePaymentDetails;
    this.ivPaymentPayoutBack = ivPaymentPayoutBack;
    this.llCloseMenu = llCloseMenu;
    this.rlTitleBar = rlTitleBar;
    this.tvPayoutText = tvPayoutText;
    this.tvPaytmPayoutHistory = tvPaytmPayoutHistory;
    this.vBankDetails = vBankDetails;
    this.vPaytmDetails = vPaytmDetails;
    this.vUpiDetails = vUpiDetails;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPaytmDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPaytmDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the root; attaching, when requested, happens with addView so
    // bind still receives the inflated root.
    View root = inflater.inflate(R.layout.activity_paytm_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPaytmDetailsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.btnSavePaymentDetails;
      Button btnSavePaymentDetails = ViewBindings.findChildViewById(rootView, id);
      if (btnSavePaymentDetails == null) {
        break missingId;
      }

      id = R.id.ivPaymentPayoutBack;
      ImageView ivPaymentPayoutBack = ViewBindings.findChildViewById(rootView, id);
      if (ivPaymentPayoutBack == null) {
        break missingId;
      }

      id = R.id.llCloseMenu;
      LinearLayout llCloseMenu = ViewBindings.findChildViewById(rootView, id);
      if (llCloseMenu == null) {
        break missingId;
      }

      id = R.id.rlTitleBar;
      RelativeLayout rlTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (rlTitleBar == null) {
        break missingId;
      }

      id = R.id.tvPayoutText;
      TextView tvPayoutText = ViewBindings.findChildViewById(rootView, id);
      if (tvPayoutText == null) {
        break missingId;
      }

      id = R.id.tvPaytmPayoutHistory;
      TextView tvPaytmPayoutHistory = ViewBindings.findChildViewById(rootView, id);
      if (tvPaytmPayoutHistory == null) {
        break missingId;
      }

      id = R.id.vBankDetails;
      // Looked up as a plain View because the nested binding's bind, not this class, decides what
      // type its root must have.
      View vBankDetails = ViewBindings.findChildViewById(rootView, id);
      if (vBankDetails == null) {
        break missingId;
      }
      // Runs as soon as vBankDetails is found and before vPaytmDetails is looked up. So a failure
      // inside the bank details layout surfaces before a missing vPaytmDetails or vUpiDetails
      // would be reported.
      LayoutPayoutBankDetailsBinding binding_vBankDetails = LayoutPayoutBankDetailsBinding.bind(vBankDetails);

      id = R.id.vPaytmDetails;
      View vPaytmDetails = ViewBindings.findChildViewById(rootView, id);
      if (vPaytmDetails == null) {
        break missingId;
      }
      LayoutPayoutPaytmBinding binding_vPaytmDetails = LayoutPayoutPaytmBinding.bind(vPaytmDetails);

      id = R.id.vUpiDetails;
      View vUpiDetails = ViewBindings.findChildViewById(rootView, id);
      if (vUpiDetails == null) {
        break missingId;
      }
      LayoutPayoutUpiBinding binding_vUpiDetails = LayoutPayoutUpiBinding.bind(vUpiDetails);

      // The cast requires a RelativeLayout root; the three nested bindings are stored as built and
      // not re-bound later.
      return new ActivityPaytmDetailsBinding((RelativeLayout) rootView, btnSavePaymentDetails,
          ivPaymentPayoutBack, llCloseMenu, rlTitleBar, tvPayoutText, tvPaytmPayoutHistory,
          binding_vBankDetails, binding_vPaytmDetails, binding_vUpiDetails);
    }
    // Only ids checked directly in this method reach here. For example, if vUpiDetails is absent,
    // the message names vUpiDetails, and the two nested bindings already built are discarded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
