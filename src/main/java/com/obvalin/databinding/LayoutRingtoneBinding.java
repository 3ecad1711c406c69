/*
 * Provides typed fields for the ringtone layout, which has a RecyclerView list, a prompt TextView
 * and a line view, under a RelativeLayout root. Both inflate overloads inflate layout_ringtone and
 * then call bind. bind checks each of the three children in order and builds the holder only when
 * all are present. Otherwise it throws and names the first missing id.
 */
package com.obvalin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvalin.R;

public final class LayoutRingtoneBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView rvRingtone;

  @NonNull
  public final TextView tvChooseRingtone;

  /**
   * Declared as a plain View, so this lookup accepts a child of any view class that has this id.
   */
  @NonNull
  public final View vLine;

  private LayoutRingtoneBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView rvRingtone, @NonNull TextView tvChooseRingtone, @NonNull View vLine) {
    this.rootView = rootView;
    this.rvRingtone = rvRingtone;
    this.tvChooseRingtone = tvChooseRingtone;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRingtoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRingtoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, then adds the view to parent only on request. A true flag with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.layout_ringtone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRingtoneBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Lookup order is rvRingtone, tvChooseRingtone, then vLine. A missing earlier view hides any
      // later missing ones.
      id = R.id.rvRingtone;
      RecyclerView rvRingtone = ViewBindings.findChildViewById(rootView, id);
      if (rvRingtone == null) {
        break missingId;
      }

      id = R.id.tvChooseRingtone;
      TextView tvChooseRingtone = ViewBindings.findChildViewById(rootView, id);
      if (tvChooseRingtone == null) {
        break missingId;
      }

      id = R.id.vLine;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast to succeed.
      return new LayoutRingtoneBinding((RelativeLayout) rootView, rvRingtone, tvChooseRingtone,
          vLine);
    }
    // getResourceName turns the numeric id into its full resource name, so the message names the
    // view in readable form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
