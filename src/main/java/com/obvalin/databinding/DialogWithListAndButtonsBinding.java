/*
 * Binds the dialog_with_list_and_buttons layout to typed fields named after its snake_case ids.
 * The layout is a FrameLayout root containing a header, a RecyclerView list and a button row with
 * OK and cancel. Both inflate overloads create the tree and pass its root to bind, and bind may
 * also be given an existing view. Each lookup must succeed before the next one runs, and the
 * holder is created only when all five views are found.
 */
package com.obvalin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvalin.R;

public final class DialogWithListAndButtonsBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, whose covariant FrameLayout return type saves
   * callers a cast.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button dialogButtonsBtnCancel;

  @NonNull
  public final Button dialogButtonsBtnOk;

  @NonNull
  public final LinearLayout dialogButtonsLlButtons;

  @NonNull
  public final RecyclerView dialogButtonsRvList;

  @NonNull
  public final TextView dialogButtonsTvHeader;

  private DialogWithListAndButtonsBinding(@NonNull FrameLayout rootView,
      @NonNull Button dialogButtonsBtnCancel, @NonNull Button dialogButtonsBtnOk,
      @NonNull LinearLayout dialogButtonsLlButtons, @NonNull RecyclerView dialogButtonsRvList,
      @NonNull TextView dialogButtonsTvHeader) {
    this.rootView = rootView;
    this.dialogButtonsBtnCancel = dialogButtonsBtnCancel;
    this.dialogButtonsBtnOk = dialogButtonsBtnOk;
    this.dialogButtonsLlButtons = dialogButtonsLlButtons;
    this.dialogButtonsRvList = dialogButtonsRvList;
    this.dialogButtonsTvHeader = dialogButtonsTvHeader;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWithListAndButtonsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWithListAndButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent here while keeping attach false lets the root's layout attributes be resolved
    // against that container without adding the root to it yet.
    View root = inflater.inflate(R.layout.dialog_with_list_and_buttons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWithListAndButtonsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Field names are camel-cased forms of the ids; for example, dialog_buttons_rv_list maps to
    // dialogButtonsRvList. The lookups below therefore follow the id names, not the field names.
    missingId: {
      id = R.id.dialog_buttons_btn_cancel;
      Button dialogButtonsBtnCancel = ViewBindings.findChildViewById(rootView, id);
      if (dialogButtonsBtnCancel == null) {
        break missingId;
      }

      id = R.id.dialog_buttons_btn_ok;
      Button dialogButtonsBtnOk = ViewBindings.findChildViewById(rootView, id);
      if (dialogButtonsBtnOk == null) {
        break missingId;
      }

      id = R.id.dialog_buttons_ll_buttons;
      LinearLayout dialogButtonsLlButtons = ViewBindings.findChildViewById(rootView, id);
      if (dialogButtonsLlButtons == null) {
        break missingId;
      }

      id = R.id.dialog_buttons_rv_list;
      RecyclerView dialogButtonsRvList = ViewBindings.findChildViewById(rootView, id);
      if (dialogButtonsRvList == null) {
        break missingId;
      }

      id = R.id.dialog_buttons_tv_header;
      TextView dialogButtonsTvHeader = ViewBindings.findChildViewById(rootView, id);
      if (dialogButtonsTvHeader == null) {
        break missingId;
      }

      // The root cast requires the bound view to be a FrameLayout. Passing a child view of the
      // layout instead fails with ClassCastException, or fails earlier with the missing-id
      // exception if its ids are not beneath it.
      return new DialogWithListAndButtonsBinding((FrameLayout) rootView, dialogButtonsBtnCancel,
          dialogButtonsBtnOk, dialogButtonsLlButtons, dialogButtonsRvList, dialogButtonsTvHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
