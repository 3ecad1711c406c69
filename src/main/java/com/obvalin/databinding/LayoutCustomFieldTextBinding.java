/*
 * Binds the layout_custom_field_text layout to typed references for its LinearLayout root and
 * thirteen child views, including an EditText, a ProgressBar and several RelativeLayout
 * containers. Both inflate overloads build the tree detached and pass its root to bind, attaching
 * it to the parent first when asked. bind resolves every id and constructs the binding only when
 * all thirteen are found, or throws naming the first id that is absent.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvalin.R;

public final class LayoutCustomFieldTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etCustomFieldValue;

  @NonNull
  public final ImageView imgLock;

  @NonNull
  public final RelativeLayout inputFieldsRL;

  @NonNull
  public final LinearLayout llEditSave;

  @NonNull
  public final RelativeLayout rlDummyLayout;

  @NonNull
  public final RelativeLayout rlEdit;

  @NonNull
  public final TextView tvCustomFieldLabel;

  @NonNull
  public final TextView tvCustomFieldValue;

  @NonNull
  public final TextView tvRequired;

  @NonNull
  public final ImageView vCustomFieldsIcon;

  @NonNull
  public final View vEdit;

  @NonNull
  public final ProgressBar vProgress;

  @NonNull
  public final View vSave;

  private LayoutCustomFieldTextBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etCustomFieldValue, @NonNull ImageView imgLock,
      @NonNull RelativeLayout inputFieldsRL, @NonNull LinearLayout llEditSave,
      @NonNull RelativeLayout rlDummyLayout, @NonNull RelativeLayout rlEdit,
      @NonNull TextView tvCustomFieldLabel, @NonNull TextView tvCustomFieldValue,
      @NonNull TextView tvRequired, @NonNull ImageView vCustomFieldsIcon, @NonNull View vEdit,
      @NonNull ProgressBar vProgress, @NonNull View vSave) {
    this.rootView = rootView;
    this.etCustomFieldValue = etCustomFieldValue;
    this.imgLock = imgLock;
    this.inputFieldsRL = inputFieldsRL;
    this.llEditSave = llEditSave;
    this.rlDummyLayout = rlDummyLayout;
    this.rlEdit = rlEdit;
    this.tvCustomFieldLabel = tvCustomFieldLabel;
    this.tvCustomFieldValue = tvCustomFieldValue;
    this.tvRequired = tvRequired;
    this.vCustomFieldsIcon = vCustomFieldsIcon;
    this.vEdit = vEdit;
    this.vProgress = vProgress;
    this.vSave = vSave;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCustomFieldTextBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and does not attach, so the caller must add the root to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCustomFieldTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that inflate returns the layout root; the parent only
    // supplies layout params for it.
    View root = inflater.inflate(R.layout.layout_custom_field_text, parent, false);
    if (attachToParent) {
      // Attaching happens here, before bind, and needs a non-null parent whenever attachToParent
      // is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCustomFieldTextBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Ids are checked in alphabetical order of field name; a null result breaks out with id still
    // set to the id that failed.
    missingId: {
      id = R.id.etCustomFieldValue;
      // The view's class comes from this assignment, so a view with this id that is not an
      // EditText throws ClassCastException rather than returning null.
      EditText etCustomFieldValue = ViewBindings.findChildViewById(rootView, id);
      if (etCustomFieldValue == null) {
        break missingId;
      }

      id = R.id.imgLock;
      ImageView imgLock = ViewBindings.findChildViewById(rootView, id);
      if (imgLock == null) {
        break missingId;
      }

      id = R.id.inputFieldsRL;
      RelativeLayout inputFieldsRL = ViewBindings.findChildViewById(rootView, id);
      if (inputFieldsRL == null) {
        break missingId;
      }

      id = R.id.llEditSave;
      LinearLayout llEditSave = ViewBindings.findChildViewById(rootView, id);
      if (llEditSave == null) {
        break missingId;
      }

      id = R.id.rlDummyLayout;
      RelativeLayout rlDummyLayout = ViewBindings.findChildViewById(rootView, id);
      if (rlDummyLayout == null) {
        break missingId;
      }

      id = R.id.rlEdit;
      RelativeLayout rlEdit = ViewBindings.findChildViewById(rootView, id);
      if (rlEdit == null) {
        break missingId;
      }

      id = R.id.tvCustomFieldLabel;
      TextView tvCustomFieldLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomFieldLabel == null) {
        break missingId;
      }

      id = R.id.tvCustomFieldValue;
      TextView tvCustomFieldValue = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomFieldValue == null) {
        break missingId;
      }

      id = R.id.tvRequired;
      TextView tvRequired = ViewBindings.findChildViewById(rootView, id);
      if (tvRequired == null) {
        break missingId;
      }

      id = R.id.vCustomFieldsIcon;
      ImageView vCustomFieldsIcon = ViewBindings.findChildViewById(rootView, id);
      if (vCustomFieldsIcon == null) {
        break missingId;
      }

      // vEdit and vSave are typed as plain View, so only View methods are available on them
      // without a cast.
      id = R.id.vEdit;
      View vEdit = ViewBindings.findChildViewById(rootView, id);
      if (vEdit == null) {
        break missingId;
      }

      id = R.id.vProgress;
      ProgressBar vProgress = ViewBindings.findChildViewById(rootView, id);
      if (vProgress == null) {
        break missingId;
      }

      id = R.id.vSave;
      View vSave = ViewBindings.findChildViewById(rootView, id);
      if (vSave == null) {
        break missingId;
      }

      // The root must be a LinearLayout or a subclass of it, or this cast throws
      // ClassCastException.
      return new LayoutCustomFieldTextBinding((LinearLayout) rootView, etCustomFieldValue, imgLock,
          inputFieldsRL, llEditSave, rlDummyLayout, rlEdit, tvCustomFieldLabel, tvCustomFieldValue,
          tvRequired, vCustomFieldsIcon, vEdit, vProgress, vSave);
    }
    // Example: if vProgress is missing, the eleven lookups before it succeed, id stays
    // R.id.vProgress, and the exception names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
