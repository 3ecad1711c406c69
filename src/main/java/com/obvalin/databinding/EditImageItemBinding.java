/*
 * Binds the edit_image_item layout, a RelativeLayout with a caption EditText and an ImageView, to
 * two typed final fields. inflate creates the tree, optionally attaches it, and calls bind. bind
 * finds etCaptions and then ivImage, and either returns a complete holder or throws naming the
 * first id not found.
 */
package com.obvalin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvalin.R;

public final class EditImageItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText etCaptions;

  @NonNull
  public final ImageView ivImage;

  private EditImageItemBinding(@NonNull RelativeLayout rootView, @NonNull EditText etCaptions,
      @NonNull ImageView ivImage) {
    this.rootView = rootView;
    this.etCaptions = etCaptions;
    this.ivImage = ivImage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditImageItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditImageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by addView below rather than by the inflater, so bind always
    // receives this layout's root. A true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.edit_image_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditImageItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.etCaptions;
      EditText etCaptions = ViewBindings.findChildViewById(rootView, id);
      if (etCaptions == null) {
        break missingId;
      }

      id = R.id.ivImage;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, so bind must be given this layout's root and not one
      // of its children.
      return new EditImageItemBinding((RelativeLayout) rootView, etCaptions, ivImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
