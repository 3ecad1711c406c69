/*
 * Gives typed access to the document custom-field layout: a LinearLayout root holding six required
 * children, namely two LinearLayouts, a RelativeLayout, a RecyclerView and two TextViews. inflate
 * builds the tree and passes it to bind. bind locates every child by id before calling the private
 * constructor, so a holder it returns never has a null field. The first absent child stops bind
 * with a NullPointerException that names it.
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

public final class LayoutCustomFieldDocumentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llImages;

  @NonNull
  public final LinearLayout llRequired;

  @NonNull
  public final RelativeLayout rlAddImages;

  /**
   * The RecyclerView is stored as found; nothing here sets an adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView rvImages;

  @NonNull
  public final TextView tvCustomFieldLabel;

  @NonNull
  public final TextView tvRequired;

  private LayoutCustomFieldDocumentBinding(@NonNull LinearLayout rootView,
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
  public static LayoutCustomFieldDocumentBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the inflated root unattached and without layout params taken from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCustomFieldDocumentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false to the inflater and adding the view afterwards keeps one path. If the inflater
    // attached the view itself, it would return the parent instead of the inflated root, and bind
    // must receive the root.
    View root = inflater.inflate(R.layout.layout_custom_field_document, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCustomFieldDocumentBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Lookup order matches the field list. If llImages is absent, none of the other five ids is
    // checked and the error names llImages.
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

      // A root that is not a LinearLayout fails here with ClassCastException rather than the
      // missing-view error.
      return new LayoutCustomFieldDocumentBinding((LinearLayout) rootView, llImages, llRequired,
          rlAddImages, rvImages, tvCustomFieldLabel, tvRequired);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
