/*
 * Gathers the thirteen required child views of the content_bottom_sheet layout and its
 * RelativeLayout root into final fields, so callers reach them without repeated lookups. The
 * inflate methods build the tree and pass its root to bind; bind may also be called on a tree
 * built elsewhere. bind resolves the ids one at a time in a fixed order and throws a
 * NullPointerException naming the first missing id, so an instance is created only once every
 * field can be filled.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvalin.R;

public final class ContentBottomSheetBinding implements ViewBinding {
  /**
   * The top of the tree, returned by getRoot; the cast in bind requires it to be a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgBurgerButton;

  @NonNull
  public final ImageView imgFilterIcon;

  @NonNull
  public final ImageView imgNextTask;

  @NonNull
  public final ImageView imgPreviousTask;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout llBack;

  @NonNull
  public final LinearLayout llBurgerButton;

  @NonNull
  public final LinearLayout llDate;

  @NonNull
  public final LinearLayout llFilterIcon;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvHistoryHeader;

  @NonNull
  public final TextView tvPickerHeader;

  /**
   * Typed only as View, so callers need a cast for anything beyond the base View methods.
   */
  @NonNull
  public final View vTopColor;

  /**
   * Private, so every instance passes through bind and its null checks first.
   */
  private ContentBottomSheetBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imgBurgerButton, @NonNull ImageView imgFilterIcon,
      @NonNull ImageView imgNextTask, @NonNull ImageView imgPreviousTask,
      @NonNull ImageView ivBack, @NonNull LinearLayout llBack,
      @NonNull LinearLayout llBurgerButton, @NonNull LinearLayout llDate,
      @NonNull LinearLayout llFilterIcon, @NonNull TextView tvDate,
      @NonNull TextView tvHistoryHeader, @NonNull TextView tvPickerHeader, @NonNull View vTopColor) {
    this.rootView = rootView;
    this.imgBurgerButton = imgBurgerButton;
    this.imgFilterIcon = imgFilterIcon;
    this.imgNextTask = imgNextTask;
    this.imgPreviousTask = imgPreviousTask;
    this.ivBack = ivBack;
    this.llBack = llBack;
    this.llBurgerButton = llBurgerButton;
    this.llDate = llDate;
    this.llFilterIcon = llFilterIcon;
    this.tvDate = tvDate;
    this.tvHistoryHeader = tvHistoryHeader;
    this.tvPickerHeader = tvPickerHeader;
    this.vTopColor = vTopColor;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no LayoutParams from its layout_ attributes and
    // the caller must attach it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false so inflate returns the layout's root, not parent; parent still supplies
    // LayoutParams for it.
    View root = inflater.inflate(R.layout.content_bottom_sheet, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentBottomSheetBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Lookups run top to bottom, so when several ids are absent only the earliest is reported:
    // with both tvDate and vTopColor missing, the error names tvDate.
    missingId: {
      id = R.id.imgBurgerButton;
      ImageView imgBurgerButton = ViewBindings.findChildViewById(rootView, id);
      if (imgBurgerButton == null) {
        break missingId;
      }

      id = R.id.imgFilterIcon;
      ImageView imgFilterIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgFilterIcon == null) {
        break missingId;
      }

      id = R.id.imgNextTask;
      ImageView imgNextTask = ViewBindings.findChildViewById(rootView, id);
      if (imgNextTask == null) {
        break missingId;
      }

      id = R.id.imgPreviousTask;
      ImageView imgPreviousTask = ViewBindings.findChildViewById(rootView, id);
      if (imgPreviousTask == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.llBack;
      LinearLayout llBack = ViewBindings.findChildViewById(rootView, id);
      if (llBack == null) {
        break missingId;
      }

      id = R.id.llBurgerButton;
      LinearLayout llBurgerButton = ViewBindings.findChildViewById(rootView, id);
      if (llBurgerButton == null) {
        break missingId;
      }

      id = R.id.llDate;
      LinearLayout llDate = ViewBindings.findChildViewById(rootView, id);
      if (llDate == null) {
        break missingId;
      }

      id = R.id.llFilterIcon;
      LinearLayout llFilterIcon = ViewBindings.findChildViewById(rootView, id);
      if (llFilterIcon == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvHistoryHeader;
      TextView tvHistoryHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvHistoryHeader == null) {
        break missingId;
      }

      id = R.id.tvPickerHeader;
      TextView tvPickerHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvPickerHeader == null) {
        break missingId;
      }

      id = R.id.vTopColor;
      // vTopColor is fetched as a plain View, so any view type under this id satisfies the check.
      View vTopColor = ViewBindings.findChildViewById(rootView, id);
      if (vTopColor == null) {
        break missingId;
      }

      // Reached only after all thirteen lookups returned non-null views; the cast fails if the
      // root is not a RelativeLayout.
      return new ContentBottomSheetBinding((RelativeLayout) rootView, imgBurgerButton, imgFilterIcon,
          imgNextTask, imgPreviousTask, ivBack, llBack, llBurgerButton, llDate, llFilterIcon, tvDate,
          tvHistoryHeader, tvPickerHeader, vTopColor);
    }
    // id is the one whose lookup failed, and getResourceName turns it into a package:type/entry
    // string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
