/*
 * Holds typed references to the seven required child views of the activity_notifications layout,
 * plus its RelativeLayout root. Callers either inflate the layout, which runs bind on the new
 * root, or call bind on a view they already have. bind checks the ids in declaration order and
 * stops at the first absent one. Fields never change after construction, so a newly inflated
 * hierarchy needs a new bind call to get matching references.
 */
package com.obvalin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvalin.R;

public final class ActivityNotificationsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llCloseMenu;

  @NonNull
  public final RelativeLayout rlTitleBar;

  @NonNull
  public final RecyclerView rvNotificationsList;

  /**
   * bind only checks that a view with this id exists under the root. A view with this id but of
   * another class makes the assignment in bind throw ClassCastException instead of the missing-id
   * exception.
   */
  @NonNull
  public final SwipeRefreshLayout srlRefreshNotification;

  @NonNull
  public final TextView tvClearNotifications;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvNotificationText;

  private ActivityNotificationsBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout llCloseMenu, @NonNull RelativeLayout rlTitleBar,
      @NonNull RecyclerView rvNotificationsList,
      @NonNull SwipeRefreshLayout srlRefreshNotification,
      @NonNull TextView tvClearNotifications, @NonNull TextView tvMessage,
      @NonNull TextView tvNotificationText) {
    this.rootView = rootView;
    this.llCloseMenu = llCloseMenu;
    this.rlTitleBar = rlTitleBar;
    this.rvNotificationsList = rvNotificationsList;
    this.srlRefreshNotification = srlRefreshNotification;
    this.tvClearNotifications = tvClearNotifications;
    this.tvMessage = tvMessage;
    this.tvNotificationText = tvNotificationText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNotificationsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means no container is available to resolve the root's layout params;
    // use the three-argument form when a parent is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNotificationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false for the inflater itself; attaching, when asked, is done
    // afterwards with addView so that bind always receives the inflated root and not the parent.
    View root = inflater.inflate(R.layout.activity_notifications, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNotificationsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.llCloseMenu;
      LinearLayout llCloseMenu = ViewBindings.findChildViewById(rootView, id);
      if (llCloseMenu == null) {
        break missingId;
      }

      id = R.id.rlTitleBar;
      RelativeLayout rlTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (rlTitleBar == null) {
        break missingId;
      }

      id = R.id.rvNotificationsList;
      RecyclerView rvNotificationsList = ViewBindings.findChildViewById(rootView, id);
      if (rvNotificationsList == null) {
        break missingId;
      }

      id = R.id.srlRefreshNotification;
      SwipeRefreshLayout srlRefreshNotification = ViewBindings.findChildViewById(rootView, id);
      if (srlRefreshNotification == null) {
        break missingId;
      }

      id = R.id.tvClearNotifications;
      TextView tvClearNotifications = ViewBindings.findChildViewById(rootView, id);
      if (tvClearNotifications == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tvNotificationText;
      TextView tvNotificationText = ViewBindings.findChildViewById(rootView, id);
      if (tvNotificationText == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned non-null. The cast needs the bound root to be
      // a RelativeLayout, which getRoot then returns without another check.
      return new ActivityNotificationsBinding((RelativeLayout) rootView, llCloseMenu, rlTitleBar,
          rvNotificationsList, srlRefreshNotification, tvClearNotifications, tvMessage,
          tvNotificationText);
    }
    // id still holds the value set just before the failing lookup. For example, if tvMessage is
    // absent, id is R.id.tvMessage, and the five views already found are dropped with the
    // discarded block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
