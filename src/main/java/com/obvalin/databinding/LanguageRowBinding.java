/*
 * Binds the language_row layout to its LinearLayout root plus a TextView and a line view found by
 * id. The inflate overloads inflate the layout and pass the root to bind. bind stores the root
 * twice, once as the private root and once as layoutLanguageRow, then requires both children or
 * throws, naming the first missing id.
 */
package com.obvalin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvalin.R;

public final class LanguageRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same object as the root view, assigned by bind without an id lookup.
   */
  @NonNull
  public final LinearLayout layoutLanguageRow;

  @NonNull
  public final TextView tvLanguage;

  @NonNull
  public final View vLine;

  private LanguageRowBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutLanguageRow, @NonNull TextView tvLanguage, @NonNull View vLine) {
    this.rootView = rootView;
    this.layoutLanguageRow = layoutLanguageRow;
    this.tvLanguage = tvLanguage;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LanguageRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Requires a non-null parent when attachToParent is true; the parent is always passed to the
   * inflater so the root gets matching layout params before any addView.
   */
  @NonNull
  public static LanguageRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.language_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LanguageRowBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // This cast happens before any lookup, so a root that is not a LinearLayout throws
      // ClassCastException without reaching the missing-id path.
      LinearLayout layoutLanguageRow = (LinearLayout) rootView;

      id = R.id.tvLanguage;
      TextView tvLanguage = ViewBindings.findChildViewById(rootView, id);
      if (tvLanguage == null) {
        break missingId;
      }

      id = R.id.vLine;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      return new LanguageRowBinding((LinearLayout) rootView, layoutLanguageRow, tvLanguage, vLine);
    }
    // Turns the id held at the break into its resource name, so a row lacking vLine throws a
    // NullPointerException whose message ends in id/vLine.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
