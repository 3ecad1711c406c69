/*
 * Binds the views of the place search screen's layout to typed, final fields so callers avoid
 * repeated lookups by ID. Both inflate overloads inflate the layout without attaching it,
 * optionally add it to a parent, and then hand the root to bind. bind finds each of ten child
 * views by ID and, only when every one is found, calls the private constructor, so instances can
 * come only from bind. If any view is missing, it throws instead of returning a partial binding.
 */
package com.obvalin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvalin.R;

public final class ActivityPlaceSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatEditText etSearch;

  @NonNull
  public final AppCompatImageButton ivDelete;

  @NonNull
  public final LinearLayout llAddressListParent;

  @NonNull
  public final LinearLayout llBack;

  @NonNull
  public final LinearLayout llSearch;

  @NonNull
  public final RelativeLayout rlActionBar;

  @NonNull
  public final RelativeLayout rlNoSearchResult;

  @NonNull
  public final RecyclerView rvSearchList;

  @NonNull
  public final TextView tvNoSearchResults;

  @NonNull
  public final View vLogoSeperator;

  /**
   * Only reached after bind has found every view, so the NonNull field annotations hold for any
   * instance.
   */
  private ActivityPlaceSearchBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatEditText etSearch, @NonNull AppCompatImageButton ivDelete,
      @NonNull LinearLayout llAddressListParent, @NonNull LinearLayout llBack,
      @NonNull LinearLayout llSearch, @NonNull RelativeLayout rlActionBar,
      @NonNull RelativeLayout rlNoSearchResult, @NonNull RecyclerView rvSearchList,
      @NonNull TextView tvNoSearchResults, @NonNull View vLogoSeperator) {
    this.rootView = rootView;
    this.etSearch = etSearch;
    this.ivDelete = ivDelete;
    this.llAddressListParent = llAddressListParent;
    this.llBack = llBack;
    this.llSearch = llSearch;
    this.rlActionBar = rlActionBar;
    this.rlNoSearchResult = rlNoSearchResult;
    this.rvSearchList = rvSearchList;
    this.tvNoSearchResults = tvNoSearchResults;
    this.vLogoSeperator = vLogoSeperator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPlaceSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater cannot resolve the root's layout parameters against a
    // container, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPlaceSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so that attaching happens only through the
    // explicit addView below. If attachToParent is true, parent must be non-null, or addView
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_place_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Lookup failures surface here as exceptions from bind, after the view may already have been
    // added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityPlaceSearchBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's resource ID.
    int id;
    // The lookup order decides which ID the error reports: if both etSearch and rvSearchList are
    // absent, the message names etSearch, because the first failure breaks out.
    missingId: {
      id = R.id.etSearch;
      AppCompatEditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.ivDelete;
      AppCompatImageButton ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.llAddressListParent;
      LinearLayout llAddressListParent = ViewBindings.findChildViewById(rootView, id);
      if (llAddressListParent == null) {
        break missingId;
      }

      id = R.id.llBack;
      LinearLayout llBack = ViewBindings.findChildViewById(rootView, id);
      if (llBack == null) {
        break missingId;
      }

      id = R.id.llSearch;
      LinearLayout llSearch = ViewBindings.findChildViewById(rootView, id);
      if (llSearch == null) {
        break missingId;
      }

      id = R.id.rlActionBar;
      RelativeLayout rlActionBar = ViewBindings.findChildViewById(rootView, id);
      if (rlActionBar == null) {
        break missingId;
      }

      id = R.id.rlNoSearchResult;
      RelativeLayout rlNoSearchResult = ViewBindings.findChildViewById(rootView, id);
      if (rlNoSearchResult == null) {
        break missingId;
      }

      id = R.id.rvSearchList;
      RecyclerView rvSearchList = ViewBindings.findChildViewById(rootView, id);
      if (rvSearchList == null) {
        break missingId;
      }

      id = R.id.tvNoSearchResults;
      TextView tvNoSearchResults = ViewBindings.findChildViewById(rootView, id);
      if (tvNoSearchResults == null) {
        break missingId;
      }

      id = R.id.vLogoSeperator;
      View vLogoSeperator = ViewBindings.findChildViewById(rootView, id);
      if (vLogoSeperator == null) {
        break missingId;
      }

      // The cast happens only after all ten lookups succeed, so a missing child view is reported
      // before a wrong root type.
      return new ActivityPlaceSearchBinding((LinearLayout) rootView, etSearch, ivDelete,
          llAddressListParent, llBack, llSearch, rlActionBar, rlNoSearchResult, rvSearchList,
          tvNoSearchResults, vLogoSeperator);
    }
    // getResourceName turns the numeric ID into its full resource name, of the form
    // package:id/entry, which makes the error message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
