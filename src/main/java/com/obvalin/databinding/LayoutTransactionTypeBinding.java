/*
 * Gives typed access to the credit and debit filter rows of the layout_transaction_type layout,
 * with their labels and tick images. Both inflate overloads end in bind. bind resolves every child
 * by id and only then calls the private constructor, so a binding object exists only when all six
 * children were found. The root LinearLayout is stored as rootView and is also exposed as
 * llStatus, so both names refer to the same view.
 */
package com.obvalin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvalin.R;

public final class LayoutTransactionTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgTickTransactionCredit;

  @NonNull
  public final ImageView imgTickTransactionDebit;

  /**
   * bind does not look this up by id; it assigns the root view itself, so llStatus and getRoot()
   * return the same object.
   */
  @NonNull
  public final LinearLayout llStatus;

  @NonNull
  public final RelativeLayout rlFilterTransactionCredit;

  @NonNull
  public final RelativeLayout rlFilterTransactionDebit;

  @NonNull
  public final TextView tvFilterTransactionCredit;

  @NonNull
  public final TextView tvFilterTransactionDebit;

  private LayoutTransactionTypeBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgTickTransactionCredit, @NonNull ImageView imgTickTransactionDebit,
      @NonNull LinearLayout llStatus, @NonNull RelativeLayout rlFilterTransactionCredit,
      @NonNull RelativeLayout rlFilterTransactionDebit,
      @NonNull TextView tvFilterTransactionCredit, @NonNull TextView tvFilterTransactionDebit) {
    this.rootView = rootView;
    this.imgTickTransactionCredit = imgTickTransactionCredit;
    this.imgTickTransactionDebit = imgTickTransactionDebit;
    this.llStatus = llStatus;
    this.rlFilterTransactionCredit = rlFilterTransactionCredit;
    this.rlFilterTransactionDebit = rlFilterTransactionDebit;
    this.tvFilterTransactionCredit = tvFilterTransactionCredit;
    this.tvFilterTransactionDebit = tvFilterTransactionDebit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTransactionTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root gets no layout parameters from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTransactionTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false argument stops the inflater from attaching the view, but parent is still passed so
    // the root's layout parameters are built for that container. Attaching happens below, once,
    // only when requested.
    View root = inflater.inflate(R.layout.layout_transaction_type, parent, false);
    if (attachToParent) {
      // With attachToParent set to true, parent must be non-null; a null parent makes this call
      // throw NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTransactionTypeBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out with its id for the error message.
    int id;
    // Any failed lookup breaks out of this labeled block and skips the constructor call. id still
    // holds the id of the lookup that failed, and the code after the block uses it to build the
    // error message.
    missingId: {
      id = R.id.img_tick_transaction_credit;
      ImageView imgTickTransactionCredit = ViewBindings.findChildViewById(rootView, id);
      if (imgTickTransactionCredit == null) {
        break missingId;
      }

      id = R.id.img_tick_transaction_debit;
      ImageView imgTickTransactionDebit = ViewBindings.findChildViewById(rootView, id);
      if (imgTickTransactionDebit == null) {
        break missingId;
      }

      // This is a cast, not a search: a root that is not a LinearLayout throws ClassCastException
      // here instead of the missing-view error.
      LinearLayout llStatus = (LinearLayout) rootView;

      id = R.id.rl_filter_transaction_credit;
      RelativeLayout rlFilterTransactionCredit = ViewBindings.findChildViewById(rootView, id);
      if (rlFilterTransactionCredit == null) {
        break missingId;
      }

      id = R.id.rl_filter_transaction_debit;
      RelativeLayout rlFilterTransactionDebit = ViewBindings.findChildViewById(rootView, id);
      if (rlFilterTransactionDebit == null) {
        break missingId;
      }

      id = R.id.tv_filter_transaction_credit;
      TextView tvFilterTransactionCredit = ViewBindings.findChildViewById(rootView, id);
      if (tvFilterTransactionCredit == null) {
        break missingId;
      }

      id = R.id.tv_filter_transaction_debit;
      TextView tvFilterTransactionDebit = ViewBindings.findChildViewById(rootView, id);
      if (tvFilterTransactionDebit == null) {
        break missingId;
      }

      return new LayoutTransactionTypeBinding((LinearLayout) rootView, imgTickTransactionCredit,
          imgTickTransactionDebit, llStatus, rlFilterTransactionCredit, rlFilterTransactionDebit,
          tvFilterTransactionCredit, tvFilterTransactionDebit);
    }
    // Example: if the credit tick is found but img_tick_transaction_debit is absent, id keeps the
    // debit id, so the message ends in "<package>:id/img_tick_transaction_debit". The later
    // lookups never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
