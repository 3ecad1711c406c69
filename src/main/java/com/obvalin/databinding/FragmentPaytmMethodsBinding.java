/*
 * Binds the twenty required child views of the fragment_paytm_methods layout to public final
 * fields alongside its LinearLayout root: six Buttons, three CheckBoxes, eight TextViews and three
 * LinearLayouts. The inflate methods inflate that layout and pass its root to bind, and bind may
 * also be called with a root inflated elsewhere. bind searches for each view in a fixed order and
 * returns a binding only after all twenty are found, so every field is non-null on any instance.
 * The first missing view ends the search with an exception naming its id.
 */
package com.obvalin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvalin.R;

public final class FragmentPaytmMethodsBinding implements ViewBinding {
  /**
   * The same object bind received, narrowed to LinearLayout; getRoot returns it unchanged.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnBankChange;

  @NonNull
  public final Button btnBankDelete;

  @NonNull
  public final Button btnPaytmChange;

  @NonNull
  public final Button btnPaytmDelete;

  @NonNull
  public final Button btnUpiChange;

  @NonNull
  public final Button btnUpiDelete;

  /**
   * Typed CheckBox, as are rbPaytm and rbUpi; bind's generic lookup assigns to this type, so a
   * view of another class under R.id.rbBankDetails fails with ClassCastException rather than
   * yielding null.
   */
  @NonNull
  public final CheckBox rbBankDetails;

  @NonNull
  public final CheckBox rbPaytm;

  @NonNull
  public final CheckBox rbUpi;

  @NonNull
  public final TextView tvBankInfo1;

  @NonNull
  public final TextView tvBankInfo2;

  @NonNull
  public final TextView tvBankInfo3;

  @NonNull
  public final TextView tvPaymentTitle;

  @NonNull
  public final TextView tvPaytmInfo1;

  @NonNull
  public final TextView tvPaytmInfo2;

  @NonNull
  public final TextView tvUpiInfo1;

  @NonNull
  public final TextView tvUpiInfo2;

  @NonNull
  public final LinearLayout vBankDetailsUnderLay;

  @NonNull
  public final LinearLayout vPaytmUnderLay;

