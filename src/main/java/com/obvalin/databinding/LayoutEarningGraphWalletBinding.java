/*
 * Holds one inflated copy of the layout_earning_graph_wallet resource and exposes each of its
 * identified child views as a final, non-null field, so screen code can use them without repeated
 * id lookups. A caller gets an instance from one of the two inflate overloads, which build the
 * view tree and pass it to bind, or calls bind directly on a tree it already has. bind resolves
 * every child id in a fixed order and builds the object only when all of them are found; the first
 * absent id ends the search with an exception naming that id. No field is reassigned after
 * construction, so an instance stays tied to the same views for its whole life.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvalin.R;

/**
 * Implements ViewBinding so code written against that interface can ask for the root through
 * getRoot. The class is final and its only constructor is private, so instances come only from
 * bind, called directly or through inflate, and therefore only after every required view has been
 * located.
 */
public final class LayoutEarningGraphWalletBinding implements ViewBinding {
    /**
     * The layout's top-level view. bind casts the passed root to LinearLayout, so a layout whose
     * root element has another type fails at that cast with a ClassCastException and never reaches
     * this field. It is private and is read through getRoot.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Like every public field here, it is never null once the object exists, because bind refuses
     * to call the constructor when any lookup returns null.
     */
    @NonNull
    public final ConstraintLayout clData;

    /**
     * The LinearLayout and TextView with the hourlyEarningHint prefix are looked up independently
     * by their own ids. The binding only checks that both exist somewhere under the root, not that
     * one sits inside the other.
     */
    @NonNull
    public final LinearLayout hourlyEarningHintLL;

    @NonNull
    public final TextView hourlyEarningHintTV;

    /**
     * line1 to line5 are five references typed as plain View. bind looks them up as View, so the
     * concrete class used in the layout can change without breaking this binding.
     */
    @NonNull
    public final View line1;

    @NonNull
    public final View line2;

    @NonNull
    public final View line3;

    @NonNull
    public final View line4;

    @NonNull
    public final View line5;

    /**
     * llBar0 to llBar6 form a set of seven containers indexed from 0. The same 0 to 6 numbering
     * recurs in tvBarDate, tvBarValue and vBar, so code that walks one set by index can use that
     * index on the others. Nothing here links the sets beyond the shared suffix.
     */
    @NonNull
    public final LinearLayout llBar0;

    @NonNull
    public final LinearLayout llBar1;

    @NonNull
    public final LinearLayout llBar2;

    @NonNull
    public final LinearLayout llBar3;

    @NonNull
    public final LinearLayout llBar4;

    @NonNull
    public final LinearLayout llBar5;

    @NonNull
    public final LinearLayout llBar6;

    /**
     * Unlike the numbered llBar fields, this id has no index suffix, and it is bound as a separate
     * LinearLayout.
     */
    @NonNull
    public final LinearLayout llBarRange;

    @NonNull
    public final LinearLayout llEarning;

    /**
     * The only RelativeLayout-typed field. Its lookup in bind casts to RelativeLayout, so changing
     * that element's type in the layout means changing this declaration too.
     */
    @NonNull
    public final RelativeLayout rlLine;

    @NonNull
    public final TextView taskEarningHintTV;

    /**
     * timeBar0LL to timeBar6LL are a second seven-slot set, also indexed 0 to 6. They are
     * paralleled by tvTimeBarValue0 to 6 and vTimeBar0 to 6.
     */
    @NonNull
    public final LinearLayout timeBar0LL;

    @NonNull
    public final LinearLayout timeBar1LL;

    @NonNull
    public final LinearLayout timeBar2LL;

    @NonNull
    public final LinearLayout timeBar3LL;

    @NonNull
    public final LinearLayout timeBar4LL;

    @NonNull
    public final LinearLayout timeBar5LL;

    @NonNull
    public final LinearLayout timeBar6LL;

    /**
     * tvBarDate0 to tvBarDate6 share the 0 to 6 indexing of llBar and vBar.
     */
    @NonNull
    public final TextView tvBarDate0;

    @NonNull
    public final TextView tvBarDate1;

    @NonNull
    public final TextView tvBarDate2;

    @NonNull
    public final TextView tvBarDate3;

    @NonNull
    public final TextView tvBarDate4;

    @NonNull
    public final TextView tvBarDate5;

    @NonNull
    public final TextView tvBarDate6;

    /**
     * tvBarRange1 to tvBarRange4 start at 1 and hold four entries, unlike the seven-entry sets
     * that start at 0. A loop over them needs its own start and bound, for example 1 through 4
     * inclusive rather than 0 through 6.
     */
    @NonNull
    public final TextView tvBarRange1;

    @NonNull
    public final TextView tvBarRange2;

    @NonNull
    public final TextView tvBarRange3;

    @NonNull
    public final TextView tvBarRange4;

    /**
     * tvBarValue0 to tvBarValue6 line up by index with the llBar, tvBarDate and vBar sets.
     */
    @NonNull
    public final TextView tvBarValue0;

    @NonNull
    public final TextView tvBarValue1;

