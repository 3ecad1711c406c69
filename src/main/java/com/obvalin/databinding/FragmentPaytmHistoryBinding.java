/*
 * Binds the views of the fragment_paytm_history layout to typed public fields, so callers reach
 * them without repeated lookups. Both inflate methods inflate that layout and hand its root to
 * bind, and bind can also be called on a root that was inflated elsewhere. bind looks up ten
 * required child views in a fixed order and builds an instance only when every one is found,
 * keeping them with the RelativeLayout root. If any is absent it throws instead of returning a
 * partial binding.
 */
package com.obvalin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.obvalin.R;

public final class FragmentPaytmHistoryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ShimmerFrameLayout fragShimmerFrameLayout;

  @NonNull
  public final ImageView imgSunFace;

  @NonNull
  public final RelativeLayout rlFragPaytmWeek;

  @NonNull
  public final RecyclerView rvFragPaytmHistory;

  @NonNull
  public final TextView tvAllClear;

  @NonNull
  public final TextView tvFragPaytmCurrentWeek;

  /**
   * Typed ImageView; the view found under R.id.tv_frag_PaytmNextWeek must be an ImageView, or the
   * assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final ImageView tvFragPaytmNextWeek;

  @NonNull
  public final TextView tvFragPaytmNoTaskMessage;

  @NonNull
  public final RelativeLayout tvFragPaytmNoTaskView;

  @NonNull
  public final ImageView tvFragPaytmPreWeek;

  private FragmentPaytmHistoryBinding(@NonNull RelativeLayout rootView,
      @NonNull ShimmerFrameLayout fragShimmerFrameLayout, @NonNull ImageView imgSunFace,
      @NonNull RelativeLayout rlFragPaytmWeek, @NonNull RecyclerView rvFragPaytmHistory,
      @NonNull TextView tvAllClear, @NonNull TextView tvFragPaytmCurrentWeek,
      @NonNull ImageView tvFragPaytmNextWeek, @NonNull TextView tvFragPaytmNoTaskMessage,
      @NonNull RelativeLayout tvFragPaytmNoTaskView, @NonNull ImageView tvFragPaytmPreWeek) {
    this.rootView = rootView;
    this.fragShimmerFrameLayout = fragShimmerFrameLayout;
    this.imgSunFace = imgSunFace;
    this.rlFragPaytmWeek = rlFragPaytmWeek;
    this.rvFragPaytmHistory = rvFragPaytmHistory;
    this.tvAllClear = tvAllClear;
    this.tvFragPaytmCurrentWeek = tvFragPaytmCurrentWeek;
    this.tvFragPaytmNextWeek = tvFragPaytmNextWeek;
    this.tvFragPaytmNoTaskMessage = tvFragPaytmNoTaskMessage;
    this.tvFragPaytmNoTaskView = tvFragPaytmNoTaskView;
    this.tvFragPaytmPreWeek = tvFragPaytmPreWeek;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPaytmHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no parent-derived layout params and stays detached, so the
    // caller must place getRoot() in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPaytmHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so inflate returns the layout's own root, not parent; parent
    // only supplies layout params, and attaching happens below.
    View root = inflater.inflate(R.layout.fragment_paytm_history, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPaytmHistoryBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Example: if frag_shimmerFrameLayout is found but imgSunFace is not, the block exits at the
    // second check with id equal to R.id.imgSunFace, and the later eight views are never searched.
    missingId: {
      id = R.id.frag_shimmerFrameLayout;
      // findChildViewById returns null when no view under rootView has the id; its result type
      // comes from the variable it is assigned to.
      ShimmerFrameLayout fragShimmerFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (fragShimmerFrameLayout == null) {
        break missingId;
      }

      id = R.id.imgSunFace;
      ImageView imgSunFace = ViewBindings.findChildViewById(rootView, id);
      if (imgSunFace == null) {
        break missingId;
      }

      id = R.id.rl_frag_PaytmWeek;
      RelativeLayout rlFragPaytmWeek = ViewBindings.findChildViewById(rootView, id);
      if (rlFragPaytmWeek == null) {
        break missingId;
      }

      id = R.id.rv_frag_PaytmHistory;
      RecyclerView rvFragPaytmHistory = ViewBindings.findChildViewById(rootView, id);
      if (rvFragPaytmHistory == null) {
        break missingId;
      }

      id = R.id.tvAllClear;
      TextView tvAllClear = ViewBindings.findChildViewById(rootView, id);
      if (tvAllClear == null) {
        break missingId;
      }

      id = R.id.tv_frag_PaytmCurrentWeek;
      TextView tvFragPaytmCurrentWeek = ViewBindings.findChildViewById(rootView, id);
      if (tvFragPaytmCurrentWeek == null) {
        break missingId;
      }

      id = R.id.tv_frag_PaytmNextWeek;
      ImageView tvFragPaytmNextWeek = ViewBindings.findChildViewById(rootView, id);
      if (tvFragPaytmNextWeek == null) {
        break missingId;
      }

      id = R.id.tv_frag_Paytm_NoTaskMessage;
      TextView tvFragPaytmNoTaskMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvFragPaytmNoTaskMessage == null) {
        break missingId;
      }

      id = R.id.tv_frag_PaytmNoTaskView;
      RelativeLayout tvFragPaytmNoTaskView = ViewBindings.findChildViewById(rootView, id);
      if (tvFragPaytmNoTaskView == null) {
        break missingId;
      }

      id = R.id.tv_frag_PaytmPreWeek;
      ImageView tvFragPaytmPreWeek = ViewBindings.findChildViewById(rootView, id);
      if (tvFragPaytmPreWeek == null) {
        break missingId;
      }

      // The cast requires rootView to be a RelativeLayout; otherwise ClassCastException is thrown
      // even though all ten children were found.
      return new FragmentPaytmHistoryBinding((RelativeLayout) rootView, fragShimmerFrameLayout,
          imgSunFace, rlFragPaytmWeek, rvFragPaytmHistory, tvAllClear, tvFragPaytmCurrentWeek,
          tvFragPaytmNextWeek, tvFragPaytmNoTaskMessage, tvFragPaytmNoTaskView, tvFragPaytmPreWeek);
    }
    // getResourceName gives the package:type/entry form, so the message names the view rather than
    // showing a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
