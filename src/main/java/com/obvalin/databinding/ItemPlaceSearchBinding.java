/*
 * Binds the item_place_search layout, whose LinearLayout root is exposed both through getRoot and
 * as llPlaceParent, together with one AppCompatTextView child. inflate builds the tree, and bind
 * resolves the text view, throwing with its resource name if it is absent.
 */
package com.obvalin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvalin.R;

public final class ItemPlaceSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the same view as rootView, not to a child.
   */
  @NonNull
  public final LinearLayout llPlaceParent;

  @NonNull
  public final AppCompatTextView tvAddressDescription;

  private ItemPlaceSearchBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llPlaceParent, @NonNull AppCompatTextView tvAddressDescription) {
    this.rootView = rootView;
    this.llPlaceParent = llPlaceParent;
    this.tvAddressDescription = tvAddressDescription;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPlaceSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPlaceSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_place_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPlaceSearchBinding bind(@NonNull View rootView) {
    // llPlaceParent is taken from the root itself rather than searched for, since
    // ViewBindings.findChildViewById looks only beneath the root. This cast fails if the root is
    // not a LinearLayout.
    LinearLayout llPlaceParent = (LinearLayout) rootView;

    int id;
    missingId: {
      id = R.id.tvAddressDescription;
      // The only lookup; on null, id keeps R.id.tvAddressDescription for the message.
      AppCompatTextView tvAddressDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvAddressDescription == null) {
        break missingId;
      }

      return new ItemPlaceSearchBinding((LinearLayout) rootView, llPlaceParent,
          tvAddressDescription);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
