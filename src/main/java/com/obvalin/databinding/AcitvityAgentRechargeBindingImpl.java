/*
 * Concrete data binding for acitvity_agent_recharge. The constructor collects the root and twenty
 * id-tagged views into an array with mapBindings, hands them by index to the base constructor,
 * then tags the root with this binding. The layout declares no variables or observable fields, so
 * the dirty-flag cycle only moves between 0x1 after invalidateAll and 0 after executeBindings, and
 * no view is updated by it.
 */
package com.obvalin.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obvalin.R;

public class AcitvityAgentRechargeBindingImpl extends AcitvityAgentRechargeBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each value is a slot in the bindings array that mapBindings fills; slot 0 is the root,
        // so ids start at 1. For example R.id.tvMoney maps to slot 7, which the constructor casts
        // to EditText.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.clTitleBar, 1);
        sViewsWithIds.put(R.id.ic_back, 2);
        sViewsWithIds.put(R.id.header_common_tv_heading, 3);
        sViewsWithIds.put(R.id.clPaymentData, 4);
        sViewsWithIds.put(R.id.tvAddFunds, 5);
        sViewsWithIds.put(R.id.tvRupee, 6);
        sViewsWithIds.put(R.id.tvMoney, 7);
        sViewsWithIds.put(R.id.clAddMoney, 8);
        sViewsWithIds.put(R.id.tvAdd500, 9);
        sViewsWithIds.put(R.id.tvAdd600, 10);
        sViewsWithIds.put(R.id.tvAdd700, 11);
        sViewsWithIds.put(R.id.tvAdd800, 12);
        sViewsWithIds.put(R.id.tvPaymentMethods, 13);
        sViewsWithIds.put(R.id.rvPaymentMethods, 14);
        sViewsWithIds.put(R.id.clSuccessFull, 15);
        sViewsWithIds.put(R.id.ivTick, 16);
        sViewsWithIds.put(R.id.tvSuccess, 17);
        sViewsWithIds.put(R.id.tvSuccessSub, 18);
        sViewsWithIds.put(R.id.clAddFunds, 19);
        sViewsWithIds.put(R.id.tvAddingFunds, 20);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public AcitvityAgentRechargeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 21 is the array size: the root in slot 0 plus twenty mapped views in slots 1 to 20.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private AcitvityAgentRechargeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's parameter order, not slot order: clAddFunds
        // comes first but lives in slot 19.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[19]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[16]
            , (androidx.recyclerview.widget.RecyclerView) bindings[14]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[20]
            , (android.widget.EditText) bindings[7]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[17]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[18]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so a later bind on the same view can find it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit is enough because there is nothing else to mark dirty.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false means no field change ever triggers a rebind.
        return false;
    }


    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
