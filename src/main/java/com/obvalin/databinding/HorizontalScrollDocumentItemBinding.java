/*
 * Binds the horizontal_scroll_document_item layout, whose RelativeLayout root must contain an
 * ImageView, a LinearLayout, two RelativeLayouts and a TextView. inflate creates the tree from the
 * layout resource and passes the root to bind. bind resolves the five children in a fixed order
 * and either returns a binding holding all of them or throws, naming the first id it could not
 * find.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvalin.R;

public final class HorizontalScrollDocumentItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgSnapshot;

  @NonNull
  public final LinearLayout llDeleteImage;

  @NonNull
  public final RelativeLayout rlDocument;

  @NonNull
  public final RelativeLayout rlProgress;

  @NonNull
  public final TextView tvName;

  private HorizontalScrollDocumentItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imgSnapshot, @NonNull LinearLayout llDeleteImage,
      @NonNull RelativeLayout rlDocument, @NonNull RelativeLayout rlProgress,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.imgSnapshot = imgSnapshot;
    this.llDeleteImage = llDeleteImage;
    this.rlDocument = rlDocument;
    this.rlProgress = rlProgress;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HorizontalScrollDocumentItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HorizontalScrollDocumentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the parent lets the root take layout parameters suited to it, while false leaves any
    // attaching to the check below.
    View root = inflater.inflate(R.layout.horizontal_scroll_document_item, parent, false);
    if (attachToParent) {
      // Only reached with a true flag; a null parent here fails with a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HorizontalScrollDocumentItemBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block runs the lookups in declared order, imgSnapshot through tvName. Leaving it
    // through break is the only way to reach the exception, and id then holds the id that was just
    // looked up and not found.
    missingId: {
      id = R.id.imgSnapshot;
      ImageView imgSnapshot = ViewBindings.findChildViewById(rootView, id);
      if (imgSnapshot == null) {
        break missingId;
      }

      id = R.id.llDeleteImage;
      LinearLayout llDeleteImage = ViewBindings.findChildViewById(rootView, id);
      if (llDeleteImage == null) {
        break missingId;
      }

      id = R.id.rlDocument;
      RelativeLayout rlDocument = ViewBindings.findChildViewById(rootView, id);
      if (rlDocument == null) {
        break missingId;
      }

      id = R.id.rlProgress;
      RelativeLayout rlProgress = ViewBindings.findChildViewById(rootView, id);
      if (rlProgress == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The cast expects the root view to be a RelativeLayout; any other root type fails with
      // ClassCastException here.
      return new HorizontalScrollDocumentItemBinding((RelativeLayout) rootView, imgSnapshot,
          llDeleteImage, rlDocument, rlProgress, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
