/*
 * Wraps the view tree of R.layout.layout_on_duty_no_task, exposing its SwitchCompat and TextView
 * as public fields with the LinearLayout root behind getRoot. bind resolves both by ID, switch
 * first, and either returns a binding with both set or throws. The inflate overloads inflate the
 * layout and hand the root to bind.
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

public final class LayoutOnDutyNoTaskBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final SwitchCompat switchFleetStatusNoTask;
    public final TextView tvSwitchOnDutyNoTaskLabel;

    private LayoutOnDutyNoTaskBinding(LinearLayout rootView,
                                      SwitchCompat switchFleetStatusNoTask,
                                      TextView tvSwitchOnDutyNoTaskLabel) {
        this.rootView = rootView;
        this.switchFleetStatusNoTask = switchFleetStatusNoTask;
        this.tvSwitchOnDutyNoTaskLabel = tvSwitchOnDutyNoTaskLabel;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static LayoutOnDutyNoTaskBinding inflate(LayoutInflater inflater) {
        // No parent is given, so the root is inflated without container layout params and is not
        // attached.
        return inflate(inflater, null, false);
    }

    public static LayoutOnDutyNoTaskBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout params here. Attaching happens in addView, which requires
        // parent to be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.layout_on_duty_no_task, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static LayoutOnDutyNoTaskBinding bind(View rootView) {
        // i names the lookup in progress, so after a null result it identifies the missing view.
        int i = R.id.switchFleetStatusNoTask;
        SwitchCompat switchFleetStatusNoTask = (SwitchCompat) ViewBindings.findChildViewById(rootView, R.id.switchFleetStatusNoTask);
        if (switchFleetStatusNoTask != null) {
            i = R.id.tvSwitchOnDutyNoTaskLabel;
            TextView tvSwitchOnDutyNoTaskLabel = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvSwitchOnDutyNoTaskLabel);
            if (tvSwitchOnDutyNoTaskLabel != null) {
                // The root is cast only after both lookups succeed, so a root of another type
                // fails here with ClassCastException.
                return new LayoutOnDutyNoTaskBinding((LinearLayout) rootView, switchFleetStatusNoTask, tvSwitchOnDutyNoTaskLabel);
            }
        }

        // The resource name is fetched only on failure. For a missing label, the message ends with
        // the package:id/tvSwitchOnDutyNoTaskLabel form of its ID.
        throw new NullPointerException(
                "Missing required view with ID: ".concat(rootView.getResources().getResourceName(i))
        );
    }
}