    @NonNull
    public final TextView tvBarValue2;

    @NonNull
    public final TextView tvBarValue3;

    @NonNull
    public final TextView tvBarValue4;

    @NonNull
    public final TextView tvBarValue5;

    @NonNull
    public final TextView tvBarValue6;

    @NonNull
    public final TextView tvCurrentMonth;

    /**
     * The price text views come in pairs that share a letter prefix and differ only in the suffix
     * 1 or 2: F, M, S, SU, T, TH and W. That makes seven pairs and fourteen fields in all, each
     * bound individually rather than as an array.
     */
    @NonNull
    public final TextView tvF1Price;

    @NonNull
    public final TextView tvF2Price;

    @NonNull
    public final TextView tvM1Price;

    @NonNull
    public final TextView tvM2Price;

    @NonNull
    public final TextView tvRecharge;

    @NonNull
    public final TextView tvS1Price;

    @NonNull
    public final TextView tvS2Price;

    @NonNull
    public final TextView tvSU1Price;

    @NonNull
    public final TextView tvSU2Price;

    @NonNull
    public final TextView tvT1Price;

    @NonNull
    public final TextView tvT2Price;

    @NonNull
    public final TextView tvTH1Price;

    @NonNull
    public final TextView tvTH2Price;

    /**
     * tvTimeBarValue0 to tvTimeBarValue6 line up by index with timeBar0LL to timeBar6LL and
     * vTimeBar0 to vTimeBar6.
     */
    @NonNull
    public final TextView tvTimeBarValue0;

    @NonNull
    public final TextView tvTimeBarValue1;

    @NonNull
    public final TextView tvTimeBarValue2;

    @NonNull
    public final TextView tvTimeBarValue3;

    @NonNull
    public final TextView tvTimeBarValue4;

    @NonNull
    public final TextView tvTimeBarValue5;

    @NonNull
    public final TextView tvTimeBarValue6;

    /**
     * The Total-prefixed text views are bound by their own ids like any other field. Nothing in
     * this class computes or sets their text.
     */
    @NonNull
    public final TextView tvTotalCollectionValue;

    @NonNull
    public final TextView tvTotalEarnings;

    @NonNull
    public final TextView tvTotalEarningsValue;

    @NonNull
    public final TextView tvTotalPayout;

    @NonNull
    public final TextView tvViewDetails;

    @NonNull
    public final TextView tvW1Price;

    @NonNull
    public final TextView tvW2Price;

    /**
     * vBar0 to vBar6 are plain View references. Their lookups cannot fail on type, only on
     * absence.
     */
    @NonNull
    public final View vBar0;

    @NonNull
    public final View vBar1;

    @NonNull
    public final View vBar2;

    @NonNull
    public final View vBar3;

    @NonNull
    public final View vBar4;

    @NonNull
    public final View vBar5;

    @NonNull
    public final View vBar6;

    /**
     * vTimeBar0 to vTimeBar6 are the View-typed members of the timeBar set, indexed 0 to 6.
     */
    @NonNull
    public final View vTimeBar0;

    @NonNull
    public final View vTimeBar1;

    @NonNull
    public final View vTimeBar2;

    @NonNull
    public final View vTimeBar3;

    @NonNull
    public final View vTimeBar4;

    @NonNull
    public final View vTimeBar5;

    @NonNull
    public final View vTimeBar6;

    /**
     * Declared last and looked up last in bind, so when all lookups succeed this is the final
     * check that passes before construction.
     */
    @NonNull
    public final View viewLine;

