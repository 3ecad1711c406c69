/*
 * Wraps the view tree of R.layout.layout_on_duty, a LinearLayout root containing a SwitchCompat
 * and a TextView, in an object exposing both as public fields. bind finds the two by ID, the
 * switch first, and throws an exception naming whichever is missing. The inflate overloads inflate
 * the layout and pass its root to bind.
 */
package com.obvalin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvalin.R;

public final class LayoutOnDutyBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final SwitchCompat switchFleetStatus;
    public final TextView tvSwitchOnDutyLabel;

    private LayoutOnDutyBinding(LinearLayout rootView, SwitchCompat switchFleetStatus, TextView tvSwitchOnDutyLabel) {
        this.rootView = rootView;
        this.switchFleetStatus = switchFleetStatus;
        this.tvSwitchOnDutyLabel = tvSwitchOnDutyLabel;
    }

    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static LayoutOnDutyBinding inflate(LayoutInflater inflater) {
        // No parent is given, so the root gets no container layout params and stays unattached.
        return inflate(inflater, null, false);
    }

    public static LayoutOnDutyBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Parent is used only for layout params. addView attaches the root afterwards and needs a
        // non-null parent if attachToParent is true.
        View root = inflater.inflate(R.layout.layout_on_duty, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static LayoutOnDutyBinding bind(View rootView) {
        String missingId;
        // i starts at the switch's ID, so a missing switch is reported even though no other lookup
        // has run.
        int i = R.id.switchFleetStatus;
        SwitchCompat switchFleetStatus = (SwitchCompat) ViewBindings.findChildViewById(rootView, R.id.switchFleetStatus);
        if (switchFleetStatus != null) {
            i = R.id.tvSwitchOnDutyLabel;
            TextView tvSwitchOnDutyLabel = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvSwitchOnDutyLabel);
            if (tvSwitchOnDutyLabel != null) {
                return new LayoutOnDutyBinding((LinearLayout) rootView, switchFleetStatus, tvSwitchOnDutyLabel);
            }
        }
        // Example: with the switch present but the label missing, i stays at
        // R.id.tvSwitchOnDutyLabel, so the message names that ID.
        missingId = rootView.getResources().getResourceName(i);
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(missingId));
        throw nullPointerException;
    }
}
