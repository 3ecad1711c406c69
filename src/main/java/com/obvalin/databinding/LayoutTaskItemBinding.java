/*
 * Binds a view tree inflated from layout_task_item to typed final references for its
 * RelativeLayout root and thirteen child fields. Twelve are found by id lookup in bind, and rlTask
 * is the root view itself. The inflate overloads inflate, optionally attach, and hand the root to
 * bind. bind builds the object only if all twelve lookups succeed, and otherwise throws with the
 * first missing id's resource name.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvalin.R;
import com.obvalin.plugin.DividerView;

public final class LayoutTaskItemBinding implements ViewBinding {
  /**
   * Same object as rlTask; getRoot() exposes it as a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgDotPickup;

  @NonNull
  public final ImageView imgRightArrow;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final RelativeLayout rlTask;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvMoreTask;

  /**
   * Declared as AppCompatTextView rather than TextView, so the layout must supply that class or a
   * subclass under this id.
   */
  @NonNull
  public final AppCompatTextView tvReadyToPick;

  @NonNull
  public final TextView tvRoutedTask;

  @NonNull
  public final TextView tvTimeAndType;

  @NonNull
  public final View vDivider;

  /**
   * Typed as a plain View, so any view class under vOverlay passes the lookup.
   */
  @NonNull
  public final View vOverlay;

  /**
   * Both separators must be com.obvalin.plugin.DividerView instances in the layout; another class
   * under these ids fails the cast in bind.
   */
  @NonNull
  public final DividerView vSeparator;

  @NonNull
  public final DividerView vSeparatorAboveDot;

  /**
   * Private; bind passes the root twice, once as rootView and once as rlTask.
   */
  private LayoutTaskItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imgDotPickup,
      @NonNull ImageView imgRightArrow, @NonNull LinearLayout llBottom,
      @NonNull RelativeLayout rlTask, @NonNull TextView tvAddress, @NonNull TextView tvMoreTask,
      @NonNull AppCompatTextView tvReadyToPick, @NonNull TextView tvRoutedTask,
      @NonNull TextView tvTimeAndType, @NonNull View vDivider, @NonNull View vOverlay,
      @NonNull DividerView vSeparator, @NonNull DividerView vSeparatorAboveDot) {
    this.rootView = rootView;
    this.imgDotPickup = imgDotPickup;
    this.imgRightArrow = imgRightArrow;
    this.llBottom = llBottom;
    this.rlTask = rlTask;
    this.tvAddress = tvAddress;
    this.tvMoreTask = tvMoreTask;
    this.tvReadyToPick = tvReadyToPick;
    this.tvRoutedTask = tvRoutedTask;
    this.tvTimeAndType = tvTimeAndType;
    this.vDivider = vDivider;
    this.vOverlay = vOverlay;
    this.vSeparator = vSeparator;
    this.vSeparatorAboveDot = vSeparatorAboveDot;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTaskItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTaskItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false here; the parent only shapes layout params, and addView below
    // attaches it, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_task_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTaskItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.imgDotPickup;
      // A view of a different class under this id throws ClassCastException on this assignment
      // instead of breaking out of the block.
      ImageView imgDotPickup = ViewBindings.findChildViewById(rootView, id);
      if (imgDotPickup == null) {
        break missingId;
      }

      id = R.id.imgRightArrow;
      ImageView imgRightArrow = ViewBindings.findChildViewById(rootView, id);
      if (imgRightArrow == null) {
        break missingId;
      }

      id = R.id.llBottom;
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      // No lookup or null check: the root serves as rlTask. The cast runs after three lookups and
      // before nine, so a root that is not a RelativeLayout throws ClassCastException here before
      // tvAddress through vSeparatorAboveDot are checked.
      RelativeLayout rlTask = (RelativeLayout) rootView;

      id = R.id.tvAddress;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tvMoreTask;
      TextView tvMoreTask = ViewBindings.findChildViewById(rootView, id);
      if (tvMoreTask == null) {
        break missingId;
      }

      id = R.id.tvReadyToPick;
      AppCompatTextView tvReadyToPick = ViewBindings.findChildViewById(rootView, id);
      if (tvReadyToPick == null) {
        break missingId;
      }

      id = R.id.tvRoutedTask;
      TextView tvRoutedTask = ViewBindings.findChildViewById(rootView, id);
      if (tvRoutedTask == null) {
        break missingId;
      }

      id = R.id.tvTimeAndType;
      TextView tvTimeAndType = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeAndType == null) {
        break missingId;
      }

      id = R.id.vDivider;
      View vDivider = ViewBindings.findChildViewById(rootView, id);
      if (vDivider == null) {
        break missingId;
      }

      id = R.id.vOverlay;
      View vOverlay = ViewBindings.findChildViewById(rootView, id);
      if (vOverlay == null) {
        break missingId;
      }

      id = R.id.vSeparator;
      DividerView vSeparator = ViewBindings.findChildViewById(rootView, id);
      if (vSeparator == null) {
        break missingId;
      }

      id = R.id.vSeparatorAboveDot;
      DividerView vSeparatorAboveDot = ViewBindings.findChildViewById(rootView, id);
      if (vSeparatorAboveDot == null) {
        break missingId;
      }

      // The root is passed as both rootView and rlTask, so the two fields refer to the same view.
      return new LayoutTaskItemBinding((RelativeLayout) rootView, imgDotPickup, imgRightArrow,
          llBottom, rlTask, tvAddress, tvMoreTask, tvReadyToPick, tvRoutedTask, tvTimeAndType,
          vDivider, vOverlay, vSeparator, vSeparatorAboveDot);
    }
    // If vDivider and vOverlay are both missing, the check on vDivider breaks first and the
    // message ends with a name of the form package:id/vDivider.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
