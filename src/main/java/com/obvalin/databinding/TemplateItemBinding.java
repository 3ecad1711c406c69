/*
 * Binds the template_item layout: bind looks up imgTick and tvTemplate by id under the root and
 * uses the root itself, cast to RelativeLayout, both as rootView and as rlParent. inflate builds
 * the tree from R.layout.template_item and then calls bind, so both paths share the same checks
 * and the same NullPointerException naming the first missing view.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvalin.R;

public final class TemplateItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgTick;

  @NonNull
  public final RelativeLayout rlParent;

  @NonNull
  public final TextView tvTemplate;

  private TemplateItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imgTick,
      @NonNull RelativeLayout rlParent, @NonNull TextView tvTemplate) {
    this.rootView = rootView;
    this.imgTick = imgTick;
    this.rlParent = rlParent;
    this.tvTemplate = tvTemplate;
  }

  @NonNull
  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TemplateItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TemplateItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.template_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TemplateItemBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error below.
    int id;
    missingId: {
      id = R.id.imgTick;
      ImageView imgTick = ViewBindings.findChildViewById(rootView, id);
      if (imgTick == null) {
        break missingId;
      }

      // rlParent is the root, not a child; the cast runs after imgTick is found, so a root of
      // another type with imgTick present throws ClassCastException here.
      RelativeLayout rlParent = (RelativeLayout) rootView;

      id = R.id.tvTemplate;
      TextView tvTemplate = ViewBindings.findChildViewById(rootView, id);
      if (tvTemplate == null) {
        break missingId;
      }

      // rootView and rlParent end up as the same object, so getRoot() returns rlParent.
      return new TemplateItemBinding((RelativeLayout) rootView, imgTick, rlParent, tvTemplate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
