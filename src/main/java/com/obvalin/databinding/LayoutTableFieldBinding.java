/*
 * Binds a view tree inflated from layout_table_field to typed final references for its
 * RelativeLayout root and eleven child fields. Ten of those are found by id lookup in bind, while
 * rlTableFieldParent is the root view itself. Both inflate overloads inflate without attaching,
 * attach if asked, then call bind. bind throws with the resource name of the first id it fails to
 * find.
 */
package com.obvalin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvalin.R;

public final class LayoutTableFieldBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ConstraintLayout constraintImage;

  @NonNull
  public final ProgressBar imageProgressBar;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView imageViewDelete;

  @NonNull
  public final ImageView imgTableFieldType;

  @NonNull
  public final LinearLayout llCustomTableField;

  @NonNull
  public final LinearLayout llTableValue;

  @NonNull
  public final RelativeLayout rlTableFieldParent;

  @NonNull
  public final TextView tvTableLabel;

  /**
   * Declared as EditText, so the layout must put an EditText or subclass under this id; a plain
   * TextView there fails the cast in bind.
   */
  @NonNull
  public final EditText tvTableValue;

  /**
   * Typed as a plain View, so any view class under vEditableLine satisfies the lookup.
   */
  @NonNull
  public final View vEditableLine;

  private LayoutTableFieldBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout constraintImage, @NonNull ProgressBar imageProgressBar,
      @NonNull ImageView imageView, @NonNull ImageView imageViewDelete,
      @NonNull ImageView imgTableFieldType, @NonNull LinearLayout llCustomTableField,
      @NonNull LinearLayout llTableValue, @NonNull RelativeLayout rlTableFieldParent,
      @NonNull TextView tvTableLabel, @NonNull EditText tvTableValue,
      @NonNull View vEditableLine) {
    this.rootView = rootView;
    this.constraintImage = constraintImage;
    this.imageProgressBar = imageProgressBar;
    this.imageView = imageView;
    this.imageViewDelete = imageViewDelete;
    this.imgTableFieldType = imgTableFieldType;
    this.llCustomTableField = llCustomTableField;
    this.llTableValue = llTableValue;
    this.rlTableFieldParent = rlTableFieldParent;
    this.tvTableLabel = tvTableLabel;
    this.tvTableValue = tvTableValue;
    this.vEditableLine = vEditableLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same object that rlTableFieldParent holds.
    return rootView;
  }

  @NonNull
  public static LayoutTableFieldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTableFieldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so the parent only supplies layout params; attaching
    // happens below, and a true flag with a null parent throws there.
    View root = inflater.inflate(R.layout.layout_table_field, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTableFieldBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // Several ids are in snake_case while the fields are camelCase, so each id string here must
      // match the layout, not the field name.
      id = R.id.constraint_image;
      ConstraintLayout constraintImage = ViewBindings.findChildViewById(rootView, id);
      if (constraintImage == null) {
        break missingId;
      }

      id = R.id.image_progress_bar;
      ProgressBar imageProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (imageProgressBar == null) {
        break missingId;
      }

      id = R.id.image_view;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.image_view_delete;
      ImageView imageViewDelete = ViewBindings.findChildViewById(rootView, id);
      if (imageViewDelete == null) {
        break missingId;
      }

      id = R.id.imgTableFieldType;
      ImageView imgTableFieldType = ViewBindings.findChildViewById(rootView, id);
      if (imgTableFieldType == null) {
        break missingId;
      }

      id = R.id.llCustomTableField;
      LinearLayout llCustomTableField = ViewBindings.findChildViewById(rootView, id);
      if (llCustomTableField == null) {
        break missingId;
      }

      id = R.id.llTableValue;
      LinearLayout llTableValue = ViewBindings.findChildViewById(rootView, id);
      if (llTableValue == null) {
        break missingId;
      }

      // Taken from the root instead of looked up, so it needs no null check. The cast runs after
      // seven lookups and before three, so a root that is not a RelativeLayout throws
      // ClassCastException here without checking tvTableLabel, tvTableValue or vEditableLine.
      RelativeLayout rlTableFieldParent = (RelativeLayout) rootView;

      id = R.id.tvTableLabel;
      TextView tvTableLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvTableLabel == null) {
        break missingId;
      }

      id = R.id.tvTableValue;
      EditText tvTableValue = ViewBindings.findChildViewById(rootView, id);
      if (tvTableValue == null) {
        break missingId;
      }

      id = R.id.vEditableLine;
      View vEditableLine = ViewBindings.findChildViewById(rootView, id);
      if (vEditableLine == null) {
        break missingId;
      }

      return new LayoutTableFieldBinding((RelativeLayout) rootView, constraintImage,
          imageProgressBar, imageView, imageViewDelete, imgTableFieldType, llCustomTableField,
          llTableValue, rlTableFieldParent, tvTableLabel, tvTableValue, vEditableLine);
    }
    // If image_view_delete alone is missing, the first four lookups pass, the fourth breaks out,
    // and the message names image_view_delete.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
