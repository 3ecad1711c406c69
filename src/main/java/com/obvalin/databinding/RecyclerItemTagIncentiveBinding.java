/*
 * Binds recycler_item_tag_incentive, a ConstraintLayout root with two TextViews, to typed fields.
 * The inflate overloads build the tree and call bind, which requires both
 * text_view_incentive_amount and text_view_plan_name and throws naming the first absent one.
 */
package com.obvalin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvalin.R;

public final class RecyclerItemTagIncentiveBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView textViewIncentiveAmount;

  @NonNull
  public final TextView textViewPlanName;

  /**
   * Private, so instances only come from bind after both views have been found.
   */
  private RecyclerItemTagIncentiveBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView textViewIncentiveAmount, @NonNull TextView textViewPlanName) {
    this.rootView = rootView;
    this.textViewIncentiveAmount = textViewIncentiveAmount;
    this.textViewPlanName = textViewPlanName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerItemTagIncentiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerItemTagIncentiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so one bind path serves both cases; with attachToParent true, parent
    // must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.recycler_item_tag_incentive, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerItemTagIncentiveBinding bind(@NonNull View rootView) {
    int id;
    // A miss breaks out with id still holding that ID; if only text_view_plan_name is missing, the
    // amount lookup succeeds first and the message names text_view_plan_name.
    missingId: {
      id = R.id.text_view_incentive_amount;
      TextView textViewIncentiveAmount = ViewBindings.findChildViewById(rootView, id);
      if (textViewIncentiveAmount == null) {
        break missingId;
      }

      id = R.id.text_view_plan_name;
      TextView textViewPlanName = ViewBindings.findChildViewById(rootView, id);
      if (textViewPlanName == null) {
        break missingId;
      }

      // Casting here means a root of any other type throws ClassCastException after the lookups
      // have succeeded.
      return new RecyclerItemTagIncentiveBinding((ConstraintLayout) rootView,
          textViewIncentiveAmount, textViewPlanName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
