/*
 * Gives typed access to the three child views of the dialog_task_mandatory_fields layout: a
 * Button, a LinearLayout and a TextView. They are kept with the LinearLayout root in one immutable
 * object. Both inflate overloads inflate the layout and pass its root to bind. bind finds each
 * child by id and throws a NullPointerException naming the first id it cannot find.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvalin.R;

public final class DialogTaskMandatoryFieldsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnAction;

  @NonNull
  public final LinearLayout llMandatoryList;

  @NonNull
  public final TextView tvMessage;

  private DialogTaskMandatoryFieldsBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnAction, @NonNull LinearLayout llMandatoryList,
      @NonNull TextView tvMessage) {
    this.rootView = rootView;
    this.btnAction = btnAction;
    this.llMandatoryList = llMandatoryList;
    this.tvMessage = tvMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTaskMandatoryFieldsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTaskMandatoryFieldsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout's own root, which bind must
    // receive; inflating with it true would return the parent instead. When attachToParent is
    // true, parent must be non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.dialog_task_mandatory_fields, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTaskMandatoryFieldsBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block; id then names the view that was not found.
    int id;
    missingId: {
      id = R.id.btnAction;
      // btnAction is looked up first, so if it and tvMessage are both missing, the message names
      // btnAction.
      Button btnAction = ViewBindings.findChildViewById(rootView, id);
      if (btnAction == null) {
        break missingId;
      }

      id = R.id.llMandatoryList;
      LinearLayout llMandatoryList = ViewBindings.findChildViewById(rootView, id);
      if (llMandatoryList == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws a ClassCastException.
      return new DialogTaskMandatoryFieldsBinding((LinearLayout) rootView, btnAction,
          llMandatoryList, tvMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
