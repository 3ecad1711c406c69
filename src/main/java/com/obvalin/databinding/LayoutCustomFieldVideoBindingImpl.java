/*
 * Binds the inflated custom-field video layout. A static table assigns nine view ids to slots 1–9
 * of a ten-slot array that mapBindings fills, with slot 0 holding the root LinearLayout. The
 * constructor then hands those views to the superclass. No bindable variables exist, so one dirty
 * bit tracks state: construction and invalidateAll set it and request a rebind, executeBindings
 * clears it, and hasPendingBindings reports it.
 */
package com.obvalin.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obvalin.R;

public class LayoutCustomFieldVideoBindingImpl extends LayoutCustomFieldVideoBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Each slot number here must match the index cast in the private constructor; for example,
        // slot 8 reaches super first, as a ConstraintLayout.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tvCustomFieldLabel, 1);
        sViewsWithIds.put(R.id.llRequired, 2);
        sViewsWithIds.put(R.id.tvRequired, 3);
        sViewsWithIds.put(R.id.rlAddImages, 4);
        sViewsWithIds.put(R.id.llImages, 5);
        sViewsWithIds.put(R.id.clVideoShow, 6);
        sViewsWithIds.put(R.id.imgSnapshot, 7);
        sViewsWithIds.put(R.id.clProgress, 8);
        sViewsWithIds.put(R.id.llDeleteImage, 9);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public LayoutCustomFieldVideoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The slot count of 10 is the root at slot 0 plus the nine mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private LayoutCustomFieldVideoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // The field initializer's all-ones value is replaced here by 0x1, the single flag.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Accepts every variable id and stores nothing.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only clears the flag, because this layout has no expressions to evaluate.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
