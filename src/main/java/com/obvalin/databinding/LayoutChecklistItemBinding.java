/*
 * Binds the checklist row layout: inflate builds it from R.layout.layout_checklist_item with a
 * RelativeLayout root, and bind finds the check box and progress bar below that root. A binding is
 * returned only when both exist; otherwise bind throws with the missing id's name.
 */
package com.obvalin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvalin.R;

public final class LayoutChecklistItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatCheckBox cbCheckListItem;

  @NonNull
  public final ProgressBar pbCheckList;

  /**
   * Private; reached only from bind after both views were found.
   */
  private LayoutChecklistItemBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatCheckBox cbCheckListItem, @NonNull ProgressBar pbCheckList) {
    this.rootView = rootView;
    this.cbCheckListItem = cbCheckListItem;
    this.pbCheckList = pbCheckList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the view given to bind, typed as RelativeLayout.
    return rootView;
  }

  @NonNull
  public static LayoutChecklistItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutChecklistItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_checklist_item, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the check box first, so if both views are missing only cbCheckListItem is named in the
   * error.
   */
  @NonNull
  public static LayoutChecklistItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.cbCheckListItem;
      AppCompatCheckBox cbCheckListItem = ViewBindings.findChildViewById(rootView, id);
      if (cbCheckListItem == null) {
        break missingId;
      }

      id = R.id.pbCheckList;
      ProgressBar pbCheckList = ViewBindings.findChildViewById(rootView, id);
      if (pbCheckList == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout fails this cast with ClassCastException after both
      // lookups pass.
      return new LayoutChecklistItemBinding((RelativeLayout) rootView, cbCheckListItem,
          pbCheckList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
