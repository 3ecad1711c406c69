/*
 * Wraps the view tree of R.layout.layout_new_notification_item. bind looks up one linear layout
 * and three text views by ID, and the inflate overloads feed it a freshly inflated root. The
 * RelativeLayout root doubles as the rlTask field, so rlTask and getRoot refer to the same view.
 */
package com.obvalin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvalin.R;

public final class LayoutNewNotificationItemBinding implements ViewBinding {
    public final LinearLayout llBottom;
    private final RelativeLayout rootView;
    public final RelativeLayout rlTask;
    public final TextView tvAddress;
    public final TextView tvTaskStatus;
    public final TextView tvTimeAndType;

    private LayoutNewNotificationItemBinding(RelativeLayout rootView, LinearLayout llBottom, RelativeLayout rlTask, TextView tvAddress, TextView tvTaskStatus, TextView tvTimeAndType) {
        this.rootView = rootView;
        this.llBottom = llBottom;
        this.rlTask = rlTask;
        this.tvAddress = tvAddress;
        this.tvTaskStatus = tvTaskStatus;
        this.tvTimeAndType = tvTimeAndType;
    }

    @Override // androidx.viewbinding.ViewBinding
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    public static LayoutNewNotificationItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static LayoutNewNotificationItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates against parent without attaching, so the root gets the parent's layout params.
        // addView attaches it afterwards and requires a non-null parent.
        View root = inflater.inflate(R.layout.layout_new_notification_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static LayoutNewNotificationItemBinding bind(View rootView) {
        String missingId;
        int i = R.id.llBottom;
        LinearLayout llBottom = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.llBottom);
        if (llBottom != null) {
            // rlTask is not looked up: it is the passed root itself, so it needs no null check.
            // The cast runs right after llBottom is found, so a root that is not a RelativeLayout
            // throws ClassCastException before the text views are searched.
            RelativeLayout rlTask = (RelativeLayout) rootView;
            i = R.id.tvAddress;
            TextView tvAddress = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvAddress);
            if (tvAddress != null) {
                i = R.id.tvTaskStatus;
                TextView tvTaskStatus = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvTaskStatus);
                if (tvTaskStatus != null) {
                    i = R.id.tvTimeAndType;
                    TextView tvTimeAndType = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvTimeAndType);
                    if (tvTimeAndType != null) {
                        // rlTask fills both the rootView and rlTask parameters, which is why the
                        // two fields end up identical.
                        return new LayoutNewNotificationItemBinding(rlTask, llBottom, rlTask, tvAddress, tvTaskStatus, tvTimeAndType);
                    }
                }
            }
        }
        // Example: if tvAddress is missing, i was set to R.id.tvAddress just before its lookup, so
        // the message names that ID. tvTaskStatus and tvTimeAndType are never checked.
        missingId = rootView.getResources().getResourceName(i);
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(missingId));
        throw nullPointerException;
    }
}
