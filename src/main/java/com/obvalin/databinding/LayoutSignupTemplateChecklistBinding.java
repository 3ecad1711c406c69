/*
 * Gives typed access to the views of the checklist signup template layout: an image, two
 * RelativeLayouts, a RecyclerView and a label. Inflation goes through the two inflate overloads
 * into bind, or bind takes a root the caller already has. All five views must be present under the
 * root before bind returns an instance; otherwise it throws naming the first absent id.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvalin.R;

public final class LayoutSignupTemplateChecklistBinding implements ViewBinding {
  /**
   * Same view that was passed to bind; getRoot hands it back unchanged.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivChecklist;

  @NonNull
  public final RelativeLayout rlCheckList;

  @NonNull
  public final RelativeLayout rlImageIcon;

  @NonNull
  public final RecyclerView rvCheckList;

  @NonNull
  public final TextView tvCustomFieldLabel;

  /**
   * Only bind calls this, once every lookup has returned a view, which is what keeps the public
   * fields non-null.
   */
  private LayoutSignupTemplateChecklistBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivChecklist, @NonNull RelativeLayout rlCheckList,
      @NonNull RelativeLayout rlImageIcon, @NonNull RecyclerView rvCheckList,
      @NonNull TextView tvCustomFieldLabel) {
    this.rootView = rootView;
    this.ivChecklist = ivChecklist;
    this.rlCheckList = rlCheckList;
    this.rlImageIcon = rlImageIcon;
    this.rvCheckList = rvCheckList;
    this.tvCustomFieldLabel = tvCustomFieldLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSignupTemplateChecklistBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, leaving the root without parent-derived
    // LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSignupTemplateChecklistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here; when attachToParent is true the root is added afterwards, which
    // needs a non-null parent or addView throws.
    View root = inflater.inflate(R.layout.layout_signup_template_checklist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSignupTemplateChecklistBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Each id is searched under rootView in this order; the first null result jumps past the
      // return with id still set to that view.
      id = R.id.ivChecklist;
      ImageView ivChecklist = ViewBindings.findChildViewById(rootView, id);
      if (ivChecklist == null) {
        break missingId;
      }

      id = R.id.rlCheckList;
      RelativeLayout rlCheckList = ViewBindings.findChildViewById(rootView, id);
      if (rlCheckList == null) {
        break missingId;
      }

      id = R.id.rlImageIcon;
      RelativeLayout rlImageIcon = ViewBindings.findChildViewById(rootView, id);
      if (rlImageIcon == null) {
        break missingId;
      }

      id = R.id.rvCheckList;
      // Reached only if ivChecklist, rlCheckList and rlImageIcon were all found; a missing
      // rvCheckList is reported even when tvCustomFieldLabel is missing too.
      RecyclerView rvCheckList = ViewBindings.findChildViewById(rootView, id);
      if (rvCheckList == null) {
        break missingId;
      }

      id = R.id.tvCustomFieldLabel;
      TextView tvCustomFieldLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomFieldLabel == null) {
        break missingId;
      }

      // The root itself must be a LinearLayout, or this cast throws ClassCastException.
      return new LayoutSignupTemplateChecklistBinding((LinearLayout) rootView, ivChecklist,
          rlCheckList, rlImageIcon, rvCheckList, tvCustomFieldLabel);
    }
    // Converts the failed numeric id into its resource name so the exception message names the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
