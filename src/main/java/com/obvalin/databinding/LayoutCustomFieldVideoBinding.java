/*
 * Exposes nine views of layout_custom_field_video as public fields of an abstract ViewDataBinding.
 * Every inflate and bind overload ends in a ViewDataBinding call keyed by
 * R.layout.layout_custom_field_video. The overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent(). No id lookup happens here; the views come in already
 * resolved through the protected constructor, which only a subclass can call.
 */
package com.obvalin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obvalin.R;

public abstract class LayoutCustomFieldVideoBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clProgress;

  @NonNull
  public final ConstraintLayout clVideoShow;

  @NonNull
  public final ImageView imgSnapshot;

  @NonNull
  public final LinearLayout llDeleteImage;

  @NonNull
  public final LinearLayout llImages;

  @NonNull
  public final LinearLayout llRequired;

  @NonNull
  public final RelativeLayout rlAddImages;

  @NonNull
  public final TextView tvCustomFieldLabel;

  @NonNull
  public final TextView tvRequired;

  /**
   * The binding component, root and _localFieldCount go to the ViewDataBinding superclass
   * unchanged, and the nine view references are stored in the final fields.
   */
  protected LayoutCustomFieldVideoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clProgress, ConstraintLayout clVideoShow, ImageView imgSnapshot,
      LinearLayout llDeleteImage, LinearLayout llImages, LinearLayout llRequired,
      RelativeLayout rlAddImages, TextView tvCustomFieldLabel, TextView tvRequired) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clProgress = clProgress;
    this.clVideoShow = clVideoShow;
    this.imgSnapshot = imgSnapshot;
    this.llDeleteImage = llDeleteImage;
    this.llImages = llImages;
    this.llRequired = llRequired;
    this.rlAddImages = rlAddImages;
    this.tvCustomFieldLabel = tvCustomFieldLabel;
    this.tvRequired = tvRequired;
  }

  @NonNull
  public static LayoutCustomFieldVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes the default component, so this is the same as calling the deprecated overload with
    // DataBindingUtil.getDefaultComponent().
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutCustomFieldVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // inflateInternal receives attachToParent as given, unlike the view-only bindings, which
    // always inflate detached and add the root themselves.
    return ViewDataBinding.<LayoutCustomFieldVideoBinding>inflateInternal(inflater, R.layout.layout_custom_field_video, parent, attachToParent, component);
  }

  @NonNull
  public static LayoutCustomFieldVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutCustomFieldVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and false for attaching, so the root comes back standalone, built with the
    // given component.
    return ViewDataBinding.<LayoutCustomFieldVideoBinding>inflateInternal(inflater, R.layout.layout_custom_field_video, null, false, component);
  }

  @NonNull
  public static LayoutCustomFieldVideoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutCustomFieldVideoBinding bind(@NonNull View view, @Nullable Object component) {
    // Delegates to the inherited static ViewDataBinding.bind with this layout's id; the result is
    // cast down, so it must be an instance of this type.
    return (LayoutCustomFieldVideoBinding)bind(component, view, R.layout.layout_custom_field_video);
  }
}
