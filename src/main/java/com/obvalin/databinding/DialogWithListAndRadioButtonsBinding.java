/*
 * Provides typed, final references to the six views of the dialog_with_list_and_radio_buttons
 * layout. The layout sits under a RelativeLayout root and mixes platform widgets with the app's
 * MaxRecycleView and MaterialEditText types. inflate builds the tree and defers to bind. bind
 * resolves cancel, OK, list, header, etOther and the NestedScrollView in that order and stops at
 * the first id not found, so a returned binding always has every field populated.
 */
package com.obvalin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvalin.R;
import com.obvalin.plugin.MaterialEditText;
import com.obvalin.plugin.MaxRecycleView;

public final class DialogWithListAndRadioButtonsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button dialogRadioButtonsBtnCancel;

  @NonNull
  public final Button dialogRadioButtonsBtnOk;

  /**
   * This field is declared with the app's own list type. The view in the layout with this id must
   * be that class or a subclass, or the assignment from the lookup fails.
   */
  @NonNull
  public final MaxRecycleView dialogRadioButtonsRvList;

  @NonNull
  public final TextView dialogRadioButtonsTvHeader;

  @NonNull
  public final MaterialEditText etOther;

  @NonNull
  public final NestedScrollView scrollView;

  private DialogWithListAndRadioButtonsBinding(@NonNull RelativeLayout rootView,
      @NonNull Button dialogRadioButtonsBtnCancel, @NonNull Button dialogRadioButtonsBtnOk,
      @NonNull MaxRecycleView dialogRadioButtonsRvList,
      @NonNull TextView dialogRadioButtonsTvHeader, @NonNull MaterialEditText etOther,
      @NonNull NestedScrollView scrollView) {
    this.rootView = rootView;
    this.dialogRadioButtonsBtnCancel = dialogRadioButtonsBtnCancel;
    this.dialogRadioButtonsBtnOk = dialogRadioButtonsBtnOk;
    this.dialogRadioButtonsRvList = dialogRadioButtonsRvList;
    this.dialogRadioButtonsTvHeader = dialogRadioButtonsTvHeader;
    this.etOther = etOther;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWithListAndRadioButtonsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWithListAndRadioButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached whatever attachToParent says; a true flag with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.dialog_with_list_and_radio_buttons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWithListAndRadioButtonsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Prefixed ids such as dialog_radio_buttons_btn_ok and plain ones such as etOther or
    // scrollView are looked up the same way. Each maps straight to the field with the matching
    // camel-cased name.
    missingId: {
      id = R.id.dialog_radio_buttons_btn_cancel;
      Button dialogRadioButtonsBtnCancel = ViewBindings.findChildViewById(rootView, id);
      if (dialogRadioButtonsBtnCancel == null) {
        break missingId;
      }

      id = R.id.dialog_radio_buttons_btn_ok;
      Button dialogRadioButtonsBtnOk = ViewBindings.findChildViewById(rootView, id);
      if (dialogRadioButtonsBtnOk == null) {
        break missingId;
      }

      id = R.id.dialog_radio_buttons_rv_list;
      MaxRecycleView dialogRadioButtonsRvList = ViewBindings.findChildViewById(rootView, id);
      if (dialogRadioButtonsRvList == null) {
        break missingId;
      }

      id = R.id.dialog_radio_buttons_tv_header;
      TextView dialogRadioButtonsTvHeader = ViewBindings.findChildViewById(rootView, id);
      if (dialogRadioButtonsTvHeader == null) {
        break missingId;
      }

      id = R.id.etOther;
      MaterialEditText etOther = ViewBindings.findChildViewById(rootView, id);
      if (etOther == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // Reached only after all six checks pass, so the constructor never receives null; the root
      // must be a RelativeLayout for the cast to succeed.
      return new DialogWithListAndRadioButtonsBinding((RelativeLayout) rootView,
          dialogRadioButtonsBtnCancel, dialogRadioButtonsBtnOk, dialogRadioButtonsRvList,
          dialogRadioButtonsTvHeader, etOther, scrollView);
    }
    // id still holds the last id assigned, which is the one whose lookup returned null. For
    // example, a missing scrollView gives a message ending in that view's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
