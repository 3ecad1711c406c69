/*
 * Gives typed access to the views of the edit task layout, mostly MaterialEditText inputs plus
 * their containers, a save button and a task id label. Both inflate overloads inflate the layout
 * and then call bind. bind finds sixteen child views by id in a set order and constructs the
 * object only when all sixteen exist; otherwise it throws a NullPointerException naming the first
 * missing id. getRoot hands back the RelativeLayout at the top of the layout.
 */
package com.obvalin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvalin.R;
import com.obvalin.plugin.MaterialEditText;

public final class ActivityEditTaskBinding implements ViewBinding {
  /**
   * The layout's top view; its type means the root element of activity_edit_task must be a
   * RelativeLayout, or bind's cast fails.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnSaveDetailsEditTask;

  /**
   * Bound from the id et_templateEditTask, whose underscore part becomes camel case here; search
   * the layout under the underscore spelling.
   */
  @NonNull
  public final MaterialEditText etTemplateEditTask;

  @NonNull
  public final ImageView imgGoBack;

  @NonNull
  public final LinearLayout llAddressEditTask;

  @NonNull
  public final LinearLayout llBackEditTask;

  @NonNull
  public final LinearLayout llCustomFieldsEditTask;

  @NonNull
  public final LinearLayout llEndTimeEditTask;

  @NonNull
  public final LinearLayout llStartTimeEditTask;

  @NonNull
  public final MaterialEditText metAddressEditTask;

  @NonNull
  public final MaterialEditText metDescriptionEditTask;

  @NonNull
  public final MaterialEditText metEmailEditTask;

  @NonNull
  public final MaterialEditText metEndTimeEditTask;

  @NonNull
  public final MaterialEditText metPhoneEditTask;

  @NonNull
  public final MaterialEditText metStartTimeEditTask;

  @NonNull
  public final MaterialEditText metUserNameEditTask;

  @NonNull
  public final TextView tvTaskIdEditTask;

