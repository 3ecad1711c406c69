/*
 * Collects direct references to the views of the layout_home_filter layout: the search field, the
 * apply button, the close, clear and arrow controls, and the sorting and status sections. Both
 * inflate overloads end in bind, and bind is the only caller of the private constructor. bind
 * looks up each required id under the root and stops at the first one that is absent, throwing
 * with that id's name. When every id is found, it passes all the views to the constructor in one
 * call. The two included sections are wrapped in their own bindings, so their children are reached
 * through vSorting and vStatus.
 */
package com.obvalin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvalin.R;

/**
 * Every field is final and set once in the constructor, so a binding always points at the same
 * view tree it was built from.
 */
public final class LayoutHomeFilterBinding implements ViewBinding {
  /**
   * This is the same object as llFilter: bind casts the root once for each field, so getRoot() and
   * llFilter return one RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnApplyFilter;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final LinearLayout llCloseFilters;

  /**
   * Not found by id: bind takes this from the inflated root itself, so it can never be missing,
   * only of the wrong type.
   */
  @NonNull
  public final RelativeLayout llFilter;

  @NonNull
  public final LinearLayout llSearchFilter;

  @NonNull
  public final LinearLayout llSortingBar;

  @NonNull
  public final LinearLayout llStatusBar;

  @NonNull
  public final LinearLayout llTemplateHeader;

  @NonNull
  public final LinearLayout llTemplateParent;

  @NonNull
  public final RelativeLayout rlClearKeyword;

  @NonNull
  public final RelativeLayout rlClearSorting;

  @NonNull
  public final RelativeLayout rlClearStatus;

  @NonNull
  public final RelativeLayout rlClearTemplate;

  @NonNull
  public final RelativeLayout rlSortingArrow;

  @NonNull
  public final RelativeLayout rlStatusArrow;

  @NonNull
  public final RelativeLayout rlTemplateArrow;

  @NonNull
  public final ScrollView svFilter;

  @NonNull
  public final TextView tvClear;

  @NonNull
  public final TextView tvClearSorting;

  @NonNull
  public final TextView tvClearTemplate;

  @NonNull
  public final TextView tvFilterTaskBy;

  @NonNull
  public final TextView tvSorting;

  @NonNull
  public final TextView tvStatusLabel;

  @NonNull
  public final TextView tvTemplate;

  /**
   * Holds a nested binding built from the view with id vSorting, not that view itself; the
   * section's own children are reached through this object.
   */
  @NonNull
  public final SortingBinding vSorting;

  @NonNull
  public final View vSortingDivider;

  /**
   * Like vSorting, this is a nested binding for an included section rather than a plain view.
   */
  @NonNull
  public final StatusBinding vStatus;

  /**
   * Private, so instances come only from bind, after every argument has been found. The parameter
   * order must match the argument list at the end of bind.
   */
  private LayoutHomeFilterBinding(@NonNull RelativeLayout rootView, @NonNull Button btnApplyFilter,
      @NonNull EditText etSearch, @NonNull LinearLayout llCloseFilters,
      @NonNull RelativeLayout llFilter, @NonNull LinearLayout llSearchFilter,
      @NonNull LinearLayout llSortingBar, @NonNull LinearLayout llStatusBar,
      @NonNull LinearLayout llTemplateHeader, @NonNull LinearLayout llTemplateParent,
      @NonNull RelativeLayout rlClearKeyword, @NonNull RelativeLayout rlClearSorting,
      @NonNull RelativeLayout rlClearStatus, @NonNull RelativeLayout rlClearTemplate,
      @NonNull RelativeLayout rlSortingArrow, @NonNull RelativeLayout rlStatusArrow,
      @NonNull RelativeLayout rlTemplateArrow, @NonNull ScrollView svFilter, @NonNull TextView tvClear,
      @NonNull TextView tvClearSorting, @NonNull TextView tvClearTemplate,
      @NonNull TextView tvFilterTaskBy, @NonNull TextView tvSorting, @NonNull TextView tvStatusLabel,
      @NonNull TextView tvTemplate, @NonNull SortingBinding vSorting, @NonNull View vSortingDivider,
      @NonNull StatusBinding vStatus) {
    this.rootView = rootView;
    this.btnApplyFilter = btnApplyFilter;
    this.etSearch = etSearch;
    this.llCloseFilters = llCloseFilters;
    this.llFilter = llFilter;
    this.llSearchFilter = llSearchFilter;
    this.llSortingBar = llSortingBar;
    this.llStatusBar = llStatusBar;
    this.llTemplateHeader = llTemplateHeader;
    this.llTemplateParent = llTemplateParent;
    this.rlClearKeyword = rlClearKeyword;
    this.rlClearSorting = rlClearSorting;
    this.rlClearStatus = rlClearStatus;
    this.rlClearTemplate = rlClearTemplate;
    this.rlSortingArrow = rlSortingArrow;
    this.rlStatusArrow = rlStatusArrow;
    this.rlTemplateArrow = rlTemplateArrow;
    this.svFilter = svFilter;
    this.tvClear = tvClear;
    this.tvClearSorting = tvClearSorting;
    this.tvClearTemplate = tvClearTemplate;
    this.tvFilterTaskBy = tvFilterTaskBy;
    this.tvSorting = tvSorting;
    this.tvStatusLabel = tvStatusLabel;
    this.tvTemplate = tvTemplate;
    this.vSorting = vSorting;
    this.vSortingDivider = vSortingDivider;
    this.vStatus = vStatus;
  }

