/*
 * Binds the text_inpu_password layout, a FrameLayout root holding one MaterialEditText with id
 * input. inflate builds the tree from R.layout.text_inpu_password and calls bind. bind finds input
 * under the root and throws a NullPointerException naming the id if it is absent; otherwise it
 * wraps both references.
 */
package com.obvalin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvalin.R;
import com.obvalin.plugin.MaterialEditText;

public final class TextInpuPasswordBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialEditText input;

  private TextInpuPasswordBinding(@NonNull FrameLayout rootView,
      @NonNull MaterialEditText input) {
    this.rootView = rootView;
    this.input = input;
  }

  @NonNull
  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TextInpuPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TextInpuPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.text_inpu_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TextInpuPasswordBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error below.
    int id;
    missingId: {
      id = R.id.input;
      // The typed local means a view with id input that is not a MaterialEditText fails with
      // ClassCastException, not the missing-view error.
      MaterialEditText input = ViewBindings.findChildViewById(rootView, id);
      if (input == null) {
        break missingId;
      }

      // The root must be a FrameLayout; this cast runs only after input is found.
      return new TextInpuPasswordBinding((FrameLayout) rootView, input);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
