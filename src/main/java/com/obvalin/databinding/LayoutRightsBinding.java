/*
 * Binds the rights layout, a LinearLayout with a RecyclerView list and a prompt TextView, to two
 * typed fields. Both inflate overloads inflate layout_rights and pass the result to bind. bind
 * resolves the two children by id and fails fast, naming the first absent child. getRoot hands
 * back the LinearLayout for the caller to display.
 */
package com.obvalin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvalin.R;

public final class LayoutRightsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView settingsRvRights;

  @NonNull
  public final TextView tvChooseExerciseRights;

  private LayoutRightsBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView settingsRvRights, @NonNull TextView tvChooseExerciseRights) {
    this.rootView = rootView;
    this.settingsRvRights = settingsRvRights;
    this.tvChooseExerciseRights = tvChooseExerciseRights;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRightsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRightsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here. Attaching happens only through addView below, which requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.layout_rights, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRightsBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // The resource id is snake_case while the field is camelCase, so a search for the field name
      // will not find the id in the layout file.
      id = R.id.settings_rv_rights;
      RecyclerView settingsRvRights = ViewBindings.findChildViewById(rootView, id);
      if (settingsRvRights == null) {
        break missingId;
      }

      id = R.id.tvChooseExerciseRights;
      TextView tvChooseExerciseRights = ViewBindings.findChildViewById(rootView, id);
      if (tvChooseExerciseRights == null) {
        break missingId;
      }

      // Both children were found. The root must be a LinearLayout, or this cast throws
      // ClassCastException.
      return new LayoutRightsBinding((LinearLayout) rootView, settingsRvRights,
          tvChooseExerciseRights);
    }
    // If settings_rv_rights is missing, tvChooseExerciseRights is never looked up, and the message
    // names settings_rv_rights.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
