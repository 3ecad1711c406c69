/*
 * Wraps the view tree of R.layout.layout_meal_earning in an object whose public fields point at
 * three text views and one divider view found inside it. Both inflate overloads create the tree
 * and pass its root to bind. bind resolves every field by ID before the private constructor runs,
 * so a returned binding never holds a null field.
 */
package com.obvalin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvalin.R;

public final class LayoutMealEarningBinding implements ViewBinding {
    private final RelativeLayout rootView;
    public final TextView dateTV;
    public final TextView earningTV;
    public final TextView numberOfMealsTV;
    public final View vDivider;

    private LayoutMealEarningBinding(RelativeLayout rootView, TextView dateTV, TextView earningTV, TextView numberOfMealsTV, View vDivider) {
        this.rootView = rootView;
        this.dateTV = dateTV;
        this.earningTV = earningTV;
        this.numberOfMealsTV = numberOfMealsTV;
        this.vDivider = vDivider;
    }

    @Override // androidx.viewbinding.ViewBinding
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    public static LayoutMealEarningBinding inflate(LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a container and is left
        // unattached.
        return inflate(inflater, null, false);
    }

    public static LayoutMealEarningBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing parent with false lets the parent supply layout params without attaching the
        // root. The addView below does the attaching, and it throws a NullPointerException if
        // attachToParent is true and parent is null.
        View root = inflater.inflate(R.layout.layout_meal_earning, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static LayoutMealEarningBinding bind(View rootView) {
        String missingId;
        // i is reassigned before each lookup, so when a lookup returns null the nested checks fall
        // through with i holding that view's ID.
        int i = R.id.dateTV;
        TextView dateTV = (TextView) ViewBindings.findChildViewById(rootView, R.id.dateTV);
        if (dateTV != null) {
            i = R.id.earningTV;
            TextView earningTV = (TextView) ViewBindings.findChildViewById(rootView, R.id.earningTV);
            if (earningTV != null) {
                i = R.id.numberOfMealsTV;
                TextView numberOfMealsTV = (TextView) ViewBindings.findChildViewById(rootView, R.id.numberOfMealsTV);
                if (numberOfMealsTV != null) {
                    i = R.id.vDivider;
                    View vDivider = ViewBindings.findChildViewById(rootView, R.id.vDivider);
                    if (vDivider != null) {
                        return new LayoutMealEarningBinding((RelativeLayout) rootView, dateTV, earningTV, numberOfMealsTV, vDivider);
                    }
                }
            }
        }
        // Example: if dateTV is found but earningTV is not, i is R.id.earningTV and the message
        // ends with its full name in package:id/earningTV form; the views after it are never
        // looked up.
        missingId = rootView.getResources().getResourceName(i);
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(missingId));
        throw nullPointerException;
    }
}