    /**
     * Takes the root plus one argument per field, in the same order as the field declarations.
     * Many adjacent parameters share a type, so swapping two of them would still compile and bind
     * the wrong view to a field. Keeping the constructor private leaves bind as its single caller
     * and the only place where that order must be kept.
     */
    private LayoutEarningGraphWalletBinding(@NonNull LinearLayout rootView,
            @NonNull ConstraintLayout clData,
            @NonNull LinearLayout hourlyEarningHintLL,
            @NonNull TextView hourlyEarningHintTV,
            @NonNull View line1,
            @NonNull View line2,
            @NonNull View line3,
            @NonNull View line4,
            @NonNull View line5,
            @NonNull LinearLayout llBar0,
            @NonNull LinearLayout llBar1,
            @NonNull LinearLayout llBar2,
            @NonNull LinearLayout llBar3,
            @NonNull LinearLayout llBar4,
            @NonNull LinearLayout llBar5,
            @NonNull LinearLayout llBar6,
            @NonNull LinearLayout llBarRange,
            @NonNull LinearLayout llEarning,
            @NonNull RelativeLayout rlLine,
            @NonNull TextView taskEarningHintTV,
            @NonNull LinearLayout timeBar0LL,
            @NonNull LinearLayout timeBar1LL,
            @NonNull LinearLayout timeBar2LL,
            @NonNull LinearLayout timeBar3LL,
            @NonNull LinearLayout timeBar4LL,
            @NonNull LinearLayout timeBar5LL,
            @NonNull LinearLayout timeBar6LL,
            @NonNull TextView tvBarDate0,
            @NonNull TextView tvBarDate1,
            @NonNull TextView tvBarDate2,
            @NonNull TextView tvBarDate3,
            @NonNull TextView tvBarDate4,
            @NonNull TextView tvBarDate5,
            @NonNull TextView tvBarDate6,
            @NonNull TextView tvBarRange1,
            @NonNull TextView tvBarRange2,
            @NonNull TextView tvBarRange3,
            @NonNull TextView tvBarRange4,
            @NonNull TextView tvBarValue0,
            @NonNull TextView tvBarValue1,
            @NonNull TextView tvBarValue2,
            @NonNull TextView tvBarValue3,
            @NonNull TextView tvBarValue4,
            @NonNull TextView tvBarValue5,
            @NonNull TextView tvBarValue6,
            @NonNull TextView tvCurrentMonth,
            @NonNull TextView tvF1Price,
            @NonNull TextView tvF2Price,
            @NonNull TextView tvM1Price,
            @NonNull TextView tvM2Price,
            @NonNull TextView tvRecharge,
            @NonNull TextView tvS1Price,
            @NonNull TextView tvS2Price,
            @NonNull TextView tvSU1Price,
            @NonNull TextView tvSU2Price,
            @NonNull TextView tvT1Price,
            @NonNull TextView tvT2Price,
            @NonNull TextView tvTH1Price,
            @NonNull TextView tvTH2Price,
            @NonNull TextView tvTimeBarValue0,
            @NonNull TextView tvTimeBarValue1,
            @NonNull TextView tvTimeBarValue2,
            @NonNull TextView tvTimeBarValue3,
            @NonNull TextView tvTimeBarValue4,
            @NonNull TextView tvTimeBarValue5,
            @NonNull TextView tvTimeBarValue6,
            @NonNull TextView tvTotalCollectionValue,
            @NonNull TextView tvTotalEarnings,
            @NonNull TextView tvTotalEarningsValue,
            @NonNull TextView tvTotalPayout,
            @NonNull TextView tvViewDetails,
            @NonNull TextView tvW1Price,
            @NonNull TextView tvW2Price,
            @NonNull View vBar0,
            @NonNull View vBar1,
            @NonNull View vBar2,
            @NonNull View vBar3,
            @NonNull View vBar4,
            @NonNull View vBar5,
            @NonNull View vBar6,
            @NonNull View vTimeBar0,
            @NonNull View vTimeBar1,
            @NonNull View vTimeBar2,
            @NonNull View vTimeBar3,
            @NonNull View vTimeBar4,
            @NonNull View vTimeBar5,
            @NonNull View vTimeBar6,
            @NonNull View viewLine) {
        // Each assignment stores the reference passed in. The views are not copied, so changes
        // made through a field show up in the live tree.
        this.rootView = rootView;
        this.clData = clData;
        this.hourlyEarningHintLL = hourlyEarningHintLL;
        this.hourlyEarningHintTV = hourlyEarningHintTV;
        this.line1 = line1;
        this.line2 = line2;
        this.line3 = line3;
        this.line4 = line4;
        this.line5 = line5;
        this.llBar0 = llBar0;
        this.llBar1 = llBar1;
        this.llBar2 = llBar2;
        this.llBar3 = llBar3;
        this.llBar4 = llBar4;
        this.llBar5 = llBar5;
        this.llBar6 = llBar6;
        this.llBarRange = llBarRange;
        this.llEarning = llEarning;
        this.rlLine = rlLine;
        this.taskEarningHintTV = taskEarningHintTV;
        this.timeBar0LL = timeBar0LL;
        this.timeBar1LL = timeBar1LL;
        this.timeBar2LL = timeBar2LL;
        this.timeBar3LL = timeBar3LL;
        this.timeBar4LL = timeBar4LL;
        this.timeBar5LL = timeBar5LL;
        this.timeBar6LL = timeBar6LL;
        this.tvBarDate0 = tvBarDate0;
        this.tvBarDate1 = tvBarDate1;
        this.tvBarDate2 = tvBarDate2;
        this.tvBarDate3 = tvBarDate3;
        this.tvBarDate4 = tvBarDate4;
        this.tvBarDate5 = tvBarDate5;
        this.tvBarDate6 = tvBarDate6;
        this.tvBarRange1 = tvBarRange1;
        this.tvBarRange2 = tvBarRange2;
        this.tvBarRange3 = tvBarRange3;
        this.tvBarRange4 = tvBarRange4;
        this.tvBarValue0 = tvBarValue0;
        this.tvBarValue1 = tvBarValue1;
        this.tvBarValue2 = tvBarValue2;
        this.tvBarValue3 = tvBarValue3;
        this.tvBarValue4 = tvBarValue4;
        this.tvBarValue5 = tvBarValue5;
        this.tvBarValue6 = tvBarValue6;
        this.tvCurrentMonth = tvCurrentMonth;
        this.tvF1Price = tvF1Price;
        this.tvF2Price = tvF2Price;
        this.tvM1Price = tvM1Price;
        this.tvM2Price = tvM2Price;
        this.tvRecharge = tvRecharge;
        this.tvS1Price = tvS1Price;
        this.tvS2Price = tvS2Price;
        this.tvSU1Price = tvSU1Price;
        this.tvSU2Price = tvSU2Price;
        this.tvT1Price = tvT1Price;
        this.tvT2Price = tvT2Price;
        this.tvTH1Price = tvTH1Price;
        this.tvTH2Price = tvTH2Price;
        this.tvTimeBarValue0 = tvTimeBarValue0;
        this.tvTimeBarValue1 = tvTimeBarValue1;
        this.tvTimeBarValue2 = tvTimeBarValue2;
        this.tvTimeBarValue3 = tvTimeBarValue3;
        this.tvTimeBarValue4 = tvTimeBarValue4;
        this.tvTimeBarValue5 = tvTimeBarValue5;
        this.tvTimeBarValue6 = tvTimeBarValue6;
        this.tvTotalCollectionValue = tvTotalCollectionValue;
        this.tvTotalEarnings = tvTotalEarnings;
        this.tvTotalEarningsValue = tvTotalEarningsValue;
        this.tvTotalPayout = tvTotalPayout;
        this.tvViewDetails = tvViewDetails;
        this.tvW1Price = tvW1Price;
        this.tvW2Price = tvW2Price;
        this.vBar0 = vBar0;
        this.vBar1 = vBar1;
        this.vBar2 = vBar2;
        this.vBar3 = vBar3;
        this.vBar4 = vBar4;
        this.vBar5 = vBar5;
        this.vBar6 = vBar6;
        this.vTimeBar0 = vTimeBar0;
        this.vTimeBar1 = vTimeBar1;
        this.vTimeBar2 = vTimeBar2;
        this.vTimeBar3 = vTimeBar3;
        this.vTimeBar4 = vTimeBar4;
        this.vTimeBar5 = vTimeBar5;
        this.vTimeBar6 = vTimeBar6;
        this.viewLine = viewLine;
    }

