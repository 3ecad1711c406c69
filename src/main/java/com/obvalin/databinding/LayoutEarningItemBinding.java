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
import com.obvalin.plugin.DividerView;

/**
 * A view binding class for the '@layout/layout_earning_item' layout resource file.
 */
public final class LayoutEarningItemBinding implements ViewBinding {

  /**
   * The inflated root. It is also exposed as rlTask, so both refer to the same RelativeLayout.
   */
  @NonNull private final RelativeLayout rootView;

  /**
   * The view at '@+id/imgDotPickup'.
   */
  @NonNull public final ImageView imgDotPickup;

  /**
   * The view at '@+id/imgRightArrow'.
   */
  @NonNull public final ImageView imgRightArrow;

  /**
   * The view at '@+id/llBottom'.
   */
  @NonNull public final LinearLayout llBottom;

  /**
   * The view at '@+id/llTotalEarnings'.
   */
  @NonNull public final LinearLayout llTotalEarnings;

  /**
   * The view at '@+id/rlTask'.
   */
  @NonNull public final RelativeLayout rlTask;

  /**
   * The view at '@+id/tvDate'.
   */
  @NonNull public final TextView tvDate;

  /**
   * The view at '@+id/tvMoneyEarned'.
   */
  @NonNull public final TextView tvMoneyEarned;

  /**
   * The view at '@+id/tvOrderId'.
   */
  @NonNull public final TextView tvOrderId;

  /**
   * The view at '@+id/tvTaskId'.
   */
  @NonNull public final TextView tvTaskId;

  /**
   * The view at '@+id/tvTimeAndType'.
   */
  @NonNull public final TextView tvTimeAndType;

  /**
   * The view at '@+id/tvtaskDistanceTime'.
   */
  @NonNull public final TextView tvtaskDistanceTime;

  /**
   * The view at '@+id/vDivider'.
   */
  @NonNull public final View vDivider;

  /**
   * The view at '@+id/vSeparator'.
   */
  @NonNull public final DividerView vSeparator;

  /**
   * The view at '@+id/vSeparatorAboveimgDot'.
   */
  @NonNull public final DividerView vSeparatorAboveimgDot;

  /**
   * Every argument is non-null because bind calls this only after all lookups have succeeded.
   */
  private LayoutEarningItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imgDotPickup, @NonNull ImageView imgRightArrow,
      @NonNull LinearLayout llBottom, @NonNull LinearLayout llTotalEarnings,
      @NonNull RelativeLayout rlTask, @NonNull TextView tvDate, @NonNull TextView tvMoneyEarned,
      @NonNull TextView tvOrderId, @NonNull TextView tvTaskId, @NonNull TextView tvTimeAndType,
      @NonNull TextView tvtaskDistanceTime, @NonNull View vDivider,
      @NonNull DividerView vSeparator, @NonNull DividerView vSeparatorAboveimgDot) {
    this.rootView = rootView;
    this.imgDotPickup = imgDotPickup;
    this.imgRightArrow = imgRightArrow;
    this.llBottom = llBottom;
    this.llTotalEarnings = llTotalEarnings;
    this.rlTask = rlTask;
    this.tvDate = tvDate;
    this.tvMoneyEarned = tvMoneyEarned;
    this.tvOrderId = tvOrderId;
    this.tvTaskId = tvTaskId;
    this.tvTimeAndType = tvTimeAndType;
    this.tvtaskDistanceTime = tvtaskDistanceTime;
    this.vDivider = vDivider;
    this.vSeparator = vSeparator;
    this.vSeparatorAboveimgDot = vSeparatorAboveimgDot;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates the '@layout/layout_earning_item' layout file to create a
   * {@link LayoutEarningItemBinding}.
   *
   * @param inflater The {@link LayoutInflater} to be used to inflate the layout.
   */
  @NonNull
  public static LayoutEarningItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the '@layout/layout_earning_item' layout file to create a
   * {@link LayoutEarningItemBinding}.
   *
   * @param inflater The {@link LayoutInflater} to be used to inflate the layout.
   * @param parent An optional parent to be used for the generated binding class.
   * @param attachToParent Whether the inflated layout should be attached to the parent.
   */
  @NonNull
  public static LayoutEarningItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and lets the caller choose attachment. The parent supplies layout params
    // only.
    View root = inflater.inflate(R.layout.layout_earning_item, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds a {@link LayoutEarningItemBinding} to an already inflated '@layout/layout_earning_item'
   * layout file.
   *
   * @param rootView The {@link View} root of the already inflated layout file.
   */
  @NonNull
  public static LayoutEarningItemBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks out here with id naming that view. Lookups stop at the first
    // failure, so later missing views are not reported in the same exception.
    missingId: {
      id = R.id.imgDotPickup;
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

      id = R.id.llTotalEarnings;
      LinearLayout llTotalEarnings = ViewBindings.findChildViewById(rootView, id);
      if (llTotalEarnings == null) {
        break missingId;
      }

      // rlTask is the root view, not a searched child, so no null check is needed. The cast throws
      // ClassCastException if the layout root is not a RelativeLayout.
      RelativeLayout rlTask = (RelativeLayout) rootView;

      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvMoneyEarned;
      TextView tvMoneyEarned = ViewBindings.findChildViewById(rootView, id);
      if (tvMoneyEarned == null) {
        break missingId;
      }

      id = R.id.tvOrderId;
      TextView tvOrderId = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderId == null) {
        break missingId;
      }

      id = R.id.tvTaskId;
      TextView tvTaskId = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskId == null) {
        break missingId;
      }

      id = R.id.tvTimeAndType;
      TextView tvTimeAndType = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeAndType == null) {
        break missingId;
      }

      id = R.id.tvtaskDistanceTime;
      TextView tvtaskDistanceTime = ViewBindings.findChildViewById(rootView, id);
      if (tvtaskDistanceTime == null) {
        break missingId;
      }

      id = R.id.vDivider;
      // The vDivider view is typed as plain View, so any widget with this id satisfies the lookup.
      View vDivider = ViewBindings.findChildViewById(rootView, id);
      if (vDivider == null) {
        break missingId;
      }

      id = R.id.vSeparator;
      // The vSeparator and vSeparatorAboveimgDot views must be DividerView instances. Another view
      // type with these ids fails the cast with ClassCastException, not the missing-id error.
      DividerView vSeparator = ViewBindings.findChildViewById(rootView, id);
      if (vSeparator == null) {
        break missingId;
      }

      id = R.id.vSeparatorAboveimgDot;
      DividerView vSeparatorAboveimgDot = ViewBindings.findChildViewById(rootView, id);
      if (vSeparatorAboveimgDot == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as rlTask. Both fields hold the same
      // object.
      return new LayoutEarningItemBinding((RelativeLayout) rootView, imgDotPickup, imgRightArrow,
          llBottom, llTotalEarnings, rlTask, tvDate, tvMoneyEarned, tvOrderId, tvTaskId,
          tvTimeAndType, tvtaskDistanceTime, vDivider, vSeparator, vSeparatorAboveimgDot);
    }
    // Resolves the first missing id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
