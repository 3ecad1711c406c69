/*
 * Holds typed references to the five child views of the dialog_terms_condition layout under a
 * LinearLayout root. Callers either inflate, which creates the layout and then calls bind, or call
 * bind on a view that is already inflated. bind looks up each required child by id and builds the
 * holder, so every public field is set once and is non-null afterwards. getRoot returns the same
 * view that was passed to bind.
 */
package com.obvalin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvalin.R;

public final class DialogTermsConditionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnAction;

  @NonNull
  public final LinearLayout llCheckbox;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final AppCompatImageView vCheckbox;

  private DialogTermsConditionBinding(@NonNull LinearLayout rootView, @NonNull Button btnAction,
      @NonNull LinearLayout llCheckbox, @NonNull TextView tvMessage, @NonNull TextView tvTitle,
      @NonNull AppCompatImageView vCheckbox) {
    this.rootView = rootView;
    this.btnAction = btnAction;
    this.llCheckbox = llCheckbox;
    this.tvMessage = tvMessage;
    this.tvTitle = tvTitle;
    this.vCheckbox = vCheckbox;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTermsConditionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTermsConditionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can work out layout params for the root. Attaching
    // is always left to the addView call below, so when attachToParent is true the parent must be
    // non-null.
    View root = inflater.inflate(R.layout.dialog_terms_condition, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTermsConditionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in field order, and each failure breaks out with id still holding the id just
    // tried. The exception below therefore names the first view not found; for example, a missing
    // tvMessage stops the search before tvTitle is looked up.
    missingId: {
      id = R.id.btnAction;
      Button btnAction = ViewBindings.findChildViewById(rootView, id);
      if (btnAction == null) {
        break missingId;
      }

      id = R.id.llCheckbox;
      LinearLayout llCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (llCheckbox == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vCheckbox;
      AppCompatImageView vCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (vCheckbox == null) {
        break missingId;
      }

      // The cast assumes the bound view is the layout's LinearLayout root; any other view type
      // throws ClassCastException here.
      return new DialogTermsConditionBinding((LinearLayout) rootView, btnAction, llCheckbox,
          tvMessage, tvTitle, vCheckbox);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
