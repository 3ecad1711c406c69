/*
 * Binds the layout_wallet_type layout, whose root is a LinearLayout, to typed fields for three
 * options named hourly, wallet credit and wallet wallet. Each option has a tick ImageView, a
 * RelativeLayout and a TextView. bind looks up the tick images, takes llStatus from the root
 * itself, then looks up the RelativeLayouts and TextViews, and only then constructs the instance.
 * A missing child throws a NullPointerException naming the first absent ID. inflate builds the
 * tree and funnels into bind.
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

public final class LayoutWalletTypeBinding implements ViewBinding {
  /**
   * The inflated root returned by getRoot; llStatus refers to this same object.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgTickHourly;

  @NonNull
  public final ImageView imgTickWalletCredit;

  @NonNull
  public final ImageView imgTickWalletWallet;

  /**
   * Unlike the other fields, this is not a descendant of the root but the root view itself, so
   * changes to it apply to the whole layout.
   */
  @NonNull
  public final LinearLayout llStatus;

  @NonNull
  public final RelativeLayout rlFilterHourly;

  @NonNull
  public final RelativeLayout rlFilterWalletCredit;

  @NonNull
  public final RelativeLayout rlFilterWalletWallet;

  @NonNull
  public final TextView tvFilterHourly;

  @NonNull
  public final TextView tvFilterWalletCredit;

  @NonNull
  public final TextView tvFilterWalletWallet;

  /**
   * Called only from bind, which passes rootView twice, as the root and as llStatus.
   */
  private LayoutWalletTypeBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgTickHourly, @NonNull ImageView imgTickWalletCredit,
      @NonNull ImageView imgTickWalletWallet, @NonNull LinearLayout llStatus,
      @NonNull RelativeLayout rlFilterHourly, @NonNull RelativeLayout rlFilterWalletCredit,
      @NonNull RelativeLayout rlFilterWalletWallet, @NonNull TextView tvFilterHourly,
      @NonNull TextView tvFilterWalletCredit, @NonNull TextView tvFilterWalletWallet) {
    this.rootView = rootView;
    this.imgTickHourly = imgTickHourly;
    this.imgTickWalletCredit = imgTickWalletCredit;
    this.imgTickWalletWallet = imgTickWalletWallet;
    this.llStatus = llStatus;
    this.rlFilterHourly = rlFilterHourly;
    this.rlFilterWalletCredit = rlFilterWalletCredit;
    this.rlFilterWalletWallet = rlFilterWalletWallet;
    this.tvFilterHourly = tvFilterHourly;
    this.tvFilterWalletCredit = tvFilterWalletCredit;
    this.tvFilterWalletWallet = tvFilterWalletWallet;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWalletTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWalletTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is this layout's root and not the parent;
    // attaching, if asked for, follows by hand.
    View root = inflater.inflate(R.layout.layout_wallet_type, parent, false);
    // Passing true with a null parent throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWalletTypeBinding bind(@NonNull View rootView) {
    int id;
    // Any null lookup breaks to the throw after the block, with id still holding the ID that
    // failed.
    missingId: {
      // The IDs are snake_case while the fields are camelCase, so img_tick_hourly fills
      // imgTickHourly; keep both sides in step when renaming.
      id = R.id.img_tick_hourly;
      ImageView imgTickHourly = ViewBindings.findChildViewById(rootView, id);
      if (imgTickHourly == null) {
        break missingId;
      }

      id = R.id.img_tick_wallet_credit;
      ImageView imgTickWalletCredit = ViewBindings.findChildViewById(rootView, id);
      if (imgTickWalletCredit == null) {
        break missingId;
      }

      id = R.id.img_tick_wallet_wallet;
      ImageView imgTickWalletWallet = ViewBindings.findChildViewById(rootView, id);
      if (imgTickWalletWallet == null) {
        break missingId;
      }

      // The root view itself is the llStatus layout.
      LinearLayout llStatus = (LinearLayout) rootView;

      // By this point rootView has already been cast to LinearLayout, so a root of another
      // ViewGroup type fails with ClassCastException before any rl_ or tv_ ID is checked.
      id = R.id.rl_filter_hourly;
      RelativeLayout rlFilterHourly = ViewBindings.findChildViewById(rootView, id);
      if (rlFilterHourly == null) {
        break missingId;
      }

      id = R.id.rl_filter_wallet_credit;
      RelativeLayout rlFilterWalletCredit = ViewBindings.findChildViewById(rootView, id);
      if (rlFilterWalletCredit == null) {
        break missingId;
      }

      id = R.id.rl_filter_wallet_wallet;
      RelativeLayout rlFilterWalletWallet = ViewBindings.findChildViewById(rootView, id);
      if (rlFilterWalletWallet == null) {
        break missingId;
      }

      id = R.id.tv_filter_hourly;
      TextView tvFilterHourly = ViewBindings.findChildViewById(rootView, id);
      if (tvFilterHourly == null) {
        break missingId;
      }

      id = R.id.tv_filter_wallet_credit;
      TextView tvFilterWalletCredit = ViewBindings.findChildViewById(rootView, id);
      if (tvFilterWalletCredit == null) {
        break missingId;
      }

      id = R.id.tv_filter_wallet_wallet;
      TextView tvFilterWalletWallet = ViewBindings.findChildViewById(rootView, id);
      if (tvFilterWalletWallet == null) {
        break missingId;
      }

      // rootView is cast again here, so getRoot and llStatus return the same LinearLayout.
      return new LayoutWalletTypeBinding((LinearLayout) rootView, imgTickHourly, imgTickWalletCredit,
          imgTickWalletWallet, llStatus, rlFilterHourly, rlFilterWalletCredit, rlFilterWalletWallet,
          tvFilterHourly, tvFilterWalletCredit, tvFilterWalletWallet);
    }
    // Example: if the tick images and rl_filter_hourly are found but rl_filter_wallet_credit is
    // not, id equals R.id.rl_filter_wallet_credit, and its full resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
