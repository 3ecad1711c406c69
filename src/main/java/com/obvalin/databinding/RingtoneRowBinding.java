/*
 * Binds ringtone_row, a RelativeLayout root, to five typed children: an ImageView, an
 * AppCompatRadioButton, a nested RelativeLayout, a TextView and a plain View. The inflate
 * overloads build the tree and pass it to bind, which resolves the five IDs in a fixed order and
 * builds the object only when every one is found.
 */
package com.obvalin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvalin.R;

public final class RingtoneRowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgRightArrow;

  @NonNull
  public final AppCompatRadioButton playRingtoneRB;

  /**
   * Found by ID among the root's children, so it is a separate view from rootView even though both
   * are RelativeLayouts.
   */
  @NonNull
  public final RelativeLayout rlRingtone;

  @NonNull
  public final TextView tvRingtone;

  @NonNull
  public final View vLine;

  private RingtoneRowBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imgRightArrow,
      @NonNull AppCompatRadioButton playRingtoneRB, @NonNull RelativeLayout rlRingtone,
      @NonNull TextView tvRingtone, @NonNull View vLine) {
    this.rootView = rootView;
    this.imgRightArrow = imgRightArrow;
    this.playRingtoneRB = playRingtoneRB;
    this.rlRingtone = rlRingtone;
    this.tvRingtone = tvRingtone;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RingtoneRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RingtoneRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaches separately so inflate returns the layout root, not parent; attachToParent true with
    // a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.ringtone_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RingtoneRowBinding bind(@NonNull View rootView) {
    int id;
    // Stops at the first miss: if imgRightArrow and vLine are both absent, only imgRightArrow is
    // reported, because id is overwritten only by lookups that are reached.
    missingId: {
      id = R.id.imgRightArrow;
      ImageView imgRightArrow = ViewBindings.findChildViewById(rootView, id);
      if (imgRightArrow == null) {
        break missingId;
      }

      id = R.id.playRingtoneRB;
      // A view of another type under this ID throws ClassCastException at this assignment instead
      // of the missing-view error.
      AppCompatRadioButton playRingtoneRB = ViewBindings.findChildViewById(rootView, id);
      if (playRingtoneRB == null) {
        break missingId;
      }

      id = R.id.rlRingtone;
      RelativeLayout rlRingtone = ViewBindings.findChildViewById(rootView, id);
      if (rlRingtone == null) {
        break missingId;
      }

      id = R.id.tvRingtone;
      TextView tvRingtone = ViewBindings.findChildViewById(rootView, id);
      if (tvRingtone == null) {
        break missingId;
      }

      id = R.id.vLine;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      return new RingtoneRowBinding((RelativeLayout) rootView, imgRightArrow, playRingtoneRB,
          rlRingtone, tvRingtone, vLine);
    }
    // Turns the numeric ID left in id into its package:type/entry resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
