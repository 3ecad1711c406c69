/*
 * Binds the item_settings_rights layout: a LinearLayout root, exposed again as parentLayout, plus
 * a TextView and a plain View found by id. inflate builds the tree, and bind resolves tv_right
 * before vRights, returning a binding only when both exist.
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

public final class ItemSettingsRightsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout parentLayout;

  @NonNull
  public final TextView tvRight;

  /**
   * Typed as View, so the layout may use any view class for vRights without breaking the binding.
   */
  @NonNull
  public final View vRights;

  private ItemSettingsRightsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout parentLayout, @NonNull TextView tvRight, @NonNull View vRights) {
    this.rootView = rootView;
    this.parentLayout = parentLayout;
    this.tvRight = tvRight;
    this.vRights = vRights;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSettingsRightsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSettingsRightsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_settings_rights, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSettingsRightsBinding bind(@NonNull View rootView) {
    // parentLayout is the root itself, cast rather than looked up, so getRoot and parentLayout
    // return the same object.
    LinearLayout parentLayout = (LinearLayout) rootView;

    int id;
    missingId: {
      // If tv_right is missing, the block breaks with id still R.id.tv_right, and vRights is never
      // searched.
      id = R.id.tv_right;
      TextView tvRight = ViewBindings.findChildViewById(rootView, id);
      if (tvRight == null) {
        break missingId;
      }

      id = R.id.vRights;
      View vRights = ViewBindings.findChildViewById(rootView, id);
      if (vRights == null) {
        break missingId;
      }

      // Both casts of rootView to LinearLayout refer to one object; a root of another type would
      // already have failed at the earlier cast.
      return new ItemSettingsRightsBinding((LinearLayout) rootView, parentLayout, tvRight, vRights);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
