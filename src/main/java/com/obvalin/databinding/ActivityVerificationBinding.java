/*
 * Binds the layout R.layout.activity_verification to typed references under its RelativeLayout
 * root: six nested bindings for included layouts plus llBack, rlEnterVerification and
 * tvAdditionInfo. Both inflate methods end in bind, which looks up every required child by id and
 * calls the private constructor only once all are found. Each included layout is wrapped by its
 * own binding's bind as soon as it is found, so any checks inside it run in the middle of the
 * outer sequence. After construction the object only hands out final references.
 */
package com.obvalin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvalin.R;

/**
 * An instance exists only after bind has seen a non-null view for every id, so the public fields
 * are set once and never reassigned.
 */
public final class ActivityVerificationBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Holds a binding object built from the included layout's root view, not the View itself.
     */
    @NonNull
    public final EnterVerificationDetailsBinding layoutEnterVerificationDetails;

    @NonNull
    public final ReVerificationBinding layoutReVerification;

    @NonNull
    public final StartVerificationBinding layoutStartVerification;

    @NonNull
    public final VerificationFailedBinding layoutVerificationFailed;

    @NonNull
    public final VerificationPendingBinding layoutVerificationPending;

    @NonNull
    public final SuccessfullVerificationBinding layoutVerificationSuccessful;

    @NonNull
    public final LinearLayout llBack;

    @NonNull
    public final RelativeLayout rlEnterVerification;

    @NonNull
    public final TextView tvAdditionInfo;

    /**
     * Private so that instances come only from bind, which checks each view before passing it in.
     */
    private ActivityVerificationBinding(@NonNull RelativeLayout rootView,
            @NonNull EnterVerificationDetailsBinding layoutEnterVerificationDetails,
            @NonNull ReVerificationBinding layoutReVerification,
            @NonNull StartVerificationBinding layoutStartVerification,
            @NonNull VerificationFailedBinding layoutVerificationFailed,
            @NonNull VerificationPendingBinding layoutVerificationPending,
            @NonNull SuccessfullVerificationBinding layoutVerificationSuccessful,
            @NonNull LinearLayout llBack, @NonNull RelativeLayout rlEnterVerification,
            @NonNull TextView tvAdditionInfo) {
        this.rootView = rootView;
        this.layoutEnterVerificationDetails = layoutEnterVerificationDetails;
        this.layoutReVerification = layoutReVerification;
        this.layoutStartVerification = layoutStartVerification;
        this.layoutVerificationFailed = layoutVerificationFailed;
        this.layoutVerificationPending = layoutVerificationPending;
        this.layoutVerificationSuccessful = layoutVerificationSuccessful;
        this.llBack = llBack;
        this.rlEnterVerification = rlEnterVerification;
        this.tvAdditionInfo = tvAdditionInfo;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityVerificationBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent with attachToParent false means the root gets no parent layout params and
        // is never passed to addView.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityVerificationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, so the parent only supplies layout params and the
        // addView below does the attaching.
        View root = inflater.inflate(R.layout.activity_verification, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must be non-null, since addView is called on it
            // directly.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityVerificationBinding bind(@NonNull View rootView) {
        // On a missing view, id holds that view's id for the error message.
        int id;
        // Lookups are nested, so a null at any depth skips every later lookup. For example, if
        // layoutStartVerification is absent, id still holds R.id.layoutStartVerification,
        // layoutVerificationFailed and later ids are never searched, and the exception names that
        // view.
        missingId: {
            id = R.id.layoutEnterVerificationDetails;
            // findChildViewById searches below rootView, not rootView itself, and returns null
            // when rootView is not a ViewGroup, so that case reports this first id as missing.
            View layoutEnterVerificationDetails = ViewBindings.findChildViewById(rootView, id);
            if (layoutEnterVerificationDetails != null) {
                // Any exception from this nested bind is thrown before the next id is looked up.
                EnterVerificationDetailsBinding binding_layoutEnterVerificationDetails = EnterVerificationDetailsBinding.bind(layoutEnterVerificationDetails);
                id = R.id.layoutReVerification;
                View layoutReVerification = ViewBindings.findChildViewById(rootView, id);
                if (layoutReVerification != null) {
                    ReVerificationBinding binding_layoutReVerification = ReVerificationBinding.bind(layoutReVerification);
                    id = R.id.layoutStartVerification;
                    View layoutStartVerification = ViewBindings.findChildViewById(rootView, id);
                    if (layoutStartVerification != null) {
                        StartVerificationBinding binding_layoutStartVerification = StartVerificationBinding.bind(layoutStartVerification);
                        id = R.id.layoutVerificationFailed;
                        View layoutVerificationFailed = ViewBindings.findChildViewById(rootView, id);
                        if (layoutVerificationFailed != null) {
                            VerificationFailedBinding binding_layoutVerificationFailed = VerificationFailedBinding.bind(layoutVerificationFailed);
                            id = R.id.layoutVerificationPending;
                            View layoutVerificationPending = ViewBindings.findChildViewById(rootView, id);
                            if (layoutVerificationPending != null) {
                                VerificationPendingBinding binding_layoutVerificationPending = VerificationPendingBinding.bind(layoutVerificationPending);
                                id = R.id.layoutVerificationSuccessful;
                                View layoutVerificationSuccessful = ViewBindings.findChildViewById(rootView, id);
                                if (layoutVerificationSuccessful != null) {
                                    SuccessfullVerificationBinding binding_layoutVerificationSuccessful = SuccessfullVerificationBinding.bind(layoutVerificationSuccessful);
                                    id = R.id.llBack;
                                    // From here the checks use break instead of nesting, with the
                                    // same effect on id and the throw.
                                    LinearLayout llBack = ViewBindings.findChildViewById(rootView, id);
                                    if (llBack == null) {
                                        break missingId;
                                    }

                                    id = R.id.rlEnterVerification;
                                    RelativeLayout rlEnterVerification = ViewBindings.findChildViewById(rootView, id);
                                    if (rlEnterVerification == null) {
                                        break missingId;
                                    }

                                    id = R.id.tvAdditionInfo;
                                    TextView tvAdditionInfo = ViewBindings.findChildViewById(rootView, id);
                                    if (tvAdditionInfo == null) {
                                        break missingId;
                                    }

                                    // The cast requires the layout's root to be a RelativeLayout;
                                    // any other type fails with ClassCastException, not the
                                    // missing-view message.
                                    return new ActivityVerificationBinding((RelativeLayout) rootView, binding_layoutEnterVerificationDetails, binding_layoutReVerification, binding_layoutStartVerification, binding_layoutVerificationFailed, binding_layoutVerificationPending, binding_layoutVerificationSuccessful, llBack, rlEnterVerification, tvAdditionInfo);
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