  @NonNull
  public final LinearLayout vUpiUnderLay;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null before calling it.
   */
  private FragmentPaytmMethodsBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnBankChange, @NonNull Button btnBankDelete, @NonNull Button btnPaytmChange,
      @NonNull Button btnPaytmDelete, @NonNull Button btnUpiChange, @NonNull Button btnUpiDelete,
      @NonNull CheckBox rbBankDetails, @NonNull CheckBox rbPaytm, @NonNull CheckBox rbUpi,
      @NonNull TextView tvBankInfo1, @NonNull TextView tvBankInfo2, @NonNull TextView tvBankInfo3,
      @NonNull TextView tvPaymentTitle, @NonNull TextView tvPaytmInfo1,
      @NonNull TextView tvPaytmInfo2, @NonNull TextView tvUpiInfo1, @NonNull TextView tvUpiInfo2,
      @NonNull LinearLayout vBankDetailsUnderLay, @NonNull LinearLayout vPaytmUnderLay,
      @NonNull LinearLayout vUpiUnderLay) {
    this.rootView = rootView;
    this.btnBankChange = btnBankChange;
    this.btnBankDelete = btnBankDelete;
    this.btnPaytmChange = btnPaytmChange;
    this.btnPaytmDelete = btnPaytmDelete;
    this.btnUpiChange = btnUpiChange;
    this.btnUpiDelete = btnUpiDelete;
    this.rbBankDetails = rbBankDetails;
    this.rbPaytm = rbPaytm;
    this.rbUpi = rbUpi;
    this.tvBankInfo1 = tvBankInfo1;
    this.tvBankInfo2 = tvBankInfo2;
    this.tvBankInfo3 = tvBankInfo3;
    this.tvPaymentTitle = tvPaymentTitle;
    this.tvPaytmInfo1 = tvPaytmInfo1;
    this.tvPaytmInfo2 = tvPaytmInfo2;
    this.tvUpiInfo1 = tvUpiInfo1;
    this.tvUpiInfo2 = tvUpiInfo2;
    this.vBankDetailsUnderLay = vBankDetailsUnderLay;
    this.vPaytmUnderLay = vPaytmUnderLay;
    this.vUpiUnderLay = vUpiUnderLay;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPaytmMethodsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attachment; the returned root has no parent and no
    // parent-derived layout params until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPaytmMethodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false: with true, inflate would return parent instead of the layout
    // root, and bind would receive parent as its root.
    View root = inflater.inflate(R.layout.fragment_paytm_methods, parent, false);
    // Attaching is done by hand after inflation; a true attachToParent with a null parent ends in
    // NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPaytmMethodsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Only the first missing view is reported: if btnBankChange and tvUpiInfo2 are both absent, id
    // is R.id.btnBankChange at exit, and tvUpiInfo2 is reported only once the first one is
    // present.
    missingId: {
      id = R.id.btnBankChange;
      // findChildViewById searches the views beneath rootView and returns null when none has the
      // id.
      Button btnBankChange = ViewBindings.findChildViewById(rootView, id);
      if (btnBankChange == null) {
        break missingId;
      }

      id = R.id.btnBankDelete;
      Button btnBankDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnBankDelete == null) {
        break missingId;
      }

      id = R.id.btnPaytmChange;
      Button btnPaytmChange = ViewBindings.findChildViewById(rootView, id);
      if (btnPaytmChange == null) {
        break missingId;
      }

      id = R.id.btnPaytmDelete;
      Button btnPaytmDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnPaytmDelete == null) {
        break missingId;
      }

      id = R.id.btnUpiChange;
      Button btnUpiChange = ViewBindings.findChildViewById(rootView, id);
      if (btnUpiChange == null) {
        break missingId;
      }

      id = R.id.btnUpiDelete;
      Button btnUpiDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnUpiDelete == null) {
        break missingId;
      }

      id = R.id.rbBankDetails;
      CheckBox rbBankDetails = ViewBindings.findChildViewById(rootView, id);
      if (rbBankDetails == null) {
        break missingId;
      }

      id = R.id.rbPaytm;
      CheckBox rbPaytm = ViewBindings.findChildViewById(rootView, id);
      if (rbPaytm == null) {
        break missingId;
      }

      id = R.id.rbUpi;
      CheckBox rbUpi = ViewBindings.findChildViewById(rootView, id);
      if (rbUpi == null) {
        break missingId;
      }

      id = R.id.tvBankInfo1;
      TextView tvBankInfo1 = ViewBindings.findChildViewById(rootView, id);
      if (tvBankInfo1 == null) {
        break missingId;
      }

      id = R.id.tvBankInfo2;
      TextView tvBankInfo2 = ViewBindings.findChildViewById(rootView, id);
      if (tvBankInfo2 == null) {
        break missingId;
      }

      id = R.id.tvBankInfo3;
      TextView tvBankInfo3 = ViewBindings.findChildViewById(rootView, id);
      if (tvBankInfo3 == null) {
        break missingId;
      }

      id = R.id.tvPaymentTitle;
      TextView tvPaymentTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentTitle == null) {
        break missingId;
      }

      id = R.id.tvPaytmInfo1;
      TextView tvPaytmInfo1 = ViewBindings.findChildViewById(rootView, id);
      if (tvPaytmInfo1 == null) {
        break missingId;
      }

      id = R.id.tvPaytmInfo2;
      TextView tvPaytmInfo2 = ViewBindings.findChildViewById(rootView, id);
      if (tvPaytmInfo2 == null) {
        break missingId;
      }

      id = R.id.tvUpiInfo1;
      TextView tvUpiInfo1 = ViewBindings.findChildViewById(rootView, id);
      if (tvUpiInfo1 == null) {
        break missingId;
      }

      id = R.id.tvUpiInfo2;
      TextView tvUpiInfo2 = ViewBindings.findChildViewById(rootView, id);
      if (tvUpiInfo2 == null) {
        break missingId;
      }

      id = R.id.vBankDetailsUnderLay;
      LinearLayout vBankDetailsUnderLay = ViewBindings.findChildViewById(rootView, id);
      if (vBankDetailsUnderLay == null) {
        break missingId;
      }

      id = R.id.vPaytmUnderLay;
      LinearLayout vPaytmUnderLay = ViewBindings.findChildViewById(rootView, id);
      if (vPaytmUnderLay == null) {
        break missingId;
      }

      // Last of the twenty checks; if only this view is absent, the nineteen earlier lookups
      // succeed and id is R.id.vUpiUnderLay when the block is left.
      id = R.id.vUpiUnderLay;
      LinearLayout vUpiUnderLay = ViewBindings.findChildViewById(rootView, id);
      if (vUpiUnderLay == null) {
        break missingId;
      }

      // Reached only after all twenty lookups succeed; the cast throws ClassCastException if
      // rootView is not a LinearLayout.
      return new FragmentPaytmMethodsBinding((LinearLayout) rootView, btnBankChange, btnBankDelete,
          btnPaytmChange, btnPaytmDelete, btnUpiChange, btnUpiDelete, rbBankDetails, rbPaytm,
          rbUpi, tvBankInfo1, tvBankInfo2, tvBankInfo3, tvPaymentTitle, tvPaytmInfo1, tvPaytmInfo2,
          tvUpiInfo1, tvUpiInfo2, vBankDetailsUnderLay, vPaytmUnderLay, vUpiUnderLay);
    }
    // Turns the int id into its package:type/entry resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means bind never returns an instance with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
