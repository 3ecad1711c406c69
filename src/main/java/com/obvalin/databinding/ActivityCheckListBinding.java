/*
 * Binds the check-list screen's views to public final fields: a title bar with back, edit, save
 * and cancel controls, a RecyclerView, an image view and a title. inflate produces the layout and
 * calls bind. bind checks each child id in turn, leaves the labeled block on the first one not
 * found, and reuses the root itself as rlParent. The root must be a RelativeLayout.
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

public final class ActivityCheckListBinding implements ViewBinding {
  /**
   * Same object as rlParent; both point at the root passed to bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgNoData;

  @NonNull
  public final LinearLayout llBack;

  @NonNull
  public final LinearLayout llCancel;

  @NonNull
  public final LinearLayout llEdit;

  @NonNull
  public final LinearLayout llSave;

  @NonNull
  public final RelativeLayout rlActionBar;

  @NonNull
  public final RelativeLayout rlParent;

  @NonNull
  public final RecyclerView rvCheckList;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private: the only caller is bind, after it has confirmed that every argument is non-null.
   */
  private ActivityCheckListBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imgNoData,
      @NonNull LinearLayout llBack, @NonNull LinearLayout llCancel, @NonNull LinearLayout llEdit,
      @NonNull LinearLayout llSave, @NonNull RelativeLayout rlActionBar,
      @NonNull RelativeLayout rlParent, @NonNull RecyclerView rvCheckList,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.imgNoData = imgNoData;
    this.llBack = llBack;
    this.llCancel = llCancel;
    this.llEdit = llEdit;
    this.llSave = llSave;
    this.rlActionBar = rlActionBar;
    this.rlParent = rlParent;
    this.rvCheckList = rvCheckList;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCheckListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCheckListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the result is the layout's own root. parent, when given, still
    // shapes the root's layout parameters, and attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_check_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCheckListBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is then reported.
    int id;
    // Eight lookups run in order. For example, if llEdit is missing, imgNoData, llBack and
    // llCancel have already been found, id equals R.id.llEdit at the break, and llSave onward are
    // skipped.
    missingId: {
      id = R.id.imgNoData;
      ImageView imgNoData = ViewBindings.findChildViewById(rootView, id);
      if (imgNoData == null) {
        break missingId;
      }

      id = R.id.llBack;
      LinearLayout llBack = ViewBindings.findChildViewById(rootView, id);
      if (llBack == null) {
        break missingId;
      }

      id = R.id.llCancel;
      LinearLayout llCancel = ViewBindings.findChildViewById(rootView, id);
      if (llCancel == null) {
        break missingId;
      }

      id = R.id.llEdit;
      LinearLayout llEdit = ViewBindings.findChildViewById(rootView, id);
      if (llEdit == null) {
        break missingId;
      }

      id = R.id.llSave;
      LinearLayout llSave = ViewBindings.findChildViewById(rootView, id);
      if (llSave == null) {
        break missingId;
      }

      id = R.id.rlActionBar;
      RelativeLayout rlActionBar = ViewBindings.findChildViewById(rootView, id);
      if (rlActionBar == null) {
        break missingId;
      }

      // Not a lookup: findChildViewById searches only inside rootView, so the root is cast and
      // reused as rlParent. A root that is not a RelativeLayout throws ClassCastException here,
      // after six lookups have passed.
      RelativeLayout rlParent = (RelativeLayout) rootView;

      id = R.id.rvCheckList;
      RecyclerView rvCheckList = ViewBindings.findChildViewById(rootView, id);
      if (rvCheckList == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // rootView and rlParent go in as the same object.
      return new ActivityCheckListBinding((RelativeLayout) rootView, imgNoData, llBack, llCancel,
          llEdit, llSave, rlActionBar, rlParent, rvCheckList, tvTitle);
    }
    // Each call reports at most one missing id, the first one reached in lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
