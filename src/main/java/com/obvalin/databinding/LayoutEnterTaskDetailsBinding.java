/*
 * Binds the task-details entry layout to typed fields: a RelativeLayout root holding a save
 * button, several MaterialEditText inputs and the LinearLayout and RelativeLayout containers
 * around them. Both inflate overloads build the view tree and pass its root to bind, which looks
 * up every required child by id and only then calls the private constructor. A binding therefore
 * exists only when all thirteen child views were found; otherwise bind throws before any instance
 * is made.
 */
package com.obvalin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvalin.R;
import com.obvalin.plugin.MaterialEditText;

public final class LayoutEnterTaskDetailsBinding implements ViewBinding {
  /**
   * Top-level RelativeLayout of the inflated tree, returned by getRoot; unlike the public fields
   * it is not looked up by id but is the view handed to bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public field is assigned once in the constructor from a view that bind has already found,
   * so none of them is null on a constructed binding.
   */
  @NonNull
  public final Button btnSaveDetails;

  @NonNull
  public final MaterialEditText etTemplate;

  @NonNull
  public final LinearLayout llAddress;

  @NonNull
  public final LinearLayout llEndTime;

  @NonNull
  public final LinearLayout llStartTime;

  @NonNull
  public final MaterialEditText metAddress;

  @NonNull
  public final MaterialEditText metDate;

  @NonNull
  public final MaterialEditText metDescription;

  @NonNull
  public final MaterialEditText metEmail;

  @NonNull
  public final MaterialEditText metEndTime;

  @NonNull
  public final MaterialEditText metPhone;

  @NonNull
  public final MaterialEditText metUserName;

  @NonNull
  public final RelativeLayout relTemplateParent;

  /**
   * Private so the only way in is bind, which guarantees every argument was found before this
   * runs.
   */
  private LayoutEnterTaskDetailsBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnSaveDetails, @NonNull MaterialEditText etTemplate,
      @NonNull LinearLayout llAddress, @NonNull LinearLayout llEndTime,
      @NonNull LinearLayout llStartTime, @NonNull MaterialEditText metAddress,
      @NonNull MaterialEditText metDate, @NonNull MaterialEditText metDescription,
      @NonNull MaterialEditText metEmail, @NonNull MaterialEditText metEndTime,
      @NonNull MaterialEditText metPhone, @NonNull MaterialEditText metUserName,
      @NonNull RelativeLayout relTemplateParent) {
    this.rootView = rootView;
    this.btnSaveDetails = btnSaveDetails;
    this.etTemplate = etTemplate;
    this.llAddress = llAddress;
    this.llEndTime = llEndTime;
    this.llStartTime = llStartTime;
    this.metAddress = metAddress;
    this.metDate = metDate;
    this.metDescription = metDescription;
    this.metEmail = metEmail;
    this.metEndTime = metEndTime;
    this.metPhone = metPhone;
    this.metUserName = metUserName;
    this.relTemplateParent = relTemplateParent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEnterTaskDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and false, so the view is inflated without parent layout params and left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEnterTaskDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false, so the inflater returns this layout's own root
    // rather than the parent; the parent, when given, is still used to build layout params, and
    // attaching is done by hand below.
    View root = inflater.inflate(R.layout.layout_enter_task_details, parent, false);
    // Passing true together with a null parent makes the addView call throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEnterTaskDetailsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each step stores the id before searching, so at a break id still names the view that failed.
    // Lookups run in the listed order, so if both metDate and metPhone are absent, the first six
    // succeed, id becomes R.id.metDate, and only metDate is reported.
    missingId: {
      id = R.id.btnSaveDetails;
      Button btnSaveDetails = ViewBindings.findChildViewById(rootView, id);
      if (btnSaveDetails == null) {
        break missingId;
      }

      id = R.id.et_template;
      MaterialEditText etTemplate = ViewBindings.findChildViewById(rootView, id);
      if (etTemplate == null) {
        break missingId;
      }

      id = R.id.llAddress;
      LinearLayout llAddress = ViewBindings.findChildViewById(rootView, id);
      if (llAddress == null) {
        break missingId;
      }

      id = R.id.llEndTime;
      LinearLayout llEndTime = ViewBindings.findChildViewById(rootView, id);
      if (llEndTime == null) {
        break missingId;
      }

      id = R.id.llStartTime;
      LinearLayout llStartTime = ViewBindings.findChildViewById(rootView, id);
      if (llStartTime == null) {
        break missingId;
      }

      id = R.id.metAddress;
      MaterialEditText metAddress = ViewBindings.findChildViewById(rootView, id);
      if (metAddress == null) {
        break missingId;
      }

      id = R.id.metDate;
      MaterialEditText metDate = ViewBindings.findChildViewById(rootView, id);
      if (metDate == null) {
        break missingId;
      }

      id = R.id.metDescription;
      MaterialEditText metDescription = ViewBindings.findChildViewById(rootView, id);
      if (metDescription == null) {
        break missingId;
      }

      id = R.id.metEmail;
      MaterialEditText metEmail = ViewBindings.findChildViewById(rootView, id);
      if (metEmail == null) {
        break missingId;
      }

      id = R.id.metEndTime;
      MaterialEditText metEndTime = ViewBindings.findChildViewById(rootView, id);
      if (metEndTime == null) {
        break missingId;
      }

      id = R.id.metPhone;
      MaterialEditText metPhone = ViewBindings.findChildViewById(rootView, id);
      if (metPhone == null) {
        break missingId;
      }

      id = R.id.metUserName;
      MaterialEditText metUserName = ViewBindings.findChildViewById(rootView, id);
      if (metUserName == null) {
        break missingId;
      }

      id = R.id.relTemplateParent;
      RelativeLayout relTemplateParent = ViewBindings.findChildViewById(rootView, id);
      if (relTemplateParent == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups returned a view; the cast throws ClassCastException
      // if the root passed in is not a RelativeLayout.
      return new LayoutEnterTaskDetailsBinding((RelativeLayout) rootView, btnSaveDetails,
          etTemplate, llAddress, llEndTime, llStartTime, metAddress, metDate, metDescription,
          metEmail, metEndTime, metPhone, metUserName, relTemplateParent);
    }
    // Turns the numeric id left by the break into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing child fails here, when the binding is made, instead of leaving a null public
    // field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
