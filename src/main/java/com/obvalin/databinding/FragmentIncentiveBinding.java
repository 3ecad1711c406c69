/*
 * Holds final references to the ten required views of the fragment_incentive layout: four
 * LinearLayouts, five TextViews and a StepsView from the app's customseekbar package. Callers get
 * an instance from inflate, which passes the new tree to bind, or from bind on an existing tree.
 * bind checks the ten ids in field order and throws on the first one the tree lacks, so the
 * constructor only ever receives non-null views. Because the fields are final, a binding stays
 * tied to the one tree it was built from, and a re-inflated layout needs a new binding.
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
import com.obvalin.utility.customseekbar.StepsView;

public final class FragmentIncentiveBinding implements ViewBinding {
  /**
   * bind casts the passed root to LinearLayout, so the layout's top element must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView afterIncentiveTV;

  @NonNull
  public final LinearLayout afterLL;

  @NonNull
  public final TextView afterTV;

  @NonNull
  public final LinearLayout nextGoalLL;

  @NonNull
  public final TextView nextIncentive;

  @NonNull
  public final TextView nextTasks;

  @NonNull
  public final LinearLayout noPlanLL;

  @NonNull
  public final LinearLayout planLL;

  /**
   * Typed to the app's StepsView, so the layout element with this id must be that class or a
   * subclass; otherwise bind throws ClassCastException.
   */
  @NonNull
  public final StepsView stepsView;

  @NonNull
  public final TextView totalCompletedTasks;

  private FragmentIncentiveBinding(@NonNull LinearLayout rootView,
      @NonNull TextView afterIncentiveTV, @NonNull LinearLayout afterLL, @NonNull TextView afterTV,
      @NonNull LinearLayout nextGoalLL, @NonNull TextView nextIncentive,
      @NonNull TextView nextTasks, @NonNull LinearLayout noPlanLL, @NonNull LinearLayout planLL,
      @NonNull StepsView stepsView, @NonNull TextView totalCompletedTasks) {
    this.rootView = rootView;
    this.afterIncentiveTV = afterIncentiveTV;
    this.afterLL = afterLL;
    this.afterTV = afterTV;
    this.nextGoalLL = nextGoalLL;
    this.nextIncentive = nextIncentive;
    this.nextTasks = nextTasks;
    this.noPlanLL = noPlanLL;
    this.planLL = planLL;
    this.stepsView = stepsView;
    this.totalCompletedTasks = totalCompletedTasks;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentIncentiveBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment; the caller adds the returned root wherever it is
    // needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIncentiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent with attachToRoot false still lets the inflater build layout params matching
    // parent, while the add is left to the next step. When attachToParent is true, parent must not
    // be null.
    View root = inflater.inflate(R.layout.fragment_incentive, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentIncentiveBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error below.
    int id;
    // A lookup that fails skips every later lookup, so only the first absent id is ever reported
    // even if several are missing.
    missingId: {
      id = R.id.afterIncentiveTV;
      TextView afterIncentiveTV = ViewBindings.findChildViewById(rootView, id);
      if (afterIncentiveTV == null) {
        break missingId;
      }

      id = R.id.afterLL;
      LinearLayout afterLL = ViewBindings.findChildViewById(rootView, id);
      if (afterLL == null) {
        break missingId;
      }

      id = R.id.afterTV;
      TextView afterTV = ViewBindings.findChildViewById(rootView, id);
      if (afterTV == null) {
        break missingId;
      }

      id = R.id.nextGoalLL;
      LinearLayout nextGoalLL = ViewBindings.findChildViewById(rootView, id);
      if (nextGoalLL == null) {
        break missingId;
      }

      id = R.id.nextIncentive;
      TextView nextIncentive = ViewBindings.findChildViewById(rootView, id);
      if (nextIncentive == null) {
        break missingId;
      }

      id = R.id.nextTasks;
      TextView nextTasks = ViewBindings.findChildViewById(rootView, id);
      if (nextTasks == null) {
        break missingId;
      }

      id = R.id.noPlanLL;
      LinearLayout noPlanLL = ViewBindings.findChildViewById(rootView, id);
      if (noPlanLL == null) {
        break missingId;
      }

      id = R.id.planLL;
      LinearLayout planLL = ViewBindings.findChildViewById(rootView, id);
      if (planLL == null) {
        break missingId;
      }

      id = R.id.stepsView;
      // Any StepsView-compatible element with this id satisfies the check; the lookup does not
      // test the view's state.
      StepsView stepsView = ViewBindings.findChildViewById(rootView, id);
      if (stepsView == null) {
        break missingId;
      }

      id = R.id.totalCompletedTasks;
      TextView totalCompletedTasks = ViewBindings.findChildViewById(rootView, id);
      if (totalCompletedTasks == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeed; a root of another type fails this cast with
      // ClassCastException.
      return new FragmentIncentiveBinding((LinearLayout) rootView, afterIncentiveTV, afterLL,
          afterTV, nextGoalLL, nextIncentive, nextTasks, noPlanLL, planLL, stepsView,
          totalCompletedTasks);
    }
    // getResourceName turns the failing integer id into its full package:type/entry name, which
    // makes the thrown message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