  /**
   * The narrower RelativeLayout return type is allowed because ViewBinding.getRoot() is declared
   * to return View.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's own layout_ attributes produce no LayoutParams and the
   * root is left unattached for the caller to place.
   */
  @NonNull
  public static LayoutHomeFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When parent is given, LayoutInflater uses it to build matching LayoutParams for the root, but
   * attachment is always false at that call. With true, LayoutInflater would return the parent
   * instead of the inflated root, and bind needs the root.
   */
  @NonNull
  public static LayoutHomeFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_home_filter, parent, false);
    // The parent is dereferenced here, so a non-null parent must be passed whenever attachToParent
    // is true.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the view has been added, so if a view is missing the exception is thrown
    // with the root already inside parent.
    return bind(root);
  }

  /**
   * Ids are checked in a fixed order and only the first absent one is reported. If both etSearch
   * and tvClear are missing, the message names etSearch because its lookup runs earlier. A view
   * found with the right id but a different class fails with ClassCastException at its assignment,
   * not with the missing-view message.
   */
  @NonNull
  public static LayoutHomeFilterBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its ID, which is reported below.
    int id;
    // Any break skips the return at the end of this block and falls through to the error path. A
    // complete pass returns from inside the block, so the code after it runs only on failure.
    missingId: {
      id = R.id.btnApplyFilter;
      // ViewBindings.findChildViewById looks for the id among the views below rootView.
      Button btnApplyFilter = ViewBindings.findChildViewById(rootView, id);
      if (btnApplyFilter == null) {
        break missingId;
      }

      id = R.id.etSearch;
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.llCloseFilters;
      LinearLayout llCloseFilters = ViewBindings.findChildViewById(rootView, id);
      if (llCloseFilters == null) {
        break missingId;
      }

      // The root is cast here instead of being looked up, so no break is possible at this step. A
      // root of another type throws ClassCastException.
      RelativeLayout llFilter = (RelativeLayout) rootView;

      id = R.id.llSearchFilter;
      LinearLayout llSearchFilter = ViewBindings.findChildViewById(rootView, id);
      if (llSearchFilter == null) {
        break missingId;
      }

      id = R.id.llSortingBar;
      LinearLayout llSortingBar = ViewBindings.findChildViewById(rootView, id);
      if (llSortingBar == null) {
        break missingId;
      }

      id = R.id.llStatusBar;
      LinearLayout llStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (llStatusBar == null) {
        break missingId;
      }

      id = R.id.llTemplateHeader;
      LinearLayout llTemplateHeader = ViewBindings.findChildViewById(rootView, id);
      if (llTemplateHeader == null) {
        break missingId;
      }

      id = R.id.llTemplateParent;
      LinearLayout llTemplateParent = ViewBindings.findChildViewById(rootView, id);
      if (llTemplateParent == null) {
        break missingId;
      }

      id = R.id.rlClearKeyword;
      RelativeLayout rlClearKeyword = ViewBindings.findChildViewById(rootView, id);
      if (rlClearKeyword == null) {
        break missingId;
      }

      id = R.id.rlClearSorting;
      RelativeLayout rlClearSorting = ViewBindings.findChildViewById(rootView, id);
      if (rlClearSorting == null) {
        break missingId;
      }

      id = R.id.rlClearStatus;
      RelativeLayout rlClearStatus = ViewBindings.findChildViewById(rootView, id);
      if (rlClearStatus == null) {
        break missingId;
      }

      id = R.id.rlClearTemplate;
      RelativeLayout rlClearTemplate = ViewBindings.findChildViewById(rootView, id);
      if (rlClearTemplate == null) {
        break missingId;
      }

      id = R.id.rlSortingArrow;
      RelativeLayout rlSortingArrow = ViewBindings.findChildViewById(rootView, id);
      if (rlSortingArrow == null) {
        break missingId;
      }

      id = R.id.rlStatusArrow;
      RelativeLayout rlStatusArrow = ViewBindings.findChildViewById(rootView, id);
      if (rlStatusArrow == null) {
        break missingId;
      }

      id = R.id.rlTemplateArrow;
      RelativeLayout rlTemplateArrow = ViewBindings.findChildViewById(rootView, id);
      if (rlTemplateArrow == null) {
        break missingId;
      }

      id = R.id.svFilter;
      ScrollView svFilter = ViewBindings.findChildViewById(rootView, id);
      if (svFilter == null) {
        break missingId;
      }

      id = R.id.tvClear;
      TextView tvClear = ViewBindings.findChildViewById(rootView, id);
      if (tvClear == null) {
        break missingId;
      }

      id = R.id.tvClearSorting;
      TextView tvClearSorting = ViewBindings.findChildViewById(rootView, id);
      if (tvClearSorting == null) {
        break missingId;
      }

      id = R.id.tvClearTemplate;
      TextView tvClearTemplate = ViewBindings.findChildViewById(rootView, id);
      if (tvClearTemplate == null) {
        break missingId;
      }

      id = R.id.tvFilterTaskBy;
      TextView tvFilterTaskBy = ViewBindings.findChildViewById(rootView, id);
      if (tvFilterTaskBy == null) {
        break missingId;
      }

      id = R.id.tvSorting;
      TextView tvSorting = ViewBindings.findChildViewById(rootView, id);
      if (tvSorting == null) {
        break missingId;
      }

      id = R.id.tvStatusLabel;
      TextView tvStatusLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusLabel == null) {
        break missingId;
      }

      id = R.id.tvTemplate;
      TextView tvTemplate = ViewBindings.findChildViewById(rootView, id);
      if (tvTemplate == null) {
        break missingId;
      }

      id = R.id.vSorting;
      View vSorting = ViewBindings.findChildViewById(rootView, id);
      if (vSorting == null) {
        break missingId;
      }
      // The included section is found as a plain View and handed to SortingBinding.bind, which
      // resolves its inner views. The null check above means this call only ever receives a found
      // view.
      SortingBinding binding_vSorting = SortingBinding.bind(vSorting);

      id = R.id.vSortingDivider;
      View vSortingDivider = ViewBindings.findChildViewById(rootView, id);
      if (vSortingDivider == null) {
        break missingId;
      }

      id = R.id.vStatus;
      View vStatus = ViewBindings.findChildViewById(rootView, id);
      if (vStatus == null) {
        break missingId;
      }
      // Built last, after every other lookup has passed, so a failure inside the status section is
      // only reached when the outer layout is complete.
      StatusBinding binding_vStatus = StatusBinding.bind(vStatus);

      // Arguments are positional and many share a type, so swapping two LinearLayouts or two
      // RelativeLayouts would still compile. Keep this order identical to the constructor's
      // parameter list.
      return new LayoutHomeFilterBinding((RelativeLayout) rootView, btnApplyFilter, etSearch,
          llCloseFilters, llFilter, llSearchFilter, llSortingBar, llStatusBar, llTemplateHeader,
          llTemplateParent, rlClearKeyword, rlClearSorting, rlClearStatus, rlClearTemplate,
          rlSortingArrow, rlStatusArrow, rlTemplateArrow, svFilter, tvClear, tvClearSorting,
          tvClearTemplate, tvFilterTaskBy, tvSorting, tvStatusLabel, tvTemplate, binding_vSorting,
          vSortingDivider, binding_vStatus);
    }
    // id still holds the lookup that failed, so the message names that view, e.g.
    // "com.obvalin:id/etSearch".
    String missingId = rootView.getResources().getResourceName(id);
    // A missing id is reported as a NullPointerException that carries the resource name, so the
    // failure shows here at bind time instead of at a later null dereference.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
