/*
 * Binds the activity_search_template layout: a back area, a RecyclerView and an AppCompat
 * SearchView, all held with the LinearLayout root. The inflate overloads create the tree and pass
 * it to bind. bind looks up the three children in order and throws with the first missing ID's
 * name rather than returning a partial binding.
 */
package com.obvalin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvalin.R;

public final class ActivitySearchTemplateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llBack;

  @NonNull
  public final RecyclerView rvTemplate;

  /**
   * This is androidx.appcompat.widget.SearchView, not android.widget.SearchView. The layout must
   * use the AppCompat class or the typed lookup in bind fails with ClassCastException.
   */
  @NonNull
  public final SearchView searchView;

  private ActivitySearchTemplateBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llBack, @NonNull RecyclerView rvTemplate,
      @NonNull SearchView searchView) {
    this.rootView = rootView;
    this.llBack = llBack;
    this.rvTemplate = rvTemplate;
    this.searchView = searchView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchTemplateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching the view; a non-null parent only supplies
    // layout parameters. A true attachToParent then adds the view manually and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_search_template, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchTemplateBinding bind(@NonNull View rootView) {
    int id;
    // Example: if llBack and rvTemplate exist but searchView does not, the break leaves id as
    // R.id.searchView, and that name is what the exception below reports.
    missingId: {
      id = R.id.llBack;
      LinearLayout llBack = ViewBindings.findChildViewById(rootView, id);
      if (llBack == null) {
        break missingId;
      }

      id = R.id.rvTemplate;
      RecyclerView rvTemplate = ViewBindings.findChildViewById(rootView, id);
      if (rvTemplate == null) {
        break missingId;
      }

      id = R.id.searchView;
      SearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      // The root cast runs only after all three children are found, so a non-LinearLayout root
      // fails here rather than at the first lookup.
      return new ActivitySearchTemplateBinding((LinearLayout) rootView, llBack, rvTemplate,
          searchView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
