/*
 * Binds the layout_action_buttons layout to typed references for its RelativeLayout root and seven
 * children: a negative button, a progress bar, two RelativeLayout containers, two TextViews and a
 * plain View. The inflate overloads inflate the layout and pass the root to bind. bind looks up
 * each child by id in the order of the fields and returns a binding holding all seven, or throws
 * naming the first id not found. The references are final, so a binding always refers to the views
 * found when it was built.
 */
package com.obvalin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvalin.R;

public final class LayoutActionButtonsBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot; bind casts the incoming view to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnNegativeAction;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RelativeLayout rlMoreOptions;

  @NonNull
  public final RelativeLayout rlPositiveAction;

  @NonNull
  public final TextView tvLoadingText;

  @NonNull
  public final TextView tvPositiveAction;

  /**
   * Declared as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View vOverlay;

  private LayoutActionButtonsBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnNegativeAction, @NonNull ProgressBar progressBar,
      @NonNull RelativeLayout rlMoreOptions, @NonNull RelativeLayout rlPositiveAction,
      @NonNull TextView tvLoadingText, @NonNull TextView tvPositiveAction, @NonNull View vOverlay) {
    this.rootView = rootView;
    this.btnNegativeAction = btnNegativeAction;
    this.progressBar = progressBar;
    this.rlMoreOptions = rlMoreOptions;
    this.rlPositiveAction = rlPositiveAction;
    this.tvLoadingText = tvLoadingText;
    this.tvPositiveAction = tvPositiveAction;
    this.vOverlay = vOverlay;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut that inflates with no parent and does not attach the result.
   */
  @NonNull
  public static LayoutActionButtonsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true the parent must be non-null. The parent is passed to the inflater
   * with attach false so it can supply layout params, and addView attaches the root separately.
   */
  @NonNull
  public static LayoutActionButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_action_buttons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutActionButtonsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Checks run in field order; if both progressBar and vOverlay are missing, only progressBar
      // is named because the block exits at the first null.
      id = R.id.btnNegativeAction;
      Button btnNegativeAction = ViewBindings.findChildViewById(rootView, id);
      if (btnNegativeAction == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rlMoreOptions;
      RelativeLayout rlMoreOptions = ViewBindings.findChildViewById(rootView, id);
      if (rlMoreOptions == null) {
        break missingId;
      }

      id = R.id.rlPositiveAction;
      RelativeLayout rlPositiveAction = ViewBindings.findChildViewById(rootView, id);
      if (rlPositiveAction == null) {
        break missingId;
      }

      id = R.id.tvLoadingText;
      TextView tvLoadingText = ViewBindings.findChildViewById(rootView, id);
      if (tvLoadingText == null) {
        break missingId;
      }

      id = R.id.tvPositiveAction;
      TextView tvPositiveAction = ViewBindings.findChildViewById(rootView, id);
      if (tvPositiveAction == null) {
        break missingId;
      }

      id = R.id.vOverlay;
      View vOverlay = ViewBindings.findChildViewById(rootView, id);
      if (vOverlay == null) {
        break missingId;
      }

      // The root is cast only after all lookups succeed, so missing children are reported before
      // any ClassCastException from a wrong root type.
      return new LayoutActionButtonsBinding((RelativeLayout) rootView, btnNegativeAction,
          progressBar, rlMoreOptions, rlPositiveAction, tvLoadingText, tvPositiveAction, vOverlay);
    }
    // The message carries the full resource name of the missing id, of the form package:id/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
