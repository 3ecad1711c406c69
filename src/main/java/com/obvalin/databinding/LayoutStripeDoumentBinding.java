/*
 * Wraps a view tree inflated from layout_stripe_doument in an object that holds typed final
 * references to its LinearLayout root and sixteen child views. Both inflate overloads end in bind,
 * which looks up each child by id in a fixed order. The object is built only when every child is
 * found; otherwise bind throws, naming the first id it could not find. After construction the
 * object holds no other state and its fields never change.
 */
package com.obvalin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvalin.R;

public final class LayoutStripeDoumentBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot(), which returns it typed as a LinearLayout instead
   * of a plain View.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgSnapshot;

  @NonNull
  public final LinearLayout llDeleteImage;

  @NonNull
  public final LinearLayout llRequired;

  @NonNull
  public final RelativeLayout rlAddDocument;

  @NonNull
  public final RelativeLayout rlDocument;

  @NonNull
  public final RelativeLayout rlDocumentParent;

  @NonNull
  public final RelativeLayout rlDocumentSelector;

  @NonNull
  public final RelativeLayout rlDropDown;

  @NonNull
  public final RelativeLayout rlProgress;

  @NonNull
  public final Spinner spnDocument;

  @NonNull
  public final TextView tvCustomFieldLabel;

  @NonNull
  public final TextView tvDocoumentName;

  @NonNull
  public final TextView tvDocumentValue;

  @NonNull
  public final TextView tvRequired;

  @NonNull
  public final TextView tvStripeDocTitle;

  @NonNull
  public final ImageView vDownArrow;

  /**
   * Private, so bind is the only way to build an instance, and it passes every argument only after
   * a null check; callers never see a field that is null.
   */
  private LayoutStripeDoumentBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgSnapshot,
      @NonNull LinearLayout llDeleteImage, @NonNull LinearLayout llRequired,
      @NonNull RelativeLayout rlAddDocument, @NonNull RelativeLayout rlDocument,
      @NonNull RelativeLayout rlDocumentParent, @NonNull RelativeLayout rlDocumentSelector,
      @NonNull RelativeLayout rlDropDown, @NonNull RelativeLayout rlProgress,
      @NonNull Spinner spnDocument, @NonNull TextView tvCustomFieldLabel,
      @NonNull TextView tvDocoumentName, @NonNull TextView tvDocumentValue,
      @NonNull TextView tvRequired, @NonNull TextView tvStripeDocTitle,
      @NonNull ImageView vDownArrow) {
    this.rootView = rootView;
    this.imgSnapshot = imgSnapshot;
    this.llDeleteImage = llDeleteImage;
    this.llRequired = llRequired;
    this.rlAddDocument = rlAddDocument;
    this.rlDocument = rlDocument;
    this.rlDocumentParent = rlDocumentParent;
    this.rlDocumentSelector = rlDocumentSelector;
    this.rlDropDown = rlDropDown;
    this.rlProgress = rlProgress;
    this.spnDocument = spnDocument;
    this.tvCustomFieldLabel = tvCustomFieldLabel;
    this.tvDocoumentName = tvDocoumentName;
    this.tvDocumentValue = tvDocumentValue;
    this.tvRequired = tvRequired;
    this.tvStripeDocTitle = tvStripeDocTitle;
    this.vDownArrow = vDownArrow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the root gets no layout params from a parent, so the caller must add it to
   * a container itself.
   */
  @NonNull
  public static LayoutStripeDoumentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutStripeDoumentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false and attaches manually below; the parent is used only to build layout
    // params for the root, and bind runs on the already attached view.
    View root = inflater.inflate(R.layout.layout_stripe_doument, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null or this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutStripeDoumentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.imgSnapshot;
      // The generic result is cast to the declared type on assignment, so a view of another class
      // under this id throws ClassCastException instead of leaving the block.
      ImageView imgSnapshot = ViewBindings.findChildViewById(rootView, id);
      if (imgSnapshot == null) {
        break missingId;
      }

      id = R.id.llDeleteImage;
      LinearLayout llDeleteImage = ViewBindings.findChildViewById(rootView, id);
      if (llDeleteImage == null) {
        break missingId;
      }

      id = R.id.llRequired;
      LinearLayout llRequired = ViewBindings.findChildViewById(rootView, id);
      if (llRequired == null) {
        break missingId;
      }

      id = R.id.rlAddDocument;
      RelativeLayout rlAddDocument = ViewBindings.findChildViewById(rootView, id);
      if (rlAddDocument == null) {
        break missingId;
      }

      id = R.id.rlDocument;
      RelativeLayout rlDocument = ViewBindings.findChildViewById(rootView, id);
      if (rlDocument == null) {
        break missingId;
      }

      id = R.id.rlDocumentParent;
      RelativeLayout rlDocumentParent = ViewBindings.findChildViewById(rootView, id);
      if (rlDocumentParent == null) {
        break missingId;
      }

      id = R.id.rlDocumentSelector;
      RelativeLayout rlDocumentSelector = ViewBindings.findChildViewById(rootView, id);
      if (rlDocumentSelector == null) {
        break missingId;
      }

      id = R.id.rlDropDown;
      RelativeLayout rlDropDown = ViewBindings.findChildViewById(rootView, id);
      if (rlDropDown == null) {
        break missingId;
      }

      id = R.id.rlProgress;
      RelativeLayout rlProgress = ViewBindings.findChildViewById(rootView, id);
      if (rlProgress == null) {
        break missingId;
      }

      id = R.id.spnDocument;
      Spinner spnDocument = ViewBindings.findChildViewById(rootView, id);
      if (spnDocument == null) {
        break missingId;
      }

      id = R.id.tvCustomFieldLabel;
      TextView tvCustomFieldLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomFieldLabel == null) {
        break missingId;
      }

      id = R.id.tvDocoumentName;
      TextView tvDocoumentName = ViewBindings.findChildViewById(rootView, id);
      if (tvDocoumentName == null) {
        break missingId;
      }

      id = R.id.tvDocumentValue;
      TextView tvDocumentValue = ViewBindings.findChildViewById(rootView, id);
      if (tvDocumentValue == null) {
        break missingId;
      }

      id = R.id.tvRequired;
      TextView tvRequired = ViewBindings.findChildViewById(rootView, id);
      if (tvRequired == null) {
        break missingId;
      }

      // The id name differs from the field name, so renaming tv_stripe_doc_title in the layout
      // means changing this line, not the field.
      id = R.id.tv_stripe_doc_title;
      TextView tvStripeDocTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvStripeDocTitle == null) {
        break missingId;
      }

      id = R.id.vDownArrow;
      ImageView vDownArrow = ViewBindings.findChildViewById(rootView, id);
      if (vDownArrow == null) {
        break missingId;
      }

      // The root is cast only after all lookups succeed; a root that is not a LinearLayout throws
      // ClassCastException instead of the missing-view message.
      return new LayoutStripeDoumentBinding((LinearLayout) rootView, imgSnapshot, llDeleteImage,
          llRequired, rlAddDocument, rlDocument, rlDocumentParent, rlDocumentSelector, rlDropDown,
          rlProgress, spnDocument, tvCustomFieldLabel, tvDocoumentName, tvDocumentValue, tvRequired,
          tvStripeDocTitle, vDownArrow);
    }
    // Only the first gap is reported: if both tvRequired and vDownArrow are absent, the checks
    // stop at tvRequired and the message ends with a name of the form package:id/tvRequired.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
