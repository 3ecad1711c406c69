/*
 * Binds the layout_add_note_field layout to typed references for its RelativeLayout root, an
 * EditText, a save or delete icon, its RelativeLayout container, a label TextView and a separator
 * View. The inflate overloads inflate the layout and pass the root to bind. bind finds all five
 * children by id and builds the binding, or throws, naming the first absent id. It mirrors the
 * barcode field binding except that the container is a RelativeLayout under the rlSaveDelete id.
 */
package com.obvalin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvalin.R;

public final class LayoutAddNoteFieldBinding implements ViewBinding {
  /**
   * Private and returned by getRoot; bind casts the given view to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText etCustomFieldValue;

  @NonNull
  public final ImageView imgSaveDelete;

  /**
   * A RelativeLayout child found by the rlSaveDelete id, not the llSaveDelete id used by the
   * barcode field binding.
   */
  @NonNull
  public final RelativeLayout rlSaveDelete;

  @NonNull
  public final TextView tvCustomFieldLabel;

  @NonNull
  public final View vSeparator;

  private LayoutAddNoteFieldBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText etCustomFieldValue, @NonNull ImageView imgSaveDelete,
      @NonNull RelativeLayout rlSaveDelete, @NonNull TextView tvCustomFieldLabel,
      @NonNull View vSeparator) {
    this.rootView = rootView;
    this.etCustomFieldValue = etCustomFieldValue;
    this.imgSaveDelete = imgSaveDelete;
    this.rlSaveDelete = rlSaveDelete;
    this.tvCustomFieldLabel = tvCustomFieldLabel;
    this.vSeparator = vSeparator;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAddNoteFieldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing attachToParent true with a null parent is not supported. The inflater receives the
   * parent with attach false so it can produce layout params, and addView attaches the root
   * afterwards.
   */
  @NonNull
  public static LayoutAddNoteFieldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_add_note_field, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAddNoteFieldBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups follow field order; if the EditText and the label are both missing, the exception
      // names etCustomFieldValue.
      id = R.id.etCustomFieldValue;
      EditText etCustomFieldValue = ViewBindings.findChildViewById(rootView, id);
      if (etCustomFieldValue == null) {
        break missingId;
      }

      id = R.id.imgSaveDelete;
      ImageView imgSaveDelete = ViewBindings.findChildViewById(rootView, id);
      if (imgSaveDelete == null) {
        break missingId;
      }

      id = R.id.rlSaveDelete;
      RelativeLayout rlSaveDelete = ViewBindings.findChildViewById(rootView, id);
      if (rlSaveDelete == null) {
        break missingId;
      }

      id = R.id.tvCustomFieldLabel;
      TextView tvCustomFieldLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomFieldLabel == null) {
        break missingId;
      }

      id = R.id.vSeparator;
      View vSeparator = ViewBindings.findChildViewById(rootView, id);
      if (vSeparator == null) {
        break missingId;
      }

      // The root is cast only once all five children are found, so missing views are reported
      // before a ClassCastException could occur.
      return new LayoutAddNoteFieldBinding((RelativeLayout) rootView, etCustomFieldValue,
          imgSaveDelete, rlSaveDelete, tvCustomFieldLabel, vSeparator);
    }
    // getResourceName yields a package:id/entry name, so a layout lacking imgSaveDelete throws
    // with a message ending in id/imgSaveDelete.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
