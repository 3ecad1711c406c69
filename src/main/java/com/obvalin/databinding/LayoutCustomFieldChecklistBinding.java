/*
 * Binds the checklist custom-field layout, whose LinearLayout root must contain the four required
 * children looked up in bind. Callers either inflate the layout through one of the inflate
 * methods, which end in bind, or call bind on a tree they already have. Both paths return a holder
 * whose fields are fixed at construction, or throw if a child is missing.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvalin.R;

public final class LayoutCustomFieldChecklistBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llRequired;

  @NonNull
  public final RelativeLayout rlCheckList;

  @NonNull
  public final TextView tvCustomFieldLabel;

  @NonNull
  public final TextView tvRequired;

  private LayoutCustomFieldChecklistBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llRequired, @NonNull RelativeLayout rlCheckList,
      @NonNull TextView tvCustomFieldLabel, @NonNull TextView tvRequired) {
    // Fields are final and set once, so the holder keeps pointing at these same views even if the
    // tree is later changed.
    this.rootView = rootView;
    this.llRequired = llRequired;
    this.rlCheckList = rlCheckList;
    this.tvCustomFieldLabel = tvCustomFieldLabel;
    this.tvRequired = tvRequired;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCustomFieldChecklistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCustomFieldChecklistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // R.layout.layout_custom_field_checklist is the only layout this class inflates, and bind
    // checks for the ids that layout is expected to hold.
    View root = inflater.inflate(R.layout.layout_custom_field_checklist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCustomFieldChecklistBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Lookups go llRequired, rlCheckList, tvCustomFieldLabel, tvRequired, and the first null jumps
    // to the throw below.
    missingId: {
      id = R.id.llRequired;
      LinearLayout llRequired = ViewBindings.findChildViewById(rootView, id);
      if (llRequired == null) {
        break missingId;
      }

      id = R.id.rlCheckList;
      RelativeLayout rlCheckList = ViewBindings.findChildViewById(rootView, id);
      if (rlCheckList == null) {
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

      return new LayoutCustomFieldChecklistBinding((LinearLayout) rootView, llRequired, rlCheckList,
          tvCustomFieldLabel, tvRequired);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix followed by the resource name, so it identifies the absent
    // view without opening the layout file.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
