/*
 * Wraps the capacity screen's views in one object with public final fields: a title bar with a
 * back control, an image, a SwipeRefreshLayout and five text views for capacity values and titles.
 * inflate builds the layout and passes its root to bind. bind finds each view below the root in
 * declaration order and breaks out of a labeled block on the first null; otherwise it builds the
 * binding through the private constructor. The root must be a RelativeLayout, and a missing view
 * ends in a NullPointerException that names the id.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvalin.R;

public final class ActivityCapacityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgSunFace;

  @NonNull
  public final LinearLayout llBack;

  @NonNull
  public final RelativeLayout rlTitleBar;

  /**
   * Looked up like any other child, so the refresh container must sit below the root rather than
   * be the root itself.
   */
  @NonNull
  public final SwipeRefreshLayout srlRefreshCapacity;

  @NonNull
  public final TextView tvAvailableCapacityText;

  @NonNull
  public final TextView tvAvailableCapacityTitle;

  @NonNull
  public final TextView tvCapacityText;

  @NonNull
  public final TextView tvTotalCapacityText;

  @NonNull
  public final TextView tvTotalCapacityTitle;

  /**
   * Stores references only; callers get instances from inflate or bind, never from this
   * constructor.
   */
  private ActivityCapacityBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imgSunFace,
      @NonNull LinearLayout llBack, @NonNull RelativeLayout rlTitleBar,
      @NonNull SwipeRefreshLayout srlRefreshCapacity, @NonNull TextView tvAvailableCapacityText,
      @NonNull TextView tvAvailableCapacityTitle, @NonNull TextView tvCapacityText,
      @NonNull TextView tvTotalCapacityText, @NonNull TextView tvTotalCapacityTitle) {
    this.rootView = rootView;
    this.imgSunFace = imgSunFace;
    this.llBack = llBack;
    this.rlTitleBar = rlTitleBar;
    this.srlRefreshCapacity = srlRefreshCapacity;
    this.tvAvailableCapacityText = tvAvailableCapacityText;
    this.tvAvailableCapacityTitle = tvAvailableCapacityTitle;
    this.tvCapacityText = tvCapacityText;
    this.tvTotalCapacityText = tvTotalCapacityText;
    this.tvTotalCapacityTitle = tvTotalCapacityTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCapacityBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with no parent: the root gets no layout parameters from a container and
    // is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCapacityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the result is the layout's own root; the manual attach that
    // follows needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_capacity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCapacityBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is then reported.
    int id;
    // Lookups run in a fixed order and the first null wins. If both tvCapacityText and
    // tvTotalCapacityTitle were absent, id would hold R.id.tvCapacityText at the break, and only
    // that name would be reported.
    missingId: {
      id = R.id.imgSunFace;
      ImageView imgSunFace = ViewBindings.findChildViewById(rootView, id);
      if (imgSunFace == null) {
        break missingId;
      }

      id = R.id.llBack;
      LinearLayout llBack = ViewBindings.findChildViewById(rootView, id);
      if (llBack == null) {
        break missingId;
      }

      id = R.id.rlTitleBar;
      RelativeLayout rlTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (rlTitleBar == null) {
        break missingId;
      }

      id = R.id.srlRefreshCapacity;
      SwipeRefreshLayout srlRefreshCapacity = ViewBindings.findChildViewById(rootView, id);
      if (srlRefreshCapacity == null) {
        break missingId;
      }

      id = R.id.tvAvailableCapacityText;
      TextView tvAvailableCapacityText = ViewBindings.findChildViewById(rootView, id);
      if (tvAvailableCapacityText == null) {
        break missingId;
      }

      id = R.id.tvAvailableCapacityTitle;
      TextView tvAvailableCapacityTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAvailableCapacityTitle == null) {
        break missingId;
      }

      id = R.id.tvCapacityText;
      TextView tvCapacityText = ViewBindings.findChildViewById(rootView, id);
      if (tvCapacityText == null) {
        break missingId;
      }

      id = R.id.tvTotalCapacityText;
      TextView tvTotalCapacityText = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalCapacityText == null) {
        break missingId;
      }

      id = R.id.tvTotalCapacityTitle;
      TextView tvTotalCapacityTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalCapacityTitle == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned views. The cast requires a RelativeLayout
      // root; otherwise a ClassCastException is thrown instead of the missing-view error.
      return new ActivityCapacityBinding((RelativeLayout) rootView, imgSunFace, llBack, rlTitleBar,
          srlRefreshCapacity, tvAvailableCapacityText, tvAvailableCapacityTitle, tvCapacityText,
          tvTotalCapacityText, tvTotalCapacityTitle);
    }
    // getResourceName gives the package-qualified name for the id, which tells more in the message
    // than the raw integer would.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