  /**
   * Only bind calls this, after confirming every argument is non-null.
   */
  private ActivityEditTaskBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnSaveDetailsEditTask, @NonNull MaterialEditText etTemplateEditTask,
      @NonNull ImageView imgGoBack, @NonNull LinearLayout llAddressEditTask,
      @NonNull LinearLayout llBackEditTask, @NonNull LinearLayout llCustomFieldsEditTask,
      @NonNull LinearLayout llEndTimeEditTask, @NonNull LinearLayout llStartTimeEditTask,
      @NonNull MaterialEditText metAddressEditTask,
      @NonNull MaterialEditText metDescriptionEditTask, @NonNull MaterialEditText metEmailEditTask,
      @NonNull MaterialEditText metEndTimeEditTask, @NonNull MaterialEditText metPhoneEditTask,
      @NonNull MaterialEditText metStartTimeEditTask,
      @NonNull MaterialEditText metUserNameEditTask, @NonNull TextView tvTaskIdEditTask) {
    this.rootView = rootView;
    this.btnSaveDetailsEditTask = btnSaveDetailsEditTask;
    this.etTemplateEditTask = etTemplateEditTask;
    this.imgGoBack = imgGoBack;
    this.llAddressEditTask = llAddressEditTask;
    this.llBackEditTask = llBackEditTask;
    this.llCustomFieldsEditTask = llCustomFieldsEditTask;
    this.llEndTimeEditTask = llEndTimeEditTask;
    this.llStartTimeEditTask = llStartTimeEditTask;
    this.metAddressEditTask = metAddressEditTask;
    this.metDescriptionEditTask = metDescriptionEditTask;
    this.metEmailEditTask = metEmailEditTask;
    this.metEndTimeEditTask = metEndTimeEditTask;
    this.metPhoneEditTask = metPhoneEditTask;
    this.metStartTimeEditTask = metStartTimeEditTask;
    this.metUserNameEditTask = metUserNameEditTask;
    this.tvTaskIdEditTask = tvTaskIdEditTask;
  }

  /**
   * Returns the view given to bind, typed as RelativeLayout.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, leaving the caller to place the root, as
   * setContentView does.
   */
  @NonNull
  public static ActivityEditTaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so the inflater returns the layout root that bind needs;
    // passing parent still lets the root's layout attributes be resolved against it.
    View root = inflater.inflate(R.layout.activity_edit_task, parent, false);
    // Requires a non-null parent when true; with null the addView call throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts the root of an already inflated edit task layout and searches its descendants; passing
   * some other view leads to the missing-view exception or a ClassCastException.
   */
  @NonNull
  public static ActivityEditTaskBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Checks run top to bottom and stop at the first missing view, so with both imgGoBack and
    // tvTaskIdEditTask absent the message names only imgGoBack.
    missingId: {
      id = R.id.btnSaveDetailsEditTask;
      Button btnSaveDetailsEditTask = ViewBindings.findChildViewById(rootView, id);
      if (btnSaveDetailsEditTask == null) {
        break missingId;
      }

      id = R.id.et_templateEditTask;
      MaterialEditText etTemplateEditTask = ViewBindings.findChildViewById(rootView, id);
      if (etTemplateEditTask == null) {
        break missingId;
      }

      id = R.id.imgGoBack;
      ImageView imgGoBack = ViewBindings.findChildViewById(rootView, id);
      if (imgGoBack == null) {
        break missingId;
      }

      id = R.id.llAddressEditTask;
      LinearLayout llAddressEditTask = ViewBindings.findChildViewById(rootView, id);
      if (llAddressEditTask == null) {
        break missingId;
      }

      id = R.id.llBackEditTask;
      LinearLayout llBackEditTask = ViewBindings.findChildViewById(rootView, id);
      if (llBackEditTask == null) {
        break missingId;
      }

      id = R.id.llCustomFieldsEditTask;
      LinearLayout llCustomFieldsEditTask = ViewBindings.findChildViewById(rootView, id);
      if (llCustomFieldsEditTask == null) {
        break missingId;
      }

      id = R.id.llEndTimeEditTask;
      LinearLayout llEndTimeEditTask = ViewBindings.findChildViewById(rootView, id);
      if (llEndTimeEditTask == null) {
        break missingId;
      }

      id = R.id.llStartTimeEditTask;
      LinearLayout llStartTimeEditTask = ViewBindings.findChildViewById(rootView, id);
      if (llStartTimeEditTask == null) {
        break missingId;
      }

      id = R.id.metAddressEditTask;
      MaterialEditText metAddressEditTask = ViewBindings.findChildViewById(rootView, id);
      if (metAddressEditTask == null) {
        break missingId;
      }

      id = R.id.metDescriptionEditTask;
      MaterialEditText metDescriptionEditTask = ViewBindings.findChildViewById(rootView, id);
      if (metDescriptionEditTask == null) {
        break missingId;
      }

      id = R.id.metEmailEditTask;
      MaterialEditText metEmailEditTask = ViewBindings.findChildViewById(rootView, id);
      if (metEmailEditTask == null) {
        break missingId;
      }

      id = R.id.metEndTimeEditTask;
      MaterialEditText metEndTimeEditTask = ViewBindings.findChildViewById(rootView, id);
      if (metEndTimeEditTask == null) {
        break missingId;
      }

      id = R.id.metPhoneEditTask;
      MaterialEditText metPhoneEditTask = ViewBindings.findChildViewById(rootView, id);
      if (metPhoneEditTask == null) {
        break missingId;
      }

      id = R.id.metStartTimeEditTask;
      MaterialEditText metStartTimeEditTask = ViewBindings.findChildViewById(rootView, id);
      if (metStartTimeEditTask == null) {
        break missingId;
      }

      id = R.id.metUserNameEditTask;
      MaterialEditText metUserNameEditTask = ViewBindings.findChildViewById(rootView, id);
      if (metUserNameEditTask == null) {
        break missingId;
      }

      id = R.id.tvTaskIdEditTask;
      TextView tvTaskIdEditTask = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskIdEditTask == null) {
        break missingId;
      }

      // Reached only after all sixteen lookups returned views; the root is cast here, not checked
      // earlier, so a root that is not a RelativeLayout passes the lookups and then fails.
      return new ActivityEditTaskBinding((RelativeLayout) rootView, btnSaveDetailsEditTask,
          etTemplateEditTask, imgGoBack, llAddressEditTask, llBackEditTask, llCustomFieldsEditTask,
          llEndTimeEditTask, llStartTimeEditTask, metAddressEditTask, metDescriptionEditTask,
          metEmailEditTask, metEndTimeEditTask, metPhoneEditTask, metStartTimeEditTask,
          metUserNameEditTask, tvTaskIdEditTask);
    }
    // id still holds the failed lookup's id; getResourceName turns it into a package:id/entry
    // string, which is clearer in a stack trace than the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing keeps bind and both inflate methods from returning a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
