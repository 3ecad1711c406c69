/*
 * Binds the side_menu_item layout, whose root LinearLayout holds a TextView, to typed fields.
 * inflate builds the tree and hands its root to bind, which finds tvLabel or throws an exception
 * naming the missing id.
 */
package com.obvalin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvalin.R;

public final class SideMenuItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llDynamicMenuOptions;

  @NonNull
  public final TextView tvLabel;

  private SideMenuItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llDynamicMenuOptions, @NonNull TextView tvLabel) {
    this.rootView = rootView;
    this.llDynamicMenuOptions = llDynamicMenuOptions;
    this.tvLabel = tvLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SideMenuItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SideMenuItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Same pattern as the side menu binding: LayoutParams come from parent, attaching is manual,
    // and a null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.side_menu_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SideMenuItemBinding bind(@NonNull View rootView) {
    // The root layout itself is the llDynamicMenuOptions view.
    LinearLayout llDynamicMenuOptions = (LinearLayout) rootView;

    // Only tvLabel is looked up, because findChildViewById never matches rootView itself. That is
    // why the root is taken by cast, and a root that is not a LinearLayout throws
    // ClassCastException before any lookup.
    int id;
    missingId: {
      id = R.id.tvLabel;
      TextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      // The same rootView object is passed twice, once as the root and once as
      // llDynamicMenuOptions.
      return new SideMenuItemBinding((LinearLayout) rootView, llDynamicMenuOptions, tvLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
