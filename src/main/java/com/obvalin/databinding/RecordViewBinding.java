/*
 * Binds record_view, a RelativeLayout root holding two ImageViews, a Chronometer, two TextViews
 * and a LinearLayout, to typed fields. The inflate overloads build the tree and pass it to bind,
 * which checks six child IDs in order and throws on the first missing one. parentLayout is not
 * looked up: bind reuses the root, so parentLayout and getRoot are the same view.
 */
package com.obvalin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvalin.R;

public final class RecordViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final Chronometer counterTv;

  @NonNull
  public final ImageView glowingMic;

  /**
   * Same object as rootView; set in bind from the root itself.
   */
  @NonNull
  public final RelativeLayout parentLayout;

  @NonNull
  public final TextView slideToCancel;

  @NonNull
  public final LinearLayout slideToCancelLayout;

  @NonNull
  public final TextView tvTapAndHold;

  private RecordViewBinding(@NonNull RelativeLayout rootView, @NonNull ImageView arrow,
      @NonNull Chronometer counterTv, @NonNull ImageView glowingMic,
      @NonNull RelativeLayout parentLayout, @NonNull TextView slideToCancel,
      @NonNull LinearLayout slideToCancelLayout, @NonNull TextView tvTapAndHold) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.counterTv = counterTv;
    this.glowingMic = glowingMic;
    this.parentLayout = parentLayout;
    this.slideToCancel = slideToCancel;
    this.slideToCancelLayout = slideToCancelLayout;
    this.tvTapAndHold = tvTapAndHold;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecordViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecordViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so that inflate returns the layout's root, not parent, and attaches
    // afterwards only when asked; a null parent with attachToParent true fails in addView.
    View root = inflater.inflate(R.layout.record_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecordViewBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup and only read after a break, so the exception names the
    // lookup that returned null.
    missingId: {
      id = R.id.arrow;
      ImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.counter_tv;
      // A view of another type under this ID throws ClassCastException at this assignment, not the
      // missing-view error.
      Chronometer counterTv = ViewBindings.findChildViewById(rootView, id);
      if (counterTv == null) {
        break missingId;
      }

      id = R.id.glowing_mic;
      ImageView glowingMic = ViewBindings.findChildViewById(rootView, id);
      if (glowingMic == null) {
        break missingId;
      }

      // Taken straight from rootView without a lookup, so no missing-view check guards it and a
      // non-RelativeLayout root throws ClassCastException.
      RelativeLayout parentLayout = (RelativeLayout) rootView;

      id = R.id.slide_to_cancel;
      TextView slideToCancel = ViewBindings.findChildViewById(rootView, id);
      if (slideToCancel == null) {
        break missingId;
      }

      id = R.id.slide_to_cancel_layout;
      LinearLayout slideToCancelLayout = ViewBindings.findChildViewById(rootView, id);
      if (slideToCancelLayout == null) {
        break missingId;
      }

      id = R.id.tvTapAndHold;
      TextView tvTapAndHold = ViewBindings.findChildViewById(rootView, id);
      if (tvTapAndHold == null) {
        break missingId;
      }

      return new RecordViewBinding((RelativeLayout) rootView, arrow, counterTv, glowingMic,
          parentLayout, slideToCancel, slideToCancelLayout, tvTapAndHold);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
