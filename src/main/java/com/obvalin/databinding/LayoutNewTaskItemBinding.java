/*
 * Wraps the view tree of R.layout.layout_new_task_item in an object with one public field per
 * child view. Those views are five linear layouts, eight text views (one typed as
 * AppCompatTextView), an image view, two plain views and a DividerView. The inflate overloads
 * create the tree and pass its root to bind. bind resolves the seventeen children by ID in a fixed
 * order and constructs the binding only when all are present; a missing child aborts binding with
 * an exception naming its ID. The RelativeLayout root itself is exposed twice, through getRoot and
 * through rlRoot.
 */
package com.obvalin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvalin.R;
import com.obvalin.plugin.DividerView;

public final class LayoutNewTaskItemBinding implements ViewBinding {
    public final ImageView imgDotPickup;
    public final LinearLayout llAccept;
    public final LinearLayout llAddress;
    public final LinearLayout llBottomButtons;
    public final LinearLayout llDecline;
    public final LinearLayout llKeyValue;
    private final RelativeLayout rootView;
    /**
     * Same object as rootView, because bind assigns the root to it rather than searching for a
     * child.
     */
    public final RelativeLayout rlRoot;
    public final TextView tvAccept;
    public final TextView tvAddress;
    /**
     * Declared as AppCompatTextView rather than TextView, so bind's cast requires the view with ID
     * tvAgentEarning to be that class or a subclass.
     */
    public final AppCompatTextView tvAgentEarning;
    public final TextView tvDeclineLabel;
    public final TextView tvMoreTaskCount;
    public final TextView tvTimeAndType;
    public final TextView tvTimer;
    public final TextView tvtaskDistance;
    /**
     * vBottomLine and vKeyValueLine are typed as plain View, so bind stores whatever view carries
     * those IDs without a cast.
     */
    public final View vBottomLine;
    public final View vKeyValueLine;
    /**
     * DividerView comes from com.obvalin.plugin. bind casts the view with ID vSeparator to it,
     * which throws ClassCastException if the layout uses another class for that ID.
     */
    public final DividerView vSeparator;

    /**
     * Only bind calls this, after all seventeen lookups have returned non-null views.
     */
    private LayoutNewTaskItemBinding(RelativeLayout rootView, ImageView imgDotPickup, LinearLayout llAccept, LinearLayout llAddress, LinearLayout llBottomButtons, LinearLayout llDecline, LinearLayout llKeyValue, RelativeLayout rlRoot, TextView tvAccept, TextView tvAddress, AppCompatTextView tvAgentEarning, TextView tvDeclineLabel, TextView tvMoreTaskCount, TextView tvTimeAndType, TextView tvTimer, TextView tvtaskDistance, View vBottomLine, View vKeyValueLine, DividerView vSeparator) {
        this.rootView = rootView;
        this.imgDotPickup = imgDotPickup;
        this.llAccept = llAccept;
        this.llAddress = llAddress;
        this.llBottomButtons = llBottomButtons;
        this.llDecline = llDecline;
        this.llKeyValue = llKeyValue;
        this.rlRoot = rlRoot;
        this.tvAccept = tvAccept;
        this.tvAddress = tvAddress;
        this.tvAgentEarning = tvAgentEarning;
        this.tvDeclineLabel = tvDeclineLabel;
        this.tvMoreTaskCount = tvMoreTaskCount;
        this.tvTimeAndType = tvTimeAndType;
        this.tvTimer = tvTimer;
        this.tvtaskDistance = tvtaskDistance;
        this.vBottomLine = vBottomLine;
        this.vKeyValueLine = vKeyValueLine;
        this.vSeparator = vSeparator;
    }

    @Override // androidx.viewbinding.ViewBinding
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    public static LayoutNewTaskItemBinding inflate(LayoutInflater inflater) {
        // Convenience form with no parent: the root gets no container layout params and is not
        // attached.
        return inflate(inflater, null, false);
    }

