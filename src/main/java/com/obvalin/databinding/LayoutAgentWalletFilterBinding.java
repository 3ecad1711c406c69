/*
 * Gives typed references to the views of the layout_agent_wallet_filter layout. The inflate
 * methods build the view tree from that layout resource, attach it to a parent if asked, and pass
 * its root to bind. bind finds each required child by ID and wraps the two included sub-layouts in
 * their own bindings. It then hands everything to the private constructor. If any lookup fails it
 * throws a NullPointerException naming the missing ID, so a binding that exists has every field
 * set. The layout's root must be a RelativeLayout, because it is cast to one twice.
 */
package com.obvalin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvalin.R;

/**
 * Immutable holder of view references; the only way to get one is through bind, directly or via
 * inflate, and all fields are final and set once.
 */
public final class LayoutAgentWalletFilterBinding implements ViewBinding {
  /**
   * Top of the bound view tree; the same object is also published as llAgentWalletFilter.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnApplyFilter;

  @NonNull
  public final EditText etSearch;

  /**
   * Not looked up by ID: bind stores the root view itself here, so it is the same object as
   * getRoot() returns.
   */
  @NonNull
  public final RelativeLayout llAgentWalletFilter;

  @NonNull
  public final LinearLayout llCloseFilters;

  @NonNull
  public final LinearLayout llTransactionBar;

  @NonNull
  public final LinearLayout llWalletBar;

  @NonNull
  public final RelativeLayout rlClearKeyword;

  @NonNull
  public final RelativeLayout rlClearTransactionType;

  @NonNull
  public final RelativeLayout rlClearWalletType;

  @NonNull
  public final RelativeLayout rlTransactionTypeArrow;

  @NonNull
  public final RelativeLayout rlWalletTypeArrow;

  @NonNull
  public final ScrollView svFilter;

  @NonNull
  public final TextView tvClearTransactionType;

  @NonNull
  public final TextView tvClearWalletType;

  @NonNull
  public final TextView tvFilterTaskBy;

  @NonNull
  public final TextView tvTransactionType;

  @NonNull
  public final TextView tvWalletType;

  /**
   * Holds the binding of the included layout rather than the included View; its own fields give
   * access to that layout's children.
   */
  @NonNull
  public final LayoutTransactionTypeBinding vTransaction;

  @NonNull
  public final LayoutWalletTypeBinding vWallet;

  private LayoutAgentWalletFilterBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnApplyFilter, @NonNull EditText etSearch,
      @NonNull RelativeLayout llAgentWalletFilter, @NonNull LinearLayout llCloseFilters,
      @NonNull LinearLayout llTransactionBar, @NonNull LinearLayout llWalletBar,
      @NonNull RelativeLayout rlClearKeyword, @NonNull RelativeLayout rlClearTransactionType,
      @NonNull RelativeLayout rlClearWalletType, @NonNull RelativeLayout rlTransactionTypeArrow,
      @NonNull RelativeLayout rlWalletTypeArrow, @NonNull ScrollView svFilter,
      @NonNull TextView tvClearTransactionType, @NonNull TextView tvClearWalletType,
      @NonNull TextView tvFilterTaskBy, @NonNull TextView tvTransactionType,
      @NonNull TextView tvWalletType, @NonNull LayoutTransactionTypeBinding vTransaction,
      @NonNull LayoutWalletTypeBinding vWallet) {
    this.rootView = rootView;
    this.btnApplyFilter = btnApplyFilter;
    this.etSearch = etSearch;
    this.llAgentWalletFilter = llAgentWalletFilter;
    this.llCloseFilters = llCloseFilters;
    this.llTransactionBar = llTransactionBar;
    this.llWalletBar = llWalletBar;
    this.rlClearKeyword = rlClearKeyword;
    this.rlClearTransactionType = rlClearTransactionType;
    this.rlClearWalletType = rlClearWalletType;
    this.rlTransactionTypeArrow = rlTransactionTypeArrow;
    this.rlWalletTypeArrow = rlWalletTypeArrow;
    this.svFilter = svFilter;
    this.tvClearTransactionType = tvClearTransactionType;
    this.tvClearWalletType = tvClearWalletType;
    this.tvFilterTaskBy = tvFilterTaskBy;
    this.tvTransactionType = tvTransactionType;
    this.tvWalletType = tvWalletType;
    this.vTransaction = vTransaction;
    this.vWallet = vWallet;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the view the binding was built from; when built by inflate this is the freshly
    // inflated layout root, not the parent.
    return rootView;
  }

  @NonNull
  public static LayoutAgentWalletFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the caller must add getRoot() to a view tree
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAgentWalletFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the inflater returns the layout's own root; with true it would return the
    // parent, and bind would then search the wrong view. The parent is still given so the root
    // gets matching layout params.
    View root = inflater.inflate(R.layout.layout_agent_wallet_filter, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; calling with a null parent and
      // true throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Builds a binding over an already inflated tree, such as one from inflate or from an include
   * tag; the lookups run in field order and stop at the first missing ID.
   */
  @NonNull
  public static LayoutAgentWalletFilterBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first one missing breaks out of the block
    // and is reported by its resource name.
    @SuppressWarnings("SpellCheckingInspection")
    int id;
    missingId: {
      id = R.id.btnApplyFilter;
      Button btnApplyFilter = ViewBindings.findChildViewById(rootView, id);
      if (btnApplyFilter == null) {
        break missingId;
      }

      id = R.id.etSearch;
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      // Needs no lookup or null check, since rootView is the argument itself; a root that is not a
      // RelativeLayout throws ClassCastException here.
      RelativeLayout llAgentWalletFilter = (RelativeLayout) rootView;

      id = R.id.llCloseFilters;
      LinearLayout llCloseFilters = ViewBindings.findChildViewById(rootView, id);
      if (llCloseFilters == null) {
        break missingId;
      }

      id = R.id.llTransactionBar;
      LinearLayout llTransactionBar = ViewBindings.findChildViewById(rootView, id);
      if (llTransactionBar == null) {
        break missingId;
      }

      id = R.id.llWalletBar;
      LinearLayout llWalletBar = ViewBindings.findChildViewById(rootView, id);
      if (llWalletBar == null) {
        break missingId;
      }

      id = R.id.rlClearKeyword;
      RelativeLayout rlClearKeyword = ViewBindings.findChildViewById(rootView, id);
      if (rlClearKeyword == null) {
        break missingId;
      }

      id = R.id.rl_clear_transaction_type;
      RelativeLayout rlClearTransactionType = ViewBindings.findChildViewById(rootView, id);
      if (rlClearTransactionType == null) {
        break missingId;
      }

      id = R.id.rl_clear_wallet_type;
      RelativeLayout rlClearWalletType = ViewBindings.findChildViewById(rootView, id);
      if (rlClearWalletType == null) {
        break missingId;
      }

      id = R.id.rl_transaction_type_arrow;
      RelativeLayout rlTransactionTypeArrow = ViewBindings.findChildViewById(rootView, id);
      if (rlTransactionTypeArrow == null) {
        break missingId;
      }

      id = R.id.rl_wallet_type_arrow;
      RelativeLayout rlWalletTypeArrow = ViewBindings.findChildViewById(rootView, id);
      if (rlWalletTypeArrow == null) {
        break missingId;
      }

      id = R.id.svFilter;
      ScrollView svFilter = ViewBindings.findChildViewById(rootView, id);
      if (svFilter == null) {
        break missingId;
      }

      id = R.id.tv_clear_transaction_type;
      TextView tvClearTransactionType = ViewBindings.findChildViewById(rootView, id);
      if (tvClearTransactionType == null) {
        break missingId;
      }

      id = R.id.tv_clear_wallet_type;
      TextView tvClearWalletType = ViewBindings.findChildViewById(rootView, id);
      if (tvClearWalletType == null) {
        break missingId;
      }

      id = R.id.tvFilterTaskBy;
      TextView tvFilterTaskBy = ViewBindings.findChildViewById(rootView, id);
      if (tvFilterTaskBy == null) {
        break missingId;
      }

      id = R.id.tv_transaction_type;
      TextView tvTransactionType = ViewBindings.findChildViewById(rootView, id);
      if (tvTransactionType == null) {
        break missingId;
      }

      id = R.id.tv_wallet_type;
      TextView tvWalletType = ViewBindings.findChildViewById(rootView, id);
      if (tvWalletType == null) {
        break missingId;
      }

      // Looked up as a plain View because its children belong to the included layout and are
      // checked by that layout's own bind.
      id = R.id.vTransaction;
      View vTransaction = ViewBindings.findChildViewById(rootView, id);
      if (vTransaction == null) {
        break missingId;
      }
      // The nested bind can fail too, throwing for a view missing inside the included layout
      // rather than for vTransaction itself.
      LayoutTransactionTypeBinding binding_vTransaction = LayoutTransactionTypeBinding.bind(vTransaction);

      id = R.id.vWallet;
      View vWallet = ViewBindings.findChildViewById(rootView, id);
      if (vWallet == null) {
        break missingId;
      }
      // Same as for vTransaction: any view missing inside the included wallet layout makes this
      // call throw.
      LayoutWalletTypeBinding binding_vWallet = LayoutWalletTypeBinding.bind(vWallet);

      // Reached only when every lookup succeeded; the cast matches the one made for
      // llAgentWalletFilter, so both fields refer to one object.
      return new LayoutAgentWalletFilterBinding((RelativeLayout) rootView, btnApplyFilter, etSearch,
          llAgentWalletFilter, llCloseFilters, llTransactionBar, llWalletBar, rlClearKeyword,
          rlClearTransactionType, rlClearWalletType, rlTransactionTypeArrow, rlWalletTypeArrow,
          svFilter, tvClearTransactionType, tvClearWalletType, tvFilterTaskBy, tvTransactionType,
          tvWalletType, binding_vTransaction, binding_vWallet);
    }
    // At this point id holds the ID of the lookup that returned null. getResourceName turns it
    // into a package:type/entry string, so a missing svFilter is reported with a name ending in
    // ":id/svFilter".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
