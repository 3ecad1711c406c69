/*
 * Holds typed references to the views of the acitvity_agent_recharge layout for the data binding
 * library. Every inflate and bind overload ends in ViewDataBinding.inflateInternal or bind with
 * that layout id, and the library returns the concrete AcitvityAgentRechargeBindingImpl, whose
 * constructor passes the mapped views to this class's constructor. Each view field is final and
 * assigned once there, so callers can read the views but cannot replace them.
 */
package com.obvalin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.obvalin.R;

public abstract class AcitvityAgentRechargeBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clAddFunds;

  @NonNull
  public final ConstraintLayout clAddMoney;

  @NonNull
  public final ConstraintLayout clPaymentData;

  @NonNull
  public final ConstraintLayout clSuccessFull;

  @NonNull
  public final ConstraintLayout clTitleBar;

  @NonNull
  public final TextView headerCommonTvHeading;

  @NonNull
  public final ImageView icBack;

  @NonNull
  public final AppCompatImageView ivTick;

  @NonNull
  public final RecyclerView rvPaymentMethods;

  @NonNull
  public final TextView tvAdd500;

  @NonNull
  public final TextView tvAdd600;

  @NonNull
  public final TextView tvAdd700;

  @NonNull
  public final TextView tvAdd800;

  @NonNull
  public final TextView tvAddFunds;

  @NonNull
  public final TextView tvAddingFunds;

  /**
   * Despite the tv prefix this is an EditText, an editable field, unlike the TextView fields
   * around it.
   */
  @NonNull
  public final EditText tvMoney;

  @NonNull
  public final TextView tvPaymentMethods;

  @NonNull
  public final TextView tvRupee;

  @NonNull
  public final AppCompatTextView tvSuccess;

  @NonNull
  public final AppCompatTextView tvSuccessSub;

  /**
   * Parameter order must match the positional casts in AcitvityAgentRechargeBindingImpl; two views
   * of the same type in swapped positions would still compile but bind the wrong views.
   */
  protected AcitvityAgentRechargeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clAddFunds, ConstraintLayout clAddMoney, ConstraintLayout clPaymentData,
      ConstraintLayout clSuccessFull, ConstraintLayout clTitleBar,
      TextView headerCommonTvHeading, ImageView icBack, AppCompatImageView ivTick,
      RecyclerView rvPaymentMethods, TextView tvAdd500, TextView tvAdd600, TextView tvAdd700,
      TextView tvAdd800, TextView tvAddFunds, TextView tvAddingFunds, EditText tvMoney,
      TextView tvPaymentMethods, TextView tvRupee, AppCompatTextView tvSuccess,
      AppCompatTextView tvSuccessSub) {
    // _localFieldCount tells the library how many observable fields to track; the subclass passes
    // 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.clAddFunds = clAddFunds;
    this.clAddMoney = clAddMoney;
    this.clPaymentData = clPaymentData;
    this.clSuccessFull = clSuccessFull;
    this.clTitleBar = clTitleBar;
    this.headerCommonTvHeading = headerCommonTvHeading;
    this.icBack = icBack;
    this.ivTick = ivTick;
    this.rvPaymentMethods = rvPaymentMethods;
    this.tvAdd500 = tvAdd500;
    this.tvAdd600 = tvAdd600;
    this.tvAdd700 = tvAdd700;
    this.tvAdd800 = tvAdd800;
    this.tvAddFunds = tvAddFunds;
    this.tvAddingFunds = tvAddingFunds;
    this.tvMoney = tvMoney;
    this.tvPaymentMethods = tvPaymentMethods;
    this.tvRupee = tvRupee;
    this.tvSuccess = tvSuccess;
    this.tvSuccessSub = tvSuccessSub;
  }

  @NonNull
  public static AcitvityAgentRechargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the component registered globally through DataBindingUtil, which is null unless one was
    // set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AcitvityAgentRechargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot is passed straight through; when it is true the inflated view is added to root.
    return ViewDataBinding.<AcitvityAgentRechargeBinding>inflateInternal(inflater, R.layout.acitvity_agent_recharge, root, attachToRoot,
        component);
  }

  @NonNull
  public static AcitvityAgentRechargeBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the root's layout params from the XML are not resolved against
    // any container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AcitvityAgentRechargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<AcitvityAgentRechargeBinding>inflateInternal(inflater, R.layout.acitvity_agent_recharge, null, false, component);
  }

  public static AcitvityAgentRechargeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AcitvityAgentRechargeBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up or creates the binding for an already inflated view of this layout; the cast
    // assumes the view came from acitvity_agent_recharge.
    return (AcitvityAgentRechargeBinding)bind(component, view, R.layout.acitvity_agent_recharge);
  }
}
