/*
 * Binds the fragment_today_tag_incentives layout to typed view references: inflate builds the view
 * tree from the layout resource and hands its root to bind, which finds the image and text
 * children by id and wraps them with the ConstraintLayout root. Instances come only from bind, so
 * both public fields are non-null once one exists.
 */
package com.obvalin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvalin.R;

public final class FragmentTodayTagIncentivesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivIncentives;

  @NonNull
  public final AppCompatTextView tvtodayIncentives;

  private FragmentTodayTagIncentivesBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivIncentives, @NonNull AppCompatTextView tvtodayIncentives) {
    this.rootView = rootView;
    this.ivIncentives = ivIncentives;
    this.tvtodayIncentives = tvtodayIncentives;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTodayTagIncentivesBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root gets no layout parameters from any container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTodayTagIncentivesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_today_tag_incentives, parent, false);
    // A true flag needs a non-null parent, because addView is then called on it; inflation itself
    // never attaches.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTodayTagIncentivesBinding bind(@NonNull View rootView) {
    int id;
    // Each id is set before its lookup, so a break leaves id holding the first missing child; with
    // iv_incentives found but tvtodayIncentives absent, id ends as R.id.tvtodayIncentives.
    missingId: {
      id = R.id.iv_incentives;
      ImageView ivIncentives = ViewBindings.findChildViewById(rootView, id);
      if (ivIncentives == null) {
        break missingId;
      }

      id = R.id.tvtodayIncentives;
      AppCompatTextView tvtodayIncentives = ViewBindings.findChildViewById(rootView, id);
      if (tvtodayIncentives == null) {
        break missingId;
      }

      return new FragmentTodayTagIncentivesBinding((ConstraintLayout) rootView, ivIncentives,
          tvtodayIncentives);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
