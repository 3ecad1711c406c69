/*
 * Binds the hour_view_item_edit layout the same way HourViewItemBinding binds its layout, with a
 * LinearLayout root and one required TextView tvTime; only the inflated layout resource differs.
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

public final class HourViewItemEditBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvTime;

  private HourViewItemEditBinding(@NonNull LinearLayout rootView, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HourViewItemEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false; passing true with no parent would fail at addView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HourViewItemEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.hour_view_item_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HourViewItemEditBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // A single lookup; if tvTime is missing, break leaves id as R.id.tvTime and the message
      // names it.
      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      return new HourViewItemEditBinding((LinearLayout) rootView, tvTime);
    }
    // The thrown NullPointerException carries the resource name rather than the numeric id, so the
    // missing view can be located in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
