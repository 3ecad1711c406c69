/*
 * Binds the R.layout.layout_push_notification view tree, whose root is a CardView, and exposes a
 * LinearLayout llCloseNotification and the TextViews tvMessage and tvTimeAndType. The root is
 * exposed twice: through getRoot() and through the public field rlRoot. bind fills rlRoot by
 * casting the root rather than by a lookup.
 */
package com.obvalin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvalin.R;

public final class LayoutPushNotificationBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final LinearLayout llCloseNotification;

  /**
   * Refers to the same CardView object that getRoot returns.
   */
  @NonNull
  public final CardView rlRoot;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvTimeAndType;

  private LayoutPushNotificationBinding(@NonNull CardView rootView,
      @NonNull LinearLayout llCloseNotification, @NonNull CardView rlRoot, @NonNull TextView tvMessage,
      @NonNull TextView tvTimeAndType) {
    this.rootView = rootView;
    this.llCloseNotification = llCloseNotification;
    this.rlRoot = rlRoot;
    this.tvMessage = tvMessage;
    this.tvTimeAndType = tvTimeAndType;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPushNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPushNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_push_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPushNotificationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.llCloseNotification;
      LinearLayout llCloseNotification = ViewBindings.findChildViewById(rootView, id);
      if (llCloseNotification == null) {
        break missingId;
      }

      // ViewBindings.findChildViewById searches only below the view it is given, so the root is
      // cast directly instead. This step never breaks out; a root that is not a CardView throws
      // ClassCastException here, before tvMessage is looked up.
      CardView rlRoot = (CardView) rootView;

      id = R.id.tvMessage;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tvTimeAndType;
      TextView tvTimeAndType = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeAndType == null) {
        break missingId;
      }

      return new LayoutPushNotificationBinding((CardView) rootView, llCloseNotification, rlRoot,
          tvMessage, tvTimeAndType);
    }
    // id here is llCloseNotification, tvMessage or tvTimeAndType, never rlRoot, since only those
    // three are searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
