/*
 * Binds four required views of the fragment_task_earning layout, a ProgressBar, a RecyclerView, a
 * ShimmerFrameLayout and a TextView, to public fields beside its RelativeLayout root. Both inflate
 * methods inflate the layout and pass its root to bind, which may also be used on a root inflated
 * elsewhere. bind looks each view up in a fixed order and creates an instance only when all four
 * are present. Otherwise it throws with the resource name of the first missing one.
 */
package com.obvalin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.obvalin.R;

public final class FragmentTaskEarningBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerview;

  /**
   * ShimmerFrameLayout comes from the com.facebook.shimmer library; bind assigns to this type, so
   * the view under R.id.shimmer_view_container_recycler must be one.
   */
  @NonNull
  public final ShimmerFrameLayout shimmerViewContainerRecycler;

  @NonNull
  public final TextView tvNoFound;

  private FragmentTaskEarningBinding(@NonNull RelativeLayout rootView,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView recyclerview,
      @NonNull ShimmerFrameLayout shimmerViewContainerRecycler, @NonNull TextView tvNoFound) {
    this.rootView = rootView;
    this.progressBar = progressBar;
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
  public static FragmentTaskEarningBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is returned detached and without parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTaskEarningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false; parent, when present, only shapes the root's layout params
    // before the optional addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_task_earning, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTaskEarningBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Example: with progressBar and recyclerview present but shimmer_view_container_recycler
    // missing, the third check exits with id set to that id, and tvNoFound is never searched.
    missingId: {
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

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

      // Reached only when all four lookups succeed; the cast throws ClassCastException if rootView
      // is not a RelativeLayout.
      return new FragmentTaskEarningBinding((RelativeLayout) rootView, progressBar, recyclerview,
          shimmerViewContainerRecycler, tvNoFound);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
