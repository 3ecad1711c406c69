/*
 * Binds R.layout.activity_view_all_transaction to twenty-three references under a RelativeLayout
 * root: twenty-one plain views and two nested bindings for included layouts. Either inflate method
 * ends in bind, which looks up the children one at a time in a fixed order and calls the private
 * constructor only when every lookup succeeds. Each included layout is wrapped by its own
 * binding's bind as soon as it is found, so that binding's work runs partway through the sequence.
 * The constructor sets every field once and nothing else is stored.
 */
package com.obvalin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.obvalin.R;

public final class ActivityViewAllTransactionBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView imgFilterIcon;

    @NonNull
    public final ImageView imgSunFace;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ImageView ivCalendarOverlay;

    /**
     * Typed as AppCompatImageView while most image views here are plain ImageView, so the view
     * under this id must be an AppCompatImageView or a subclass.
     */
    @NonNull
    public final AppCompatImageView ivCalender;

    @NonNull
    public final AppCompatImageView ivDownArrow;

    /**
     * Binding object for the include with id layout_calendar_view, built from that include's root
     * view.
     */
    @NonNull
    public final LayoutCalendarBinding layoutCalendarView;

    @NonNull
    public final LinearLayout llBack;

    @NonNull
    public final LinearLayout llDate;

    @NonNull
    public final LinearLayout llFilterIcon;

    @NonNull
    public final LinearLayout llNoDataFound;

    @NonNull
    public final LinearLayout llTransactionData;

    @NonNull
    public final ProgressBar mProgressBar;

    @NonNull
    public final RelativeLayout rlDate;

    @NonNull
    public final RelativeLayout rlTitleBar;

    @NonNull
    public final RecyclerView rvTransactionList;

    /**
     * Typed as the shimmer library's frame layout, so the view under shimmer_view_container must
     * be that class or a subclass, or the assignment in bind throws ClassCastException.
     */
    @NonNull
    public final ShimmerFrameLayout shimmerViewContainer;

    @NonNull
    public final TextView textViewThresholdMessage;

    @NonNull
    public final TextView tvAllClear;

    @NonNull
    public final TextView tvDate;

    @NonNull
    public final TextView tvNoTaskMessage;

    @NonNull
    public final TextView tvWalletHeader;

    /**
     * Second nested binding, built from the view found under wallet_filter, the last id bind looks
     * up.
     */
    @NonNull
    public final LayoutAgentWalletFilterBinding walletFilter;

    /**
     * Parameter order matches the order bind looks the ids up, which runs alphabetically by id.
     * The field, parameter, assignment and the argument in bind's constructor call must line up
     * position for position.
     */
    private ActivityViewAllTransactionBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView imgFilterIcon, @NonNull ImageView imgSunFace,
            @NonNull ImageView ivBack, @NonNull ImageView ivCalendarOverlay,
            @NonNull AppCompatImageView ivCalender, @NonNull AppCompatImageView ivDownArrow,
            @NonNull LayoutCalendarBinding layoutCalendarView, @NonNull LinearLayout llBack,
            @NonNull LinearLayout llDate, @NonNull LinearLayout llFilterIcon,
            @NonNull LinearLayout llNoDataFound, @NonNull LinearLayout llTransactionData,
            @NonNull ProgressBar mProgressBar, @NonNull RelativeLayout rlDate,
            @NonNull RelativeLayout rlTitleBar, @NonNull RecyclerView rvTransactionList,
            @NonNull ShimmerFrameLayout shimmerViewContainer,
            @NonNull TextView textViewThresholdMessage, @NonNull TextView tvAllClear,
            @NonNull TextView tvDate, @NonNull TextView tvNoTaskMessage,
            @NonNull TextView tvWalletHeader,
            @NonNull LayoutAgentWalletFilterBinding walletFilter) {
        this.rootView = rootView;
        this.imgFilterIcon = imgFilterIcon;
        this.imgSunFace = imgSunFace;
        this.ivBack = ivBack;
        this.ivCalendarOverlay = ivCalendarOverlay;
        this.ivCalender = ivCalender;
        this.ivDownArrow = ivDownArrow;
        this.layoutCalendarView = layoutCalendarView;
        this.llBack = llBack;
        this.llDate = llDate;
        this.llFilterIcon = llFilterIcon;
        this.llNoDataFound = llNoDataFound;
        this.llTransactionData = llTransactionData;
        this.mProgressBar = mProgressBar;
        this.rlDate = rlDate;
        this.rlTitleBar = rlTitleBar;
        this.rvTransactionList = rvTransactionList;
        this.shimmerViewContainer = shimmerViewContainer;
        this.textViewThresholdMessage = textViewThresholdMessage;
        this.tvAllClear = tvAllClear;
        this.tvDate = tvDate;
        this.tvNoTaskMessage = tvNoTaskMessage;
        this.tvWalletHeader = tvWalletHeader;
        this.walletFilter = walletFilter;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        // Returns the root typed as RelativeLayout, matching the cast made in bind.
        return rootView;
    }

    @NonNull
    public static ActivityViewAllTransactionBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and attachToParent false, the null parent never reaches addView.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityViewAllTransactionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // A given parent only supplies layout params here. The addView below runs before bind, so
        // if bind throws, the root has already been added to the parent.
        View root = inflater.inflate(R.layout.activity_view_all_transaction, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityViewAllTransactionBinding bind(@NonNull View rootView) {
        // On a missing view, id holds that view's id for the error message.
        int id;
        // id is reassigned before each of the twenty-three lookups, so at a break it names the
        // lookup that just returned null. For example, if rvTransactionList is missing, the
        // fifteen earlier lookups succeeded and the message names R.id.rvTransactionList.
        missingId: {
            id = R.id.imgFilterIcon;
            // findChildViewById returns whatever type the variable declares, so a view of a
            // different class under this id throws ClassCastException instead of breaking out.
            ImageView imgFilterIcon = ViewBindings.findChildViewById(rootView, id);
            if (imgFilterIcon == null) {
                break missingId;
            }

            id = R.id.imgSunFace;
            ImageView imgSunFace = ViewBindings.findChildViewById(rootView, id);
            if (imgSunFace == null) {
                break missingId;
            }

            id = R.id.ivBack;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.ivCalendarOverlay;
            ImageView ivCalendarOverlay = ViewBindings.findChildViewById(rootView, id);
            if (ivCalendarOverlay == null) {
                break missingId;
            }

            id = R.id.ivCalender;
            AppCompatImageView ivCalender = ViewBindings.findChildViewById(rootView, id);
            if (ivCalender == null) {
                break missingId;
            }

            id = R.id.ivDownArrow;
            AppCompatImageView ivDownArrow = ViewBindings.findChildViewById(rootView, id);
            if (ivDownArrow == null) {
                break missingId;
            }

            id = R.id.layout_calendar_view;
            // Kept as a plain View because it is wrapped in a binding next. The null check has to
            // come first because the nested bind receives this view.
            View layoutCalendarView = ViewBindings.findChildViewById(rootView, id);
            if (layoutCalendarView == null) {
                break missingId;
            }
            // The included layout's bind runs immediately, before llBack and the rest are
            // searched.
            LayoutCalendarBinding binding_layoutCalendarView = LayoutCalendarBinding.bind(layoutCalendarView);

            id = R.id.llBack;
            LinearLayout llBack = ViewBindings.findChildViewById(rootView, id);
            if (llBack == null) {
                break missingId;
            }

            id = R.id.llDate;
            LinearLayout llDate = ViewBindings.findChildViewById(rootView, id);
            if (llDate == null) {
                break missingId;
            }

            id = R.id.llFilterIcon;
            LinearLayout llFilterIcon = ViewBindings.findChildViewById(rootView, id);
            if (llFilterIcon == null) {
                break missingId;
            }

            id = R.id.llNoDataFound;
            LinearLayout llNoDataFound = ViewBindings.findChildViewById(rootView, id);
            if (llNoDataFound == null) {
                break missingId;
            }

            id = R.id.llTransactionData;
            LinearLayout llTransactionData = ViewBindings.findChildViewById(rootView, id);
            if (llTransactionData == null) {
                break missingId;
            }

            id = R.id.mProgressBar;
            ProgressBar mProgressBar = ViewBindings.findChildViewById(rootView, id);
            if (mProgressBar == null) {
                break missingId;
            }

            id = R.id.rlDate;
            RelativeLayout rlDate = ViewBindings.findChildViewById(rootView, id);
            if (rlDate == null) {
                break missingId;
            }

            id = R.id.rlTitleBar;
            RelativeLayout rlTitleBar = ViewBindings.findChildViewById(rootView, id);
            if (rlTitleBar == null) {
                break missingId;
            }

            id = R.id.rvTransactionList;
            RecyclerView rvTransactionList = ViewBindings.findChildViewById(rootView, id);
            if (rvTransactionList == null) {
                break missingId;
            }

            // The id uses underscores where the field uses camel case, so the name in the error
            // message differs from the field name.
            id = R.id.shimmer_view_container;
            ShimmerFrameLayout shimmerViewContainer = ViewBindings.findChildViewById(rootView, id);
            if (shimmerViewContainer == null) {
                break missingId;
            }

            id = R.id.text_view_threshold_message;
            TextView textViewThresholdMessage = ViewBindings.findChildViewById(rootView, id);
            if (textViewThresholdMessage == null) {
                break missingId;
            }

            id = R.id.tvAllClear;
            TextView tvAllClear = ViewBindings.findChildViewById(rootView, id);
            if (tvAllClear == null) {
                break missingId;
            }

            id = R.id.tvDate;
            TextView tvDate = ViewBindings.findChildViewById(rootView, id);
            if (tvDate == null) {
                break missingId;
            }

            id = R.id.tvNoTaskMessage;
            TextView tvNoTaskMessage = ViewBindings.findChildViewById(rootView, id);
            if (tvNoTaskMessage == null) {
                break missingId;
            }

            id = R.id.tvWalletHeader;
            TextView tvWalletHeader = ViewBindings.findChildViewById(rootView, id);
            if (tvWalletHeader == null) {
                break missingId;
            }

            // Like layout_calendar_view, this is kept as a View only until it is wrapped in its
            // own binding.
            id = R.id.wallet_filter;
            View walletFilter = ViewBindings.findChildViewById(rootView, id);
            if (walletFilter == null) {
                break missingId;
            }
            // Any exception from this nested bind is thrown here, after all other lookups have
            // succeeded.
            LayoutAgentWalletFilterBinding binding_walletFilter = LayoutAgentWalletFilterBinding.bind(walletFilter);

            // Passes the two nested bindings, not their views, in the layoutCalendarView and
            // walletFilter positions. The cast requires the layout's root to be a RelativeLayout.
            return new ActivityViewAllTransactionBinding((RelativeLayout) rootView, imgFilterIcon, imgSunFace, ivBack, ivCalendarOverlay, ivCalender, ivDownArrow, binding_layoutCalendarView, llBack, llDate, llFilterIcon, llNoDataFound, llTransactionData, mProgressBar, rlDate, rlTitleBar, rvTransactionList, shimmerViewContainer, textViewThresholdMessage, tvAllClear, tvDate, tvNoTaskMessage, tvWalletHeader, binding_walletFilter);
        }
        // Reached only by a break. Exceptions from a nested bind or a ClassCastException propagate
        // directly and never reach this line.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
