/*
 * Holds final references to the fragment_meal_earning layout's RecyclerView, its
 * ShimmerFrameLayout container and a TextView. Either inflate method builds the tree and passes it
 * to bind, which finds the three ids in order and throws naming the first missing one. It shares
 * its fields, ids and lookup order with FragmentHourlyEarningBinding and differs only in the
 * layout it inflates.
 */
package com.obvalin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.obvalin.R;

public final class FragmentMealEarningBinding implements ViewBinding {
  /**
   * Must be a RelativeLayout, because bind casts the given root to that type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final ShimmerFrameLayout shimmerViewContainerRecycler;

  @NonNull
  public final TextView tvNoFound;

  private FragmentMealEarningBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView recyclerview,
      @NonNull ShimmerFrameLayout shimmerViewContainerRecycler, @NonNull TextView tvNoFound) {
    this.rootView = rootView;
    this.recyclerview = recyclerview;
    this.shimmerViewContainerRecycler = shimmerViewContainerRecycler;
    this.tvNoFound = tvNoFound;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMealEarningBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMealEarningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null, or addView below throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_meal_earning, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMealEarningBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.recyclerview;
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      // Typed to ShimmerFrameLayout from the Facebook Shimmer library, so the element with this id
      // must be that class or a subclass.
      id = R.id.shimmer_view_container_recycler;
      ShimmerFrameLayout shimmerViewContainerRecycler = ViewBindings.findChildViewById(rootView, id);
      if (shimmerViewContainerRecycler == null) {
        break missingId;
      }

      id = R.id.tvNoFound;
      TextView tvNoFound = ViewBindings.findChildViewById(rootView, id);
      if (tvNoFound == null) {
        break missingId;
      }

      // Runs only once all three views are found; a root that is not a RelativeLayout throws
      // ClassCastException.
      return new FragmentMealEarningBinding((RelativeLayout) rootView, recyclerview,
          shimmerViewContainerRecycler, tvNoFound);
    }
    // Turns the integer id of the failed lookup into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
