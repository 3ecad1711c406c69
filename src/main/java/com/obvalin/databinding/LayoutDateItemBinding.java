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

/**
 * A view binding class for the '@layout/layout_date_item' layout resource file.
 */
public final class LayoutDateItemBinding implements ViewBinding {

  @NonNull private final RelativeLayout rootView;

  /**
   * The view at '@+id/imgDotPickup'.
   */
  @NonNull public final ImageView imgDotPickup;

  /**
   * The view at '@+id/rlDateItem'.
   */
  @NonNull public final RelativeLayout rlDateItem;

  /**
   * The view at '@+id/tvDay'.
   */
  @NonNull public final TextView tvDay;

  private LayoutDateItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imgDotPickup, @NonNull RelativeLayout rlDateItem,
      @NonNull TextView tvDay) {
    this.rootView = rootView;
    this.imgDotPickup = imgDotPickup;
    this.rlDateItem = rlDateItem;
    this.tvDay = tvDay;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates the '@layout/layout_date_item' layout file to create a {@link LayoutDateItemBinding}.
   *
   * @param inflater The {@link LayoutInflater} to be used to inflate the layout.
   */
  @NonNull
  public static LayoutDateItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the '@layout/layout_date_item' layout file to create a {@link LayoutDateItemBinding}.
   *
   * @param inflater The {@link LayoutInflater} to be used to inflate the layout.
   * @param parent An optional parent to be used for the generated binding class.
   * @param attachToParent Whether the inflated layout should be attached to the parent.
   */
  @NonNull
  public static LayoutDateItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets its layout params. Attaching is done separately
    // below, which throws NullPointerException if attachToParent is true while parent is null.
    View root = inflater.inflate(R.layout.layout_date_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds a {@link LayoutDateItemBinding} to an already inflated '@layout/layout_date_item' layout
   * file.
   *
   * @param rootView The {@link View} root of the already inflated layout file.
   */
  @NonNull
  public static LayoutDateItemBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still holding the missing view's id. The
    // first missing view in lookup order is the one reported.
    missingId: {
      id = R.id.imgDotPickup;
      ImageView imgDotPickup = ViewBindings.findChildViewById(rootView, id);
      if (imgDotPickup == null) {
        break missingId;
      }

      // rlDateItem is the root itself, not a child lookup. The cast throws ClassCastException if
      // the root is not a RelativeLayout.
      RelativeLayout rlDateItem = (RelativeLayout) rootView;

      id = R.id.tvDay;
      TextView tvDay = ViewBindings.findChildViewById(rootView, id);
      if (tvDay == null) {
        break missingId;
      }

      return new LayoutDateItemBinding((RelativeLayout) rootView, imgDotPickup, rlDateItem, tvDay);
    }
    // Turns the numeric id into its resource name so the exception names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
