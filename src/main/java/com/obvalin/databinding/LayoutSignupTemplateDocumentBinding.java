/*
 * Gives typed access to the views of the document signup template layout: an expiry date field
 * with its container, an image area with its RecyclerView and add button, a label and a separator.
 * Both inflate overloads inflate R.layout.layout_signup_template_document and finish in bind,
 * which a caller may also use on an existing root. bind requires all seven child views; the first
 * one it cannot find stops it and is named in the thrown exception, so a returned instance never
 * has a null field.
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
import com.obvalin.plugin.MaterialEditText;

public final class LayoutSignupTemplateDocumentBinding implements ViewBinding {
  /**
   * Held privately and exposed through getRoot; it is the view handed to bind.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * A MaterialEditText from the app's plugin package; the id must point at that class or the
   * lookup assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final MaterialEditText etExpiryDate;

  @NonNull
  public final LinearLayout llExpiryDate;

  @NonNull
  public final LinearLayout llImages;

  @NonNull
  public final RelativeLayout rlAddImages;

  @NonNull
  public final RecyclerView rvImages;

  @NonNull
  public final TextView tvCustomFieldLabel;

  /**
   * Plain View, so any view class with this id satisfies the lookup.
   */
  @NonNull
  public final View vDocumentSeparator;

  /**
   * Reachable only from bind, after all seven lookups have succeeded.
   */
  private LayoutSignupTemplateDocumentBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialEditText etExpiryDate, @NonNull LinearLayout llExpiryDate,
      @NonNull LinearLayout llImages, @NonNull RelativeLayout rlAddImages,
      @NonNull RecyclerView rvImages, @NonNull TextView tvCustomFieldLabel,
      @NonNull View vDocumentSeparator) {
    this.rootView = rootView;
    this.etExpiryDate = etExpiryDate;
    this.llExpiryDate = llExpiryDate;
    this.llImages = llImages;
    this.rlAddImages = rlAddImages;
    this.rvImages = rvImages;
    this.tvCustomFieldLabel = tvCustomFieldLabel;
    this.vDocumentSeparator = vDocumentSeparator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSignupTemplateDocumentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so no LayoutParams come from one and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSignupTemplateDocumentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for LayoutParams while attach stays false; the root is added below only
    // when attachToParent is true, which throws at addView if parent is null.
    View root = inflater.inflate(R.layout.layout_signup_template_document, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSignupTemplateDocumentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Seven lookups run in this order; with etExpiryDate and rvImages both absent, only
      // etExpiryDate is reported because the block is left at the first miss.
      id = R.id.etExpiryDate;
      MaterialEditText etExpiryDate = ViewBindings.findChildViewById(rootView, id);
      if (etExpiryDate == null) {
        break missingId;
      }

      id = R.id.llExpiryDate;
      LinearLayout llExpiryDate = ViewBindings.findChildViewById(rootView, id);
      if (llExpiryDate == null) {
        break missingId;
      }

      id = R.id.llImages;
      LinearLayout llImages = ViewBindings.findChildViewById(rootView, id);
      if (llImages == null) {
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

      id = R.id.vDocumentSeparator;
      // Last lookup, reached only when the six views before it were all found.
      View vDocumentSeparator = ViewBindings.findChildViewById(rootView, id);
      if (vDocumentSeparator == null) {
        break missingId;
      }

      // Requires the inflated root to be a LinearLayout; another root type throws
      // ClassCastException.
      return new LayoutSignupTemplateDocumentBinding((LinearLayout) rootView, etExpiryDate,
          llExpiryDate, llImages, rlAddImages, rvImages, tvCustomFieldLabel, vDocumentSeparator);
    }
    // id is the one whose lookup returned null, turned into its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