    public static LayoutNewTaskItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Uses parent only to derive layout params. Attaching is done separately by addView, which
        // needs a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.layout_new_task_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static LayoutNewTaskItemBinding bind(View rootView) {
        String missingId;
        // i is overwritten with each ID just before its lookup, so whichever lookup first returns
        // null leaves its ID in i for the error message.
        int i = R.id.imgDotPickup;
        ImageView imgDotPickup = (ImageView) ViewBindings.findChildViewById(rootView, R.id.imgDotPickup);
        if (imgDotPickup != null) {
            i = R.id.llAccept;
            LinearLayout llAccept = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.llAccept);
            if (llAccept != null) {
                i = R.id.llAddress;
                LinearLayout llAddress = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.llAddress);
                if (llAddress != null) {
                    i = R.id.llBottomButtons;
                    LinearLayout llBottomButtons = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.llBottomButtons);
                    if (llBottomButtons != null) {
                        i = R.id.llDecline;
                        LinearLayout llDecline = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.llDecline);
                        if (llDecline != null) {
                            i = R.id.llKeyValue;
                            LinearLayout llKeyValue = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.llKeyValue);
                            if (llKeyValue != null) {
                                // The root is cast here, after the image and five linear-layout
                                // lookups succeed. A root that is not a RelativeLayout therefore
                                // throws ClassCastException before tvAccept is searched.
                                RelativeLayout rlRoot = (RelativeLayout) rootView;
                                i = R.id.tvAccept;
                                TextView tvAccept = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvAccept);
                                if (tvAccept != null) {
                                    i = R.id.tvAddress;
                                    TextView tvAddress = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvAddress);
                                    if (tvAddress != null) {
                                        i = R.id.tvAgentEarning;
                                        AppCompatTextView tvAgentEarning = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.tvAgentEarning);
                                        if (tvAgentEarning != null) {
                                            i = R.id.tvDeclineLabel;
                                            TextView tvDeclineLabel = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvDeclineLabel);
                                            if (tvDeclineLabel != null) {
                                                // The resource ID here is tv_more_task_count while
                                                // the field is tvMoreTaskCount, so a missing view is
                                                // reported under tv_more_task_count and the layout
                                                // must keep that exact ID.
                                                i = R.id.tv_more_task_count;
                                                TextView tvMoreTaskCount = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_more_task_count);
                                                if (tvMoreTaskCount != null) {
                                                    i = R.id.tvTimeAndType;
                                                    TextView tvTimeAndType = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvTimeAndType);
                                                    if (tvTimeAndType != null) {
                                                        i = R.id.tvTimer;
                                                        TextView tvTimer = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvTimer);
                                                        if (tvTimer != null) {
                                                            i = R.id.tvtaskDistance;
                                                            TextView tvtaskDistance = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvtaskDistance);
                                                            if (tvtaskDistance != null) {
                                                                i = R.id.vBottomLine;
                                                                View vBottomLine = ViewBindings.findChildViewById(rootView, R.id.vBottomLine);
                                                                if (vBottomLine != null) {
                                                                    i = R.id.vKeyValueLine;
                                                                    View vKeyValueLine = ViewBindings.findChildViewById(rootView, R.id.vKeyValueLine);
                                                                    if (vKeyValueLine != null) {
                                                                        i = R.id.vSeparator;
                                                                        // This is the last lookup; a null here leaves i at
                                                                        // R.id.vSeparator.
                                                                        DividerView vSeparator = (DividerView) ViewBindings.findChildViewById(rootView, R.id.vSeparator);
                                                                        if (vSeparator != null) {
                                                                            // rootView is cast again for the rootView parameter,
                                                                            // and rlRoot already holds the same object.
                                                                            return new LayoutNewTaskItemBinding((RelativeLayout) rootView, imgDotPickup, llAccept, llAddress, llBottomButtons, llDecline, llKeyValue, rlRoot, tvAccept, tvAddress, tvAgentEarning, tvDeclineLabel, tvMoreTaskCount, tvTimeAndType, tvTimer, tvtaskDistance, vBottomLine, vKeyValueLine, vSeparator);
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
                    }
                }
            }
        }
        // Example: if every view through tvTimer is found but tvtaskDistance is not, i is
        // R.id.tvtaskDistance and the message ends with its package:id/tvtaskDistance name. The
        // three views after it are never looked up.
        missingId = rootView.getResources().getResourceName(i);
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(missingId));
        throw nullPointerException;
    }
}
