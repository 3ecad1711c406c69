/*
 * Binds the audio custom-field layout, whose LinearLayout root is exposed both by getRoot and as
 * llParentLayout. inflate builds the tree from R.layout.layout_custom_field_audio and passes its
 * root to bind. bind looks up four child views by id, takes the fifth field from the root itself,
 * and throws naming the first id it cannot find.
 */
package com.obvalin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvalin.R;

public final class LayoutCustomFieldAudioBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout llAudio;

  /**
   * Refers to the same object as rootView, so changes made through either reference affect the one
   * root view.
   */
  @NonNull
  public final LinearLayout llParentLayout;

  @NonNull
  public final LinearLayout llRequired;

  @NonNull
  public final TextView tvCustomFieldLabel;

  @NonNull
  public final TextView tvRequired;

  private LayoutCustomFieldAudioBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout llAudio, @NonNull LinearLayout llParentLayout,
      @NonNull LinearLayout llRequired, @NonNull TextView tvCustomFieldLabel,
      @NonNull TextView tvRequired) {
    this.rootView = rootView;
    this.llAudio = llAudio;
    this.llParentLayout = llParentLayout;
    this.llRequired = llRequired;
    this.tvCustomFieldLabel = tvCustomFieldLabel;
    this.tvRequired = tvRequired;
  }

  /**
   * Returns the same object as llParentLayout.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCustomFieldAudioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCustomFieldAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_custom_field_audio, parent, false);
    // With attachToParent true the root joins parent before bind checks its children.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCustomFieldAudioBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.llAudio;
      RelativeLayout llAudio = ViewBindings.findChildViewById(rootView, id);
      if (llAudio == null) {
        break missingId;
      }

      // This field is the root itself, taken by cast with no lookup, so it can never be the
      // missing view; id is reassigned before the next break.
      LinearLayout llParentLayout = (LinearLayout) rootView;

      id = R.id.llRequired;
      LinearLayout llRequired = ViewBindings.findChildViewById(rootView, id);
      if (llRequired == null) {
        break missingId;
      }

      id = R.id.tvCustomFieldLabel;
      TextView tvCustomFieldLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomFieldLabel == null) {
        break missingId;
      }

      id = R.id.tvRequired;
      TextView tvRequired = ViewBindings.findChildViewById(rootView, id);
      if (tvRequired == null) {
        break missingId;
      }

      // rootView is passed twice, once as the root and once via llParentLayout, so both
      // constructor arguments hold one object.
      return new LayoutCustomFieldAudioBinding((LinearLayout) rootView, llAudio, llParentLayout,
          llRequired, tvCustomFieldLabel, tvRequired);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
