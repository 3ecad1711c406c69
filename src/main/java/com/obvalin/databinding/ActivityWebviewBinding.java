/*
 * Binds R.layout.activity_webview, exposing no child views, so the binding holds only its
 * ConstraintLayout root. Both inflate methods lead to bind, which does no lookups and simply wraps
 * the given view.
 */
package com.obvalin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.obvalin.R;

public final class ActivityWebviewBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    private ActivityWebviewBinding(@NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityWebviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityWebviewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_webview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityWebviewBinding bind(@NonNull View rootView) {
        // This is the only check bind makes: a null rootView throws NullPointerException with the
        // message rootView, and any non-null view passes.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root that is not a ConstraintLayout fails here with ClassCastException, since no child
        // lookup comes first.
        return new ActivityWebviewBinding((ConstraintLayout) rootView);
    }
}
