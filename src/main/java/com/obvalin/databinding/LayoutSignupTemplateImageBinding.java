/*
 * Gives typed access to the views of the image signup template layout: an image container, an
 * add-images area, a RecyclerView of images and a label. The inflate overloads inflate
 * R.layout.layout_signup_template_image and return bind's result; bind also accepts a root the
 * caller already holds. All four child views must be present or bind throws naming the first one
 * missing.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvalin.R;

public final class LayoutSignupTemplateImageBinding implements ViewBinding {
  /**
   * The view handed to bind; getRoot returns it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llImages;

  @NonNull
  public final RelativeLayout rlAddImages;

  @NonNull
  public final RecyclerView rvImages;

  @NonNull
  public final TextView tvCustomFieldLabel;

  /**
   * Called only by bind once all four views have been found.
   */
  private LayoutSignupTemplateImageBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llImages, @NonNull RelativeLayout rlAddImages,
      @NonNull RecyclerView rvImages, @NonNull TextView tvCustomFieldLabel) {
    this.rootView = rootView;
    this.llImages = llImages;
    this.rlAddImages = rlAddImages;
    this.rvImages = rvImages;
    this.tvCustomFieldLabel = tvCustomFieldLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSignupTemplateImageBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the caller places the root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSignupTemplateImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so adding is controlled below; attachToParent true with a null parent
    // throws at addView.
    View root = inflater.inflate(R.layout.layout_signup_template_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSignupTemplateImageBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups stop at the first miss; with llImages and rvImages both absent only llImages is
      // reported.
      id = R.id.llImages;
      LinearLayout llImages = ViewBindings.findChildViewById(rootView, id);
      if (llImages == null) {
        break missingId;
      }

      id = R.id.rlAddImages;
      RelativeLayout rlAddImages = ViewBindings.findChildViewById(rootView, id);
      if (rlAddImages == null) {
        break missingId;
      }

      id = R.id.rvImages;
      RecyclerView rvImages = ViewBindings.findChildViewById(rootView, id);
      if (rvImages == null) {
        break missingId;
      }

      id = R.id.tvCustomFieldLabel;
      TextView tvCustomFieldLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomFieldLabel == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout, otherwise ClassCastException.
      return new LayoutSignupTemplateImageBinding((LinearLayout) rootView, llImages, rlAddImages,
          rvImages, tvCustomFieldLabel);
    }
    // id names the lookup that failed and becomes its resource name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
