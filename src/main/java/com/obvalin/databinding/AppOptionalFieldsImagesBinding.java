/*
 * Gives typed access to a layout with a LinearLayout root and five named children: a RecyclerView,
 * two layouts and two TextViews. Callers either inflate the layout here or pass an already
 * inflated tree to bind, and both routes end in the same checks. bind looks up every child before
 * it builds the object, so a returned binding never holds a null field. Each field keeps pointing
 * at that one tree.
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

public final class AppOptionalFieldsImagesBinding implements ViewBinding {
  /**
   * rootView is private and reached only through getRoot, while the children are public final
   * fields that callers read directly.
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
  public final TextView tvImages;

  @NonNull
  public final TextView tvImagesRequired;

  private AppOptionalFieldsImagesBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llImages, @NonNull RelativeLayout rlAddImages,
      @NonNull RecyclerView rvImages, @NonNull TextView tvImages,
      @NonNull TextView tvImagesRequired) {
    this.rootView = rootView;
    this.llImages = llImages;
    this.rlAddImages = rlAddImages;
    this.rvImages = rvImages;
    this.tvImages = tvImages;
    this.tvImagesRequired = tvImagesRequired;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppOptionalFieldsImagesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppOptionalFieldsImagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.app_optional_fields_images, parent, false);
    // When attachToParent is true, the view is added as the parent's last child, after it was
    // inflated with the parent's layout parameters. A null parent in that case fails on addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppOptionalFieldsImagesBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below with its id.
    int id;
    missingId: {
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
      // The RecyclerView is only found and stored here. No adapter or layout manager is set, so
      // the caller must supply both before it shows any items.
      RecyclerView rvImages = ViewBindings.findChildViewById(rootView, id);
      if (rvImages == null) {
        break missingId;
      }

      id = R.id.tvImages;
      TextView tvImages = ViewBindings.findChildViewById(rootView, id);
      if (tvImages == null) {
        break missingId;
      }

      id = R.id.tvImagesRequired;
      TextView tvImagesRequired = ViewBindings.findChildViewById(rootView, id);
      if (tvImagesRequired == null) {
        break missingId;
      }

      return new AppOptionalFieldsImagesBinding((LinearLayout) rootView, llImages, rlAddImages,
          rvImages, tvImages, tvImagesRequired);
    }
    // getResourceName turns the int id into its full resource name for the message. For example,
    // if the rvImages lookup came back null, the message names rvImages and the two TextView
    // lookups never ran.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
