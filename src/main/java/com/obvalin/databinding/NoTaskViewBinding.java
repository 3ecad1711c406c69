/*
 * Binds no_task_view, whose root is a SwipeRefreshLayout, to an ImageView, two TextViews and a
 * nested binding for an included sub-layout. The inflate overloads create the tree and pass it to
 * bind; bind resolves the children in order, hands the included subtree to
 * LayoutOnDutyNoTaskBinding.bind, and reuses the root itself for swipeRefreshNoTask, so getRoot
 * and swipeRefreshNoTask return the same object.
 */
package com.obvalin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvalin.R;

public final class NoTaskViewBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final ImageView imgSunFace;

  /**
   * Holds a binding rather than a View, so callers reach the included layout's children through
   * it.
   */
  @NonNull
  public final LayoutOnDutyNoTaskBinding layoutFleetStatusNoTask;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshNoTask;

  @NonNull
  public final TextView tvAllClear;

  @NonNull
  public final TextView tvNoTaskMessage;

  private NoTaskViewBinding(@NonNull SwipeRefreshLayout rootView, @NonNull ImageView imgSunFace,
      @NonNull LayoutOnDutyNoTaskBinding layoutFleetStatusNoTask,
      @NonNull SwipeRefreshLayout swipeRefreshNoTask, @NonNull TextView tvAllClear,
      @NonNull TextView tvNoTaskMessage) {
    this.rootView = rootView;
    this.imgSunFace = imgSunFace;
    this.layoutFleetStatusNoTask = layoutFleetStatusNoTask;
    this.swipeRefreshNoTask = swipeRefreshNoTask;
    this.tvAllClear = tvAllClear;
    this.tvNoTaskMessage = tvNoTaskMessage;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoTaskViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoTaskViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; attachToParent true with a null parent makes addView throw
    // NullPointerException.
    View root = inflater.inflate(R.layout.no_task_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoTaskViewBinding bind(@NonNull View rootView) {
    int id;
    // Any null lookup breaks to the throw with id still set to the failing ID, so the message
    // names that view.
    missingId: {
      id = R.id.imgSunFace;
      ImageView imgSunFace = ViewBindings.findChildViewById(rootView, id);
      if (imgSunFace == null) {
        break missingId;
      }

      id = R.id.layout_fleet_status_no_task;
      View layoutFleetStatusNoTask = ViewBindings.findChildViewById(rootView, id);
      if (layoutFleetStatusNoTask == null) {
        break missingId;
      }
      // Runs before the tvAllClear and tvNoTaskMessage lookups, so anything this call throws is
      // raised first and is not caught by this method.
      LayoutOnDutyNoTaskBinding binding_layoutFleetStatusNoTask = LayoutOnDutyNoTaskBinding.bind(layoutFleetStatusNoTask);

      // No lookup is made for this field, so id is not updated and no missing-view check applies
      // to it; a root of another type throws ClassCastException.
      SwipeRefreshLayout swipeRefreshNoTask = (SwipeRefreshLayout) rootView;

      id = R.id.tvAllClear;
      TextView tvAllClear = ViewBindings.findChildViewById(rootView, id);
      if (tvAllClear == null) {
        break missingId;
      }

      id = R.id.tvNoTaskMessage;
      TextView tvNoTaskMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvNoTaskMessage == null) {
        break missingId;
      }

      return new NoTaskViewBinding((SwipeRefreshLayout) rootView, imgSunFace,
          binding_layoutFleetStatusNoTask, swipeRefreshNoTask, tvAllClear, tvNoTaskMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
