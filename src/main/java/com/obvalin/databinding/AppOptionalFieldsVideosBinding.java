/*
 * Declares the typed view fields for a data-binding layout. Unlike the ViewBinding classes beside
 * it, it extends ViewDataBinding and is abstract, so inflate and bind receive a concrete subclass
 * from the library and cast it to this type. Every factory method funnels into either
 * inflateInternal or the library's bind with this layout id, supplying DataBindingUtil's default
 * component when the caller gives none. The nine fields are final and set by a subclass through
 * the protected constructor.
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

public abstract class AppOptionalFieldsVideosBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clProgressAdd;

  @NonNull
  public final ConstraintLayout clVideoShowAdditional;

  @NonNull
  public final ImageView imgSnapshotAdd;

  @NonNull
  public final LinearLayout llDeleteVideo;

  @NonNull
  public final LinearLayout llImages;

  @NonNull
  public final LinearLayout llRequired;

  @NonNull
  public final RelativeLayout rlAddVideos;

  @NonNull
  public final TextView tvCustomFieldLabel;

  @NonNull
  public final TextView tvVideoRequired;

  /**
   * The subclass passes the views in exactly this parameter order. Reordering parameters here
   * without matching its call would silently assign views of the same type to the wrong fields,
   * for example llImages and llRequired.
   */
  protected AppOptionalFieldsVideosBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout clProgressAdd, ConstraintLayout clVideoShowAdditional,
      ImageView imgSnapshotAdd, LinearLayout llDeleteVideo, LinearLayout llImages,
      LinearLayout llRequired, RelativeLayout rlAddVideos, TextView tvCustomFieldLabel,
      TextView tvVideoRequired) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clProgressAdd = clProgressAdd;
    this.clVideoShowAdditional = clVideoShowAdditional;
    this.imgSnapshotAdd = imgSnapshotAdd;
    this.llDeleteVideo = llDeleteVideo;
    this.llImages = llImages;
    this.llRequired = llRequired;
    this.rlAddVideos = rlAddVideos;
    this.tvCustomFieldLabel = tvCustomFieldLabel;
    this.tvVideoRequired = tvVideoRequired;
  }

  @NonNull
  public static AppOptionalFieldsVideosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Unlike the ViewBinding classes, attachToParent is handed on to inflateInternal instead of
    // being handled with an addView here.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AppOptionalFieldsVideosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // The deprecated overloads let a caller choose the binding component. The non-deprecated ones
    // always pass the default component from DataBindingUtil.
    return ViewDataBinding.<AppOptionalFieldsVideosBinding>inflateInternal(inflater, R.layout.app_optional_fields_videos, parent, attachToParent, component);
  }

  @NonNull
  public static AppOptionalFieldsVideosBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AppOptionalFieldsVideosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<AppOptionalFieldsVideosBinding>inflateInternal(inflater, R.layout.app_optional_fields_videos, null, false, component);
  }

  public static AppOptionalFieldsVideosBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AppOptionalFieldsVideosBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the library returns a binding for this layout id. The result is not marked
    // NonNull, unlike the inflate overloads.
    return (AppOptionalFieldsVideosBinding)bind(component, view, R.layout.app_optional_fields_videos);
  }
}
