/*
 * Binds the template_item_create_task layout, which needs only one child lookup: tvTemplate is
 * found by id, while rlParent is the root itself cast to RelativeLayout. inflate builds the tree
 * from R.layout.template_item_create_task, optionally adds it to parent, and passes it to bind.
 */
package com.obvalin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvalin.R;

public final class TemplateItemCreateTaskBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout rlParent;

  @NonNull
  public final TextView tvTemplate;

  private TemplateItemCreateTaskBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout rlParent, @NonNull TextView tvTemplate) {
    this.rootView = rootView;
    this.rlParent = rlParent;
    this.tvTemplate = tvTemplate;
  }

  @NonNull
  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TemplateItemCreateTaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TemplateItemCreateTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.template_item_create_task, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TemplateItemCreateTaskBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error below.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a RelativeLayout fails here with
      // ClassCastException even if tvTemplate is also missing; id is assigned just below, before
      // the only break that leads to reading it.
      RelativeLayout rlParent = (RelativeLayout) rootView;

      id = R.id.tvTemplate;
      TextView tvTemplate = ViewBindings.findChildViewById(rootView, id);
      if (tvTemplate == null) {
        break missingId;
      }

      // getRoot() and rlParent refer to the same view.
      return new TemplateItemCreateTaskBinding((RelativeLayout) rootView, rlParent, tvTemplate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
