/*
 * Wraps the view tree of R.layout.layout_navigation_app in an object with one public field per
 * child view: four image views, four relative-layout containers and five text views under a
 * LinearLayout root. The inflate overloads build the tree and pass its root to bind. bind looks up
 * all thirteen views by ID in a fixed order and builds the binding only when every one is found.
 * Otherwise it throws an exception naming the first absent ID. Callers read the fields after bind
 * returns and use getRoot for the tree as a whole.
 */
package com.obvalin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvalin.R;

public final class LayoutNavigationAppBinding implements ViewBinding {
    public final ImageView imageGiS;
    public final ImageView imageGoogleMap;
    public final ImageView imageMapMyIndia;
    public final ImageView imageWaze;
    /**
     * Kept private and exposed only through getRoot. It is typed as LinearLayout because bind
     * casts the passed root to that type.
     */
    private final LinearLayout rootView;
    public final RelativeLayout rlGis;
    public final RelativeLayout rlGoogleMap;
    public final RelativeLayout rlMapIndia;
    public final RelativeLayout rlWaze;
    public final TextView tvChooseNavigationMap;
    public final TextView tvGis;
    public final TextView tvGoogleMap;
    public final TextView tvMapMyIndia;
    public final TextView tvWaze;

    /**
     * Reached only from bind, after all thirteen lookups have returned non-null views, so every
     * final field is set to a real view.
     */
    private LayoutNavigationAppBinding(LinearLayout rootView, ImageView imageGiS, ImageView imageGoogleMap, ImageView imageMapMyIndia, ImageView imageWaze, RelativeLayout rlGis, RelativeLayout rlGoogleMap, RelativeLayout rlMapIndia, RelativeLayout rlWaze, TextView tvChooseNavigationMap, TextView tvGis, TextView tvGoogleMap, TextView tvMapMyIndia, TextView tvWaze) {
        this.rootView = rootView;
        this.imageGiS = imageGiS;
        this.imageGoogleMap = imageGoogleMap;
        this.imageMapMyIndia = imageMapMyIndia;
        this.imageWaze = imageWaze;
        this.rlGis = rlGis;
        this.rlGoogleMap = rlGoogleMap;
        this.rlMapIndia = rlMapIndia;
        this.rlWaze = rlWaze;
        this.tvChooseNavigationMap = tvChooseNavigationMap;
        this.tvGis = tvGis;
        this.tvGoogleMap = tvGoogleMap;
        this.tvMapMyIndia = tvMapMyIndia;
        this.tvWaze = tvWaze;
    }

    /**
     * Returns the same root object that bind received, cast to LinearLayout.
     */
    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static LayoutNavigationAppBinding inflate(LayoutInflater inflater) {
        // Same as calling the three-argument overload with a null parent and no attaching.
        return inflate(inflater, null, false);
    }

    public static LayoutNavigationAppBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can build layout params for the root.
        // Attaching is left to the addView call, which needs a non-null parent when attachToParent
        // is true.
        View root = inflater.inflate(R.layout.layout_navigation_app, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static LayoutNavigationAppBinding bind(View rootView) {
        String missingId;
        // i tracks the ID of the lookup in progress, and each success moves it on to the next ID.
        // Its value at the throw below is therefore the first ID whose lookup returned null.
        // Lookups run images first, then containers, then text views.
        int i = R.id.imageGiS;
        ImageView imageGiS = (ImageView) ViewBindings.findChildViewById(rootView, R.id.imageGiS);
        if (imageGiS != null) {
            i = R.id.imageGoogleMap;
            ImageView imageGoogleMap = (ImageView) ViewBindings.findChildViewById(rootView, R.id.imageGoogleMap);
            if (imageGoogleMap != null) {
                i = R.id.imageMapMyIndia;
                ImageView imageMapMyIndia = (ImageView) ViewBindings.findChildViewById(rootView, R.id.imageMapMyIndia);
                if (imageMapMyIndia != null) {
                    i = R.id.imageWaze;
                    ImageView imageWaze = (ImageView) ViewBindings.findChildViewById(rootView, R.id.imageWaze);
                    if (imageWaze != null) {
                        i = R.id.rlGis;
                        RelativeLayout rlGis = (RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.rlGis);
                        if (rlGis != null) {
                            i = R.id.rlGoogleMap;
                            RelativeLayout rlGoogleMap = (RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.rlGoogleMap);
                            if (rlGoogleMap != null) {
                                i = R.id.rlMapIndia;
                                RelativeLayout rlMapIndia = (RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.rlMapIndia);
                                if (rlMapIndia != null) {
                                    i = R.id.rlWaze;
                                    RelativeLayout rlWaze = (RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.rlWaze);
                                    if (rlWaze != null) {
                                        i = R.id.tvChooseNavigationMap;
                                        TextView tvChooseNavigationMap = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvChooseNavigationMap);
                                        if (tvChooseNavigationMap != null) {
                                            i = R.id.tvGis;
                                            TextView tvGis = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvGis);
                                            if (tvGis != null) {
                                                i = R.id.tvGoogleMap;
                                                TextView tvGoogleMap = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvGoogleMap);
                                                if (tvGoogleMap != null) {
                                                    i = R.id.tvMapMyIndia;
                                                    TextView tvMapMyIndia = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvMapMyIndia);
                                                    if (tvMapMyIndia != null) {
                                                        i = R.id.tvWaze;
                                                        TextView tvWaze = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvWaze);
                                                        if (tvWaze != null) {
                                                            // The root is cast only after all lookups succeed,
                                                            // so a root that is not a LinearLayout fails here
                                                            // with ClassCastException rather than with the
                                                            // missing-view message.
                                                            return new LayoutNavigationAppBinding((LinearLayout) rootView, imageGiS, imageGoogleMap, imageMapMyIndia, imageWaze, rlGis, rlGoogleMap, rlMapIndia, rlWaze, tvChooseNavigationMap, tvGis, tvGoogleMap, tvMapMyIndia, tvWaze);
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if all four images are found but rlGis is missing, i was last set to
        // R.id.rlGis, so getResourceName yields its package:id/rlGis form and the exception
        // message names it. The nine views after it are never looked up.
        missingId = rootView.getResources().getResourceName(i);
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(missingId));
        throw nullPointerException;
    }
}