    /**
     * Returns the LinearLayout stored at construction, the same object on every call. The inflate
     * overloads return a binding whose root can then be added to a hierarchy or set as content.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * For callers with no parent at hand. It passes null and false, so the tree is built without
     * layout params derived from a parent and is not attached anywhere.
     */
    @NonNull
    public static LayoutEarningGraphWalletBinding inflate(@NonNull LayoutInflater inflater) {
        // Passing attachToParent as false is what makes the null parent acceptable here, because
        // the three-argument form touches parent only when that flag is true.
        return inflate(inflater, null, false);
    }

    /**
     * Inflates the layout, optionally attaches it to parent, then hands the new root to bind for
     * the lookups.
     */
    @NonNull
    public static LayoutEarningGraphWalletBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater's own attach flag is always false, even when the caller asked to attach.
        // Passing parent still lets the inflater create layout params that match the parent's
        // type, and the explicit addView below does the attaching. Passing true would make
        // LayoutInflater.inflate return the parent instead of the layout's root, and bind would
        // then search and cast the wrong view.
        View root = inflater.inflate(R.layout.layout_earning_graph_wallet, parent, false);
        // When attachToParent is true the caller must supply a non-null parent. With a null
        // parent, addView throws a NullPointerException before any binding is attempted.
        if (attachToParent) {
            // Attaching happens before bind runs. If a required id is then missing, the call
            // throws but the inflated tree stays attached to parent.
            parent.addView(root);
        }
        // Both inflate paths end here, so both get the same lookup order and the same missing-id
        // error.
        return bind(root);
    }

    /**
     * Builds a binding over an existing tree. Each id is resolved with
     * ViewBindings.findChildViewById, which searches the children of rootView and their
     * descendants but not rootView itself, so an id placed on the root element would not be found
     * this way. The first match in child order wins when an id occurs more than once.
     */
    @NonNull
    public static LayoutEarningGraphWalletBinding bind(@NonNull View rootView) {
        // Declared outside the labeled block so its value survives the break. At the point of
        // failure it holds the id whose lookup just returned null, and the error message after the
        // block depends on that.
        int id;
        // The labeled block gives every failure a single exit. Each null check runs break
        // missingId, which skips the remaining lookups and the return and lands on the exception
        // code after the block. Reaching the return inside the block means every lookup succeeded.
        missingId: {
            // Lookups run in the same order as the field declarations. That order only decides
            // which id is reported when several are missing: if both clData and viewLine are
            // absent, the message names clData because its check runs first.
            id = R.id.clData;
            // findChildViewById is generic, and its result is cast to the declared local type at
            // this assignment. If the view with this id exists but is not a ConstraintLayout, the
            // assignment throws a ClassCastException instead of yielding null, so a type mismatch
            // bypasses the missingId path entirely.
            ConstraintLayout clData = ViewBindings.findChildViewById(rootView, id);
            // This is the first check. If rootView is not a ViewGroup, findChildViewById returns
            // null here, and the error names clData even though the real cause is the root's type.
            if (clData == null) {
                break missingId;
            }

            // Looked up separately from its paired text view on the next step, so each can be
            // missing on its own and is reported under its own id.
            id = R.id.hourlyEarningHintLL;
            LinearLayout hourlyEarningHintLL = ViewBindings.findChildViewById(rootView, id);
            if (hourlyEarningHintLL == null) {
                break missingId;
            }

            id = R.id.hourlyEarningHintTV;
            TextView hourlyEarningHintTV = ViewBindings.findChildViewById(rootView, id);
            if (hourlyEarningHintTV == null) {
                break missingId;
            }

            // Typed as View, so any view class with this id is accepted. For this lookup and the
            // other View-typed ones, only absence can stop the binding.
            id = R.id.line1;
            View line1 = ViewBindings.findChildViewById(rootView, id);
            if (line1 == null) {
                break missingId;
            }

            id = R.id.line2;
            View line2 = ViewBindings.findChildViewById(rootView, id);
            if (line2 == null) {
                break missingId;
            }

            id = R.id.line3;
            View line3 = ViewBindings.findChildViewById(rootView, id);
            if (line3 == null) {
                break missingId;
            }

            id = R.id.line4;
            View line4 = ViewBindings.findChildViewById(rootView, id);
            if (line4 == null) {
                break missingId;
            }

            id = R.id.line5;
            View line5 = ViewBindings.findChildViewById(rootView, id);
            if (line5 == null) {
                break missingId;
            }

            // The first of seven sequential llBar lookups, 0 through 6. A gap in the layout's
            // numbering, say no llBar3, is reported as llBar3 after llBar0 to llBar2 have already
            // been resolved.
            id = R.id.llBar0;
            LinearLayout llBar0 = ViewBindings.findChildViewById(rootView, id);
            if (llBar0 == null) {
                break missingId;
            }

            id = R.id.llBar1;
            LinearLayout llBar1 = ViewBindings.findChildViewById(rootView, id);
            if (llBar1 == null) {
                break missingId;
            }

            id = R.id.llBar2;
            LinearLayout llBar2 = ViewBindings.findChildViewById(rootView, id);
            if (llBar2 == null) {
                break missingId;
            }

            id = R.id.llBar3;
            LinearLayout llBar3 = ViewBindings.findChildViewById(rootView, id);
            if (llBar3 == null) {
                break missingId;
            }

            id = R.id.llBar4;
            LinearLayout llBar4 = ViewBindings.findChildViewById(rootView, id);
            if (llBar4 == null) {
                break missingId;
            }

            id = R.id.llBar5;
            LinearLayout llBar5 = ViewBindings.findChildViewById(rootView, id);
            if (llBar5 == null) {
                break missingId;
            }

            id = R.id.llBar6;
            LinearLayout llBar6 = ViewBindings.findChildViewById(rootView, id);
            if (llBar6 == null) {
                break missingId;
            }

            // Resolved after the seven indexed containers. Its id carries no number, so it is
            // reported by its plain name if absent.
            id = R.id.llBarRange;
            LinearLayout llBarRange = ViewBindings.findChildViewById(rootView, id);
            if (llBarRange == null) {
                break missingId;
            }

            id = R.id.llEarning;
            LinearLayout llEarning = ViewBindings.findChildViewById(rootView, id);
            if (llEarning == null) {
                break missingId;
            }

            // The cast target here is RelativeLayout. A view with this id of any other ViewGroup
            // type fails the assignment with a ClassCastException rather than being reported as
            // missing.
            id = R.id.rlLine;
            RelativeLayout rlLine = ViewBindings.findChildViewById(rootView, id);
            if (rlLine == null) {
                break missingId;
            }

            id = R.id.taskEarningHintTV;
            TextView taskEarningHintTV = ViewBindings.findChildViewById(rootView, id);
            if (taskEarningHintTV == null) {
                break missingId;
            }

            // Begins the timeBar container set. It follows the same 0 to 6 sequence as the llBar
            // set, but with the index placed before the LL suffix.
            id = R.id.timeBar0LL;
            LinearLayout timeBar0LL = ViewBindings.findChildViewById(rootView, id);
            if (timeBar0LL == null) {
                break missingId;
            }

            id = R.id.timeBar1LL;
            LinearLayout timeBar1LL = ViewBindings.findChildViewById(rootView, id);
            if (timeBar1LL == null) {
                break missingId;
            }

            id = R.id.timeBar2LL;
            LinearLayout timeBar2LL = ViewBindings.findChildViewById(rootView, id);
            if (timeBar2LL == null) {
                break missingId;
            }

            id = R.id.timeBar3LL;
            LinearLayout timeBar3LL = ViewBindings.findChildViewById(rootView, id);
            if (timeBar3LL == null) {
                break missingId;
            }

            id = R.id.timeBar4LL;
            LinearLayout timeBar4LL = ViewBindings.findChildViewById(rootView, id);
            if (timeBar4LL == null) {
                break missingId;
            }

            id = R.id.timeBar5LL;
            LinearLayout timeBar5LL = ViewBindings.findChildViewById(rootView, id);
            if (timeBar5LL == null) {
                break missingId;
            }

            id = R.id.timeBar6LL;
            LinearLayout timeBar6LL = ViewBindings.findChildViewById(rootView, id);
            if (timeBar6LL == null) {
                break missingId;
            }

            // The date labels are resolved in index order. If only tvBarDate6 is missing, the six
            // earlier lookups still run before the break.
            id = R.id.tvBarDate0;
            TextView tvBarDate0 = ViewBindings.findChildViewById(rootView, id);
            if (tvBarDate0 == null) {
                break missingId;
            }

            id = R.id.tvBarDate1;
            TextView tvBarDate1 = ViewBindings.findChildViewById(rootView, id);
            if (tvBarDate1 == null) {
                break missingId;
            }

            id = R.id.tvBarDate2;
            TextView tvBarDate2 = ViewBindings.findChildViewById(rootView, id);
            if (tvBarDate2 == null) {
                break missingId;
            }

            id = R.id.tvBarDate3;
            TextView tvBarDate3 = ViewBindings.findChildViewById(rootView, id);
            if (tvBarDate3 == null) {
                break missingId;
            }

            id = R.id.tvBarDate4;
            TextView tvBarDate4 = ViewBindings.findChildViewById(rootView, id);
            if (tvBarDate4 == null) {
                break missingId;
            }

            id = R.id.tvBarDate5;
            TextView tvBarDate5 = ViewBindings.findChildViewById(rootView, id);
            if (tvBarDate5 == null) {
                break missingId;
            }

            id = R.id.tvBarDate6;
            TextView tvBarDate6 = ViewBindings.findChildViewById(rootView, id);
            if (tvBarDate6 == null) {
                break missingId;
            }

            // Only four range labels are resolved, numbered 1 to 4. There is no tvBarRange0
            // lookup, so the layout does not need one.
            id = R.id.tvBarRange1;
            TextView tvBarRange1 = ViewBindings.findChildViewById(rootView, id);
            if (tvBarRange1 == null) {
                break missingId;
            }

            id = R.id.tvBarRange2;
            TextView tvBarRange2 = ViewBindings.findChildViewById(rootView, id);
            if (tvBarRange2 == null) {
                break missingId;
            }

            id = R.id.tvBarRange3;
            TextView tvBarRange3 = ViewBindings.findChildViewById(rootView, id);
            if (tvBarRange3 == null) {
                break missingId;
            }

            id = R.id.tvBarRange4;
            TextView tvBarRange4 = ViewBindings.findChildViewById(rootView, id);
            if (tvBarRange4 == null) {
                break missingId;
            }

            // The value labels follow the dates with the same seven indices, keeping each bar's
            // container, date, value and View index-aligned as fields.
            id = R.id.tvBarValue0;
            TextView tvBarValue0 = ViewBindings.findChildViewById(rootView, id);
            if (tvBarValue0 == null) {
                break missingId;
            }

            id = R.id.tvBarValue1;
            TextView tvBarValue1 = ViewBindings.findChildViewById(rootView, id);
            if (tvBarValue1 == null) {
                break missingId;
            }

            id = R.id.tvBarValue2;
            TextView tvBarValue2 = ViewBindings.findChildViewById(rootView, id);
            if (tvBarValue2 == null) {
                break missingId;
            }

            id = R.id.tvBarValue3;
            TextView tvBarValue3 = ViewBindings.findChildViewById(rootView, id);
            if (tvBarValue3 == null) {
                break missingId;
            }

            id = R.id.tvBarValue4;
            TextView tvBarValue4 = ViewBindings.findChildViewById(rootView, id);
            if (tvBarValue4 == null) {
                break missingId;
            }

            id = R.id.tvBarValue5;
            TextView tvBarValue5 = ViewBindings.findChildViewById(rootView, id);
            if (tvBarValue5 == null) {
                break missingId;
            }

            id = R.id.tvBarValue6;
            TextView tvBarValue6 = ViewBindings.findChildViewById(rootView, id);
            if (tvBarValue6 == null) {
                break missingId;
            }

            // This single month label sits between the indexed value labels and the paired price
            // labels in the lookup order.
            id = R.id.tvCurrentMonth;
            TextView tvCurrentMonth = ViewBindings.findChildViewById(rootView, id);
            if (tvCurrentMonth == null) {
                break missingId;
            }

            // The first of the fourteen paired price lookups. Each pair is resolved suffix 1
            // before suffix 2, so a missing second member is found only after the first has
            // succeeded.
            id = R.id.tvF1Price;
            TextView tvF1Price = ViewBindings.findChildViewById(rootView, id);
            if (tvF1Price == null) {
                break missingId;
            }

            id = R.id.tvF2Price;
            TextView tvF2Price = ViewBindings.findChildViewById(rootView, id);
            if (tvF2Price == null) {
                break missingId;
            }

            id = R.id.tvM1Price;
            TextView tvM1Price = ViewBindings.findChildViewById(rootView, id);
            if (tvM1Price == null) {
                break missingId;
            }

            id = R.id.tvM2Price;
            TextView tvM2Price = ViewBindings.findChildViewById(rootView, id);
            if (tvM2Price == null) {
                break missingId;
            }

            id = R.id.tvRecharge;
            TextView tvRecharge = ViewBindings.findChildViewById(rootView, id);
            if (tvRecharge == null) {
                break missingId;
            }

            id = R.id.tvS1Price;
            TextView tvS1Price = ViewBindings.findChildViewById(rootView, id);
            if (tvS1Price == null) {
                break missingId;
            }

            id = R.id.tvS2Price;
            TextView tvS2Price = ViewBindings.findChildViewById(rootView, id);
            if (tvS2Price == null) {
                break missingId;
            }

            id = R.id.tvSU1Price;
            TextView tvSU1Price = ViewBindings.findChildViewById(rootView, id);
            if (tvSU1Price == null) {
                break missingId;
            }

            id = R.id.tvSU2Price;
            TextView tvSU2Price = ViewBindings.findChildViewById(rootView, id);
            if (tvSU2Price == null) {
                break missingId;
            }

            id = R.id.tvT1Price;
            TextView tvT1Price = ViewBindings.findChildViewById(rootView, id);
            if (tvT1Price == null) {
                break missingId;
            }

            id = R.id.tvT2Price;
            TextView tvT2Price = ViewBindings.findChildViewById(rootView, id);
            if (tvT2Price == null) {
                break missingId;
            }

            id = R.id.tvTH1Price;
            TextView tvTH1Price = ViewBindings.findChildViewById(rootView, id);
            if (tvTH1Price == null) {
                break missingId;
            }

            id = R.id.tvTH2Price;
            TextView tvTH2Price = ViewBindings.findChildViewById(rootView, id);
            if (tvTH2Price == null) {
                break missingId;
            }

            // The time-bar value labels are resolved 0 to 6, after the price pairs and well before
            // the matching vTimeBar views near the end.
            id = R.id.tvTimeBarValue0;
            TextView tvTimeBarValue0 = ViewBindings.findChildViewById(rootView, id);
            if (tvTimeBarValue0 == null) {
                break missingId;
            }

            id = R.id.tvTimeBarValue1;
            TextView tvTimeBarValue1 = ViewBindings.findChildViewById(rootView, id);
            if (tvTimeBarValue1 == null) {
                break missingId;
            }

            id = R.id.tvTimeBarValue2;
            TextView tvTimeBarValue2 = ViewBindings.findChildViewById(rootView, id);
            if (tvTimeBarValue2 == null) {
                break missingId;
            }

            id = R.id.tvTimeBarValue3;
            TextView tvTimeBarValue3 = ViewBindings.findChildViewById(rootView, id);
            if (tvTimeBarValue3 == null) {
                break missingId;
            }

            id = R.id.tvTimeBarValue4;
            TextView tvTimeBarValue4 = ViewBindings.findChildViewById(rootView, id);
            if (tvTimeBarValue4 == null) {
                break missingId;
            }

            id = R.id.tvTimeBarValue5;
            TextView tvTimeBarValue5 = ViewBindings.findChildViewById(rootView, id);
            if (tvTimeBarValue5 == null) {
                break missingId;
            }

            id = R.id.tvTimeBarValue6;
            TextView tvTimeBarValue6 = ViewBindings.findChildViewById(rootView, id);
            if (tvTimeBarValue6 == null) {
                break missingId;
            }

            // The totals and the details label are plain TextView lookups with no index. Each one
            // only needs to exist under the root.
            id = R.id.tvTotalCollectionValue;
            TextView tvTotalCollectionValue = ViewBindings.findChildViewById(rootView, id);
            if (tvTotalCollectionValue == null) {
                break missingId;
            }

            id = R.id.tvTotalEarnings;
            TextView tvTotalEarnings = ViewBindings.findChildViewById(rootView, id);
            if (tvTotalEarnings == null) {
                break missingId;
            }

            id = R.id.tvTotalEarningsValue;
            TextView tvTotalEarningsValue = ViewBindings.findChildViewById(rootView, id);
            if (tvTotalEarningsValue == null) {
                break missingId;
            }

            id = R.id.tvTotalPayout;
            TextView tvTotalPayout = ViewBindings.findChildViewById(rootView, id);
            if (tvTotalPayout == null) {
                break missingId;
            }

            id = R.id.tvViewDetails;
            TextView tvViewDetails = ViewBindings.findChildViewById(rootView, id);
            if (tvViewDetails == null) {
                break missingId;
            }

            id = R.id.tvW1Price;
            TextView tvW1Price = ViewBindings.findChildViewById(rootView, id);
            if (tvW1Price == null) {
                break missingId;
            }

            id = R.id.tvW2Price;
            TextView tvW2Price = ViewBindings.findChildViewById(rootView, id);
            if (tvW2Price == null) {
                break missingId;
            }

            // The seven vBar lookups are View-typed, so any element type carrying these ids
            // satisfies them.
            id = R.id.vBar0;
            View vBar0 = ViewBindings.findChildViewById(rootView, id);
            if (vBar0 == null) {
                break missingId;
            }

            id = R.id.vBar1;
            View vBar1 = ViewBindings.findChildViewById(rootView, id);
            if (vBar1 == null) {
                break missingId;
            }

            id = R.id.vBar2;
            View vBar2 = ViewBindings.findChildViewById(rootView, id);
            if (vBar2 == null) {
                break missingId;
            }

            id = R.id.vBar3;
            View vBar3 = ViewBindings.findChildViewById(rootView, id);
            if (vBar3 == null) {
                break missingId;
            }

            id = R.id.vBar4;
            View vBar4 = ViewBindings.findChildViewById(rootView, id);
            if (vBar4 == null) {
                break missingId;
            }

            id = R.id.vBar5;
            View vBar5 = ViewBindings.findChildViewById(rootView, id);
            if (vBar5 == null) {
                break missingId;
            }

            id = R.id.vBar6;
            View vBar6 = ViewBindings.findChildViewById(rootView, id);
            if (vBar6 == null) {
                break missingId;
            }

            // The vTimeBar set closes the indexed lookups. Like vBar, it accepts any view class.
            id = R.id.vTimeBar0;
            View vTimeBar0 = ViewBindings.findChildViewById(rootView, id);
            if (vTimeBar0 == null) {
                break missingId;
            }

            id = R.id.vTimeBar1;
            View vTimeBar1 = ViewBindings.findChildViewById(rootView, id);
            if (vTimeBar1 == null) {
                break missingId;
            }

            id = R.id.vTimeBar2;
            View vTimeBar2 = ViewBindings.findChildViewById(rootView, id);
            if (vTimeBar2 == null) {
                break missingId;
            }

            id = R.id.vTimeBar3;
            View vTimeBar3 = ViewBindings.findChildViewById(rootView, id);
            if (vTimeBar3 == null) {
                break missingId;
            }

            id = R.id.vTimeBar4;
            View vTimeBar4 = ViewBindings.findChildViewById(rootView, id);
            if (vTimeBar4 == null) {
                break missingId;
            }

            id = R.id.vTimeBar5;
            View vTimeBar5 = ViewBindings.findChildViewById(rootView, id);
            if (vTimeBar5 == null) {
                break missingId;
            }

            id = R.id.vTimeBar6;
            View vTimeBar6 = ViewBindings.findChildViewById(rootView, id);
            if (vTimeBar6 == null) {
                break missingId;
            }

            // The last of all 87 child lookups. Passing this check is the only way to reach the
            // return.
            id = R.id.viewLine;
            View viewLine = ViewBindings.findChildViewById(rootView, id);
            if (viewLine == null) {
                break missingId;
            }

            // The root cast happens only after every lookup has succeeded. A root that is a
            // ViewGroup but not a LinearLayout therefore passes all 87 lookups and then fails here
            // with a ClassCastException. The argument list must match the constructor's parameter
            // order exactly.
            return new LayoutEarningGraphWalletBinding((LinearLayout) rootView, clData,
                    hourlyEarningHintLL, hourlyEarningHintTV, line1, line2, line3, line4, line5,
                    llBar0, llBar1, llBar2, llBar3, llBar4, llBar5, llBar6, llBarRange, llEarning,
                    rlLine, taskEarningHintTV, timeBar0LL, timeBar1LL, timeBar2LL, timeBar3LL,
                    timeBar4LL, timeBar5LL, timeBar6LL, tvBarDate0, tvBarDate1, tvBarDate2,
                    tvBarDate3, tvBarDate4, tvBarDate5, tvBarDate6, tvBarRange1, tvBarRange2,
                    tvBarRange3, tvBarRange4, tvBarValue0, tvBarValue1, tvBarValue2, tvBarValue3,
                    tvBarValue4, tvBarValue5, tvBarValue6, tvCurrentMonth, tvF1Price, tvF2Price,
                    tvM1Price, tvM2Price, tvRecharge, tvS1Price, tvS2Price, tvSU1Price, tvSU2Price,
                    tvT1Price, tvT2Price, tvTH1Price, tvTH2Price, tvTimeBarValue0, tvTimeBarValue1,
                    tvTimeBarValue2, tvTimeBarValue3, tvTimeBarValue4, tvTimeBarValue5,
                    tvTimeBarValue6, tvTotalCollectionValue, tvTotalEarnings, tvTotalEarningsValue,
                    tvTotalPayout, tvViewDetails, tvW1Price, tvW2Price, vBar0, vBar1, vBar2, vBar3,
                    vBar4, vBar5, vBar6, vTimeBar0, vTimeBar1, vTimeBar2, vTimeBar3, vTimeBar4,
                    vTimeBar5, vTimeBar6, viewLine);
        }
        // Reached only through a break, so id names the first lookup that returned null.
        // getResourceName turns the numeric id into its full resource name, in the form
        // package:type/entry, so the message identifies the view by name rather than by number.
        String missingId = rootView.getResources().getResourceName(id);
        // A NullPointerException is thrown instead of returning null. Every caller of bind or
        // inflate therefore gets either a fully populated binding or an exception, never a partly
        // filled instance.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
