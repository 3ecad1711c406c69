/*
 * Binds the image custom-field layout. It has the same six required child ids and types as the
 * document layout holder but inflates its own resource, R.layout.layout_custom_field_image. Its
 * two inflate methods create the tree and end in bind, which finds each child by id under the
 * LinearLayout root and either builds the holder or throws NullPointerException naming the first
 * absent child. The holder keeps the found views in final fields and exposes the root only through
 * getRoot.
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

public final class LayoutCustomFieldImageBinding implements ViewBinding {
  /**
   * Kept private; getRoot returns it with its LinearLayout type so callers need no cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llImages;

  @NonNull
  public final LinearLayout llRequired;

  @NonNull
  public final RelativeLayout rlAddImages;

  @NonNull
  public final RecyclerView rvImages;

  @NonNull
  public final TextView tvCustomFieldLabel;

  @NonNull
  public final TextView tvRequired;

  private LayoutCustomFieldImageBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llImages, @NonNull LinearLayout llRequired,
      @NonNull RelativeLayout rlAddImages, @NonNull RecyclerView rvImages,
      @NonNull TextView tvCustomFieldLabel, @NonNull TextView tvRequired) {
    this.rootView = rootView;
    this.llImages = llImages;
    this.llRequired = llRequired;
    this.rlAddImages = rlAddImages;
    this.rvImages = rvImages;
    this.tvCustomFieldLabel = tvCustomFieldLabel;
    this.tvRequired = tvRequired;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCustomFieldImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCustomFieldImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here parent only shapes the root's layout params. When attachToParent is true, parent must
    // be non-null, and addView places the view after its existing children.
    View root = inflater.inflate(R.layout.layout_custom_field_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCustomFieldImageBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Checks run llImages, llRequired, rlAddImages, rvImages, tvCustomFieldLabel, tvRequired. A
    // null at any step leaves the rest unchecked and goes straight to the throw.
    missingId: {
      id = R.id.llImages;
      LinearLayout llImages = ViewBindings.findChildViewById(rootView, id);
      if (llImages == null) {
        break missingId;
      }

      id = R.id.llRequired;
      LinearLayout llRequired = ViewBindings.findChildViewById(rootView, id);
      if (llRequired == null) {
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

      id = R.id.tvRequired;
      TextView tvRequired = ViewBindings.findChildViewById(rootView, id);
      if (tvRequired == null) {
        break missingId;
      }

      return new LayoutCustomFieldImageBinding((LinearLayout) rootView, llImages, llRequired,
          rlAddImages, rvImages, tvCustomFieldLabel, tvRequired);
    }
    // Turns the numeric id into its resource name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
