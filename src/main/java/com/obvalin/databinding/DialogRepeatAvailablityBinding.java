/*
 * Gives typed access to the views of the dialog_repeat_availablity layout: ten plain views plus
 * seven day rows. Each day row is wrapped in its own LayoutRepeatDayItemBinding, built from that
 * row's view. inflate inflates the layout and passes the root to bind. bind finds each view by id
 * in a fixed order, builds each nested binding as soon as its row is found, and packs everything
 * into one immutable object. The first id not found ends binding with a NullPointerException
 * naming that id.
 */
package com.obvalin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvalin.R;

/**
 * The private constructor leaves bind as the only way to make an instance, so all seventeen public
 * fields are set and non-null once an instance exists.
 */
public final class DialogRepeatAvailablityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnDone;

  @NonNull
  public final LinearLayout llClose;

  @NonNull
  public final LinearLayout llRepeatDays;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final AppCompatRadioButton rb7Days;

  @NonNull
  public final AppCompatRadioButton rbForever;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final TextView tvDays;

  @NonNull
  public final TextView tvFrequency;

  @NonNull
  public final TextView tvTitle;

  /**
   * Holds a nested binding rather than a View, so the row's children are reached through this
   * object instead of by ids on this root. vDay2 through vDay7 work the same way.
   */
  @NonNull
  public final LayoutRepeatDayItemBinding vDay1;

  @NonNull
  public final LayoutRepeatDayItemBinding vDay2;

  @NonNull
  public final LayoutRepeatDayItemBinding vDay3;

  @NonNull
  public final LayoutRepeatDayItemBinding vDay4;

  @NonNull
  public final LayoutRepeatDayItemBinding vDay5;

  @NonNull
  public final LayoutRepeatDayItemBinding vDay6;

  @NonNull
  public final LayoutRepeatDayItemBinding vDay7;

  private DialogRepeatAvailablityBinding(@NonNull LinearLayout rootView, @NonNull Button btnDone,
      @NonNull LinearLayout llClose, @NonNull LinearLayout llRepeatDays,
      @NonNull RadioGroup radioGroup, @NonNull AppCompatRadioButton rb7Days,
      @NonNull AppCompatRadioButton rbForever, @NonNull RelativeLayout rlTitle,
      @NonNull TextView tvDays, @NonNull TextView tvFrequency, @NonNull TextView tvTitle,
      @NonNull LayoutRepeatDayItemBinding vDay1, @NonNull LayoutRepeatDayItemBinding vDay2,
      @NonNull LayoutRepeatDayItemBinding vDay3, @NonNull LayoutRepeatDayItemBinding vDay4,
      @NonNull LayoutRepeatDayItemBinding vDay5, @NonNull LayoutRepeatDayItemBinding vDay6,
      @NonNull LayoutRepeatDayItemBinding vDay7) {
    this.rootView = rootView;
    this.btnDone = btnDone;
    this.llClose = llClose;
    this.llRepeatDays = llRepeatDays;
    this.radioGroup = radioGroup;
    this.rb7Days = rb7Days;
    this.rbForever = rbForever;
    this.rlTitle = rlTitle;
    this.tvDays = tvDays;
    this.tvFrequency = tvFrequency;
    this.tvTitle = tvTitle;
    this.vDay1 = vDay1;
    this.vDay2 = vDay2;
    this.vDay3 = vDay3;
    this.vDay4 = vDay4;
    this.vDay5 = vDay5;
    this.vDay6 = vDay6;
    this.vDay7 = vDay7;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRepeatAvailablityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRepeatAvailablityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that bind receives the layout's top view rather than the parent. A
    // parent is only added to when attachToParent is true, and it must then be non-null.
    View root = inflater.inflate(R.layout.dialog_repeat_availablity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRepeatAvailablityBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block; id then names the view that was not found.
    int id;
    missingId: {
      id = R.id.btnDone;
      Button btnDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

      id = R.id.llClose;
      LinearLayout llClose = ViewBindings.findChildViewById(rootView, id);
      if (llClose == null) {
        break missingId;
      }

      id = R.id.llRepeatDays;
      LinearLayout llRepeatDays = ViewBindings.findChildViewById(rootView, id);
      if (llRepeatDays == null) {
        break missingId;
      }

      id = R.id.radioGroup;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.rb7Days;
      AppCompatRadioButton rb7Days = ViewBindings.findChildViewById(rootView, id);
      if (rb7Days == null) {
        break missingId;
      }

      id = R.id.rbForever;
      AppCompatRadioButton rbForever = ViewBindings.findChildViewById(rootView, id);
      if (rbForever == null) {
        break missingId;
      }

      id = R.id.rlTitle;
      RelativeLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.tvDays;
      TextView tvDays = ViewBindings.findChildViewById(rootView, id);
      if (tvDays == null) {
        break missingId;
      }

      id = R.id.tvFrequency;
      TextView tvFrequency = ViewBindings.findChildViewById(rootView, id);
      if (tvFrequency == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vDay1;
      // The row is first looked up as a plain View so that a missing row is reported by its own id
      // here, and LayoutRepeatDayItemBinding.bind is never handed null.
      View vDay1 = ViewBindings.findChildViewById(rootView, id);
      if (vDay1 == null) {
        break missingId;
      }
      // This nested bind runs before vDay2 is looked up. Any exception it raises for row 1
      // therefore surfaces ahead of a missing vDay2 through vDay7.
      LayoutRepeatDayItemBinding binding_vDay1 = LayoutRepeatDayItemBinding.bind(vDay1);

      id = R.id.vDay2;
      View vDay2 = ViewBindings.findChildViewById(rootView, id);
      if (vDay2 == null) {
        break missingId;
      }
      LayoutRepeatDayItemBinding binding_vDay2 = LayoutRepeatDayItemBinding.bind(vDay2);

      id = R.id.vDay3;
      View vDay3 = ViewBindings.findChildViewById(rootView, id);
      if (vDay3 == null) {
        break missingId;
      }
      LayoutRepeatDayItemBinding binding_vDay3 = LayoutRepeatDayItemBinding.bind(vDay3);

      id = R.id.vDay4;
      View vDay4 = ViewBindings.findChildViewById(rootView, id);
      if (vDay4 == null) {
        break missingId;
      }
      LayoutRepeatDayItemBinding binding_vDay4 = LayoutRepeatDayItemBinding.bind(vDay4);

      id = R.id.vDay5;
      View vDay5 = ViewBindings.findChildViewById(rootView, id);
      if (vDay5 == null) {
        break missingId;
      }
      LayoutRepeatDayItemBinding binding_vDay5 = LayoutRepeatDayItemBinding.bind(vDay5);

      id = R.id.vDay6;
      View vDay6 = ViewBindings.findChildViewById(rootView, id);
      if (vDay6 == null) {
        break missingId;
      }
      LayoutRepeatDayItemBinding binding_vDay6 = LayoutRepeatDayItemBinding.bind(vDay6);

      id = R.id.vDay7;
      View vDay7 = ViewBindings.findChildViewById(rootView, id);
      if (vDay7 == null) {
        break missingId;
      }
      // This is the last step that can fail before the object is built; every row from 1 to 7 has
      // now passed its own nested bind.
      LayoutRepeatDayItemBinding binding_vDay7 = LayoutRepeatDayItemBinding.bind(vDay7);

      // Arguments follow the constructor's order, with the nested bindings passed in place of the
      // raw row views. The root must be a LinearLayout, or the cast throws a ClassCastException.
      return new DialogRepeatAvailablityBinding((LinearLayout) rootView, btnDone, llClose,
          llRepeatDays, radioGroup, rb7Days, rbForever, rlTitle, tvDays, tvFrequency, tvTitle,
          binding_vDay1, binding_vDay2, binding_vDay3, binding_vDay4, binding_vDay5, binding_vDay6,
          binding_vDay7);
    }
    // For example, if vDay4 is absent, rows 1 to 3 were already bound and are dropped, and the
    // message names vDay4.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
