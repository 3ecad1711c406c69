/*
 * Holds the views of the layout_language layout: a RecyclerView, a TextView and a divider view
 * under a RelativeLayout root. inflate creates the tree and hands its root to bind. bind resolves
 * the three ids and returns a binding only when all of them are present.
 */
package com.obvalin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvalin.R;

public final class LayoutLanguageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Only the reference is held. Neither an adapter nor a layout manager is set here, so the caller
   * must supply them before the list shows any items.
   */
  @NonNull
  public final RecyclerView rvLanguage;

  @NonNull
  public final TextView tvChooseLanguage;

  @NonNull
  public final View vLine;

  private LayoutLanguageBinding(@NonNull RelativeLayout rootView, @NonNull RecyclerView rvLanguage,
      @NonNull TextView tvChooseLanguage, @NonNull View vLine) {
    this.rootView = rootView;
    this.rvLanguage = rvLanguage;
    this.tvChooseLanguage = tvChooseLanguage;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that bind receives the layout's own root; parent, if given, only
    // shapes that root's LayoutParams.
    View root = inflater.inflate(R.layout.layout_language, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks rvLanguage, then tvChooseLanguage, then vLine. The first absent id ends the block, so
   * any later ids are not looked up at all.
   */
  @NonNull
  public static LayoutLanguageBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its ID, which is reported below.
    int id;
    missingId: {
      id = R.id.rvLanguage;
      RecyclerView rvLanguage = ViewBindings.findChildViewById(rootView, id);
      if (rvLanguage == null) {
        break missingId;
      }

      id = R.id.tvChooseLanguage;
      TextView tvChooseLanguage = ViewBindings.findChildViewById(rootView, id);
      if (tvChooseLanguage == null) {
        break missingId;
      }

      id = R.id.vLine;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      return new LayoutLanguageBinding((RelativeLayout) rootView, rvLanguage, tvChooseLanguage,
          vLine);
    }
    // id names the lookup that failed, e.g. "com.obvalin:id/vLine" when only the divider is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
