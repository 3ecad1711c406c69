/*
 * Binds the R.layout.layout_paytm_methods_underlay view tree: a LinearLayout root holding two
 * Buttons, btnPaytmChange and btnPaytmDelete, and three TextViews numbered 1 to 3. Callers get a
 * binding from an inflate overload, or by passing an already inflated root to bind. They then
 * reach the views through public final fields instead of repeated findViewById calls. Construction
 * happens only inside bind, once all five lookups succeed, so each field stays non-null for the
 * life of the binding.
 */
package com.obvalin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvalin.R;

public final class LayoutPaytmMethodsUnderlayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnPaytmChange;

  @NonNull
  public final Button btnPaytmDelete;

  @NonNull
  public final TextView tvPaytmPayoutInfo1;

  @NonNull
  public final TextView tvPaytmPayoutInfo2;

  @NonNull
  public final TextView tvPaytmPayoutInfo3;

  private LayoutPaytmMethodsUnderlayBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnPaytmChange, @NonNull Button btnPaytmDelete,
      @NonNull TextView tvPaytmPayoutInfo1, @NonNull TextView tvPaytmPayoutInfo2,
      @NonNull TextView tvPaytmPayoutInfo3) {
    this.rootView = rootView;
    this.btnPaytmChange = btnPaytmChange;
    this.btnPaytmDelete = btnPaytmDelete;
    this.tvPaytmPayoutInfo1 = tvPaytmPayoutInfo1;
    this.tvPaytmPayoutInfo2 = tvPaytmPayoutInfo2;
    this.tvPaytmPayoutInfo3 = tvPaytmPayoutInfo3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPaytmMethodsUnderlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null while attachToParent is false; when attachToParent is true, parent must be
   * non-null because addView is called on it after inflation.
   */
  @NonNull
  public static LayoutPaytmMethodsUnderlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_paytm_methods_underlay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPaytmMethodsUnderlayBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so the code after the block can read which id was being
    // looked up when the break happened.
    int id;
    missingId: {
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

      id = R.id.tvPaytmPayoutInfo1;
      TextView tvPaytmPayoutInfo1 = ViewBindings.findChildViewById(rootView, id);
      if (tvPaytmPayoutInfo1 == null) {
        break missingId;
      }

      id = R.id.tvPaytmPayoutInfo2;
      TextView tvPaytmPayoutInfo2 = ViewBindings.findChildViewById(rootView, id);
      if (tvPaytmPayoutInfo2 == null) {
        break missingId;
      }

      // The three info TextViews each need their own id. A layout that has only tvPaytmPayoutInfo1
      // and tvPaytmPayoutInfo2 fails here, at tvPaytmPayoutInfo3.
      id = R.id.tvPaytmPayoutInfo3;
      TextView tvPaytmPayoutInfo3 = ViewBindings.findChildViewById(rootView, id);
      if (tvPaytmPayoutInfo3 == null) {
        break missingId;
      }

      return new LayoutPaytmMethodsUnderlayBinding((LinearLayout) rootView, btnPaytmChange,
          btnPaytmDelete, tvPaytmPayoutInfo1, tvPaytmPayoutInfo2, tvPaytmPayoutInfo3);
    }
    // Reached only through a break, with id naming the missing view. A NullPointerException is
    // thrown instead of returning null, which keeps the @NonNull return.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
