/*
 * Binds the layout R.layout.activity_video_chooser to four typed child views under a
 * RelativeLayout root. Both inflate methods hand the inflated root to bind, which checks the
 * children in a flat sequence and builds the object only when all four exist.
 */
package com.obvalin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvalin.R;

public final class ActivityVideoChooserBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final LinearLayout llBack;

    @NonNull
    public final RelativeLayout rlActionBar;

    @NonNull
    public final TextView tvTitle;

    /**
     * Only a reference: nothing in this class sets a video source or starts playback.
     */
    @NonNull
    public final VideoView videoView;

    private ActivityVideoChooserBinding(@NonNull RelativeLayout rootView,
            @NonNull LinearLayout llBack, @NonNull RelativeLayout rlActionBar,
            @NonNull TextView tvTitle, @NonNull VideoView videoView) {
        this.rootView = rootView;
        this.llBack = llBack;
        this.rlActionBar = rlActionBar;
        this.tvTitle = tvTitle;
        this.videoView = videoView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityVideoChooserBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityVideoChooserBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is inflated detached and added only on request, so parent may be null unless
        // attachToParent is true.
        View root = inflater.inflate(R.layout.activity_video_chooser, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityVideoChooserBinding bind(@NonNull View rootView) {
        // On a missing view, id holds that view's id for the error message.
        int id;
        // Each failed lookup breaks straight to the throw. For example, a layout that has llBack
        // and rlActionBar but lacks tvTitle fails with the name of R.id.tvTitle, and videoView is
        // never searched.
        missingId: {
            id = R.id.llBack;
            LinearLayout llBack = ViewBindings.findChildViewById(rootView, id);
            if (llBack == null) {
                break missingId;
            }

            id = R.id.rlActionBar;
            RelativeLayout rlActionBar = ViewBindings.findChildViewById(rootView, id);
            if (rlActionBar == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.videoView;
            VideoView videoView = ViewBindings.findChildViewById(rootView, id);
            if (videoView == null) {
                break missingId;
            }

            // The cast succeeds only if the layout's root is a RelativeLayout. Each child is typed
            // by its variable, so a view of another class under one of these ids throws
            // ClassCastException.
            return new ActivityVideoChooserBinding((RelativeLayout) rootView, llBack, rlActionBar, tvTitle, videoView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
