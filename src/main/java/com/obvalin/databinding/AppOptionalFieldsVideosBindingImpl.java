/*
 * Concrete binding for the videos layout. It maps the inflated tree into a ten-slot array once,
 * casts each slot into the parent's fields, and tracks rebind state with a single dirty bit. No
 * variables or observed fields exist, so executeBindings only clears that state and never writes
 * to a view.
 */
package com.obvalin.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obvalin.R;

public class AppOptionalFieldsVideosBindingImpl extends AppOptionalFieldsVideosBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each id maps to a slot in the array that mapBindings fills. Slot 0 is the root, so
        // children use 1 to 9, and each index must match the one read in the constructor:
        // clProgressAdd is put at 8 and read back from bindings[8].
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tvCustomFieldLabel, 1);
        sViewsWithIds.put(R.id.llRequired, 2);
        sViewsWithIds.put(R.id.tvVideoRequired, 3);
        sViewsWithIds.put(R.id.rlAddVideos, 4);
        sViewsWithIds.put(R.id.llImages, 5);
        sViewsWithIds.put(R.id.clVideoShowAdditional, 6);
        sViewsWithIds.put(R.id.imgSnapshotAdd, 7);
        sViewsWithIds.put(R.id.clProgressAdd, 8);
        sViewsWithIds.put(R.id.llDeleteVideo, 9);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public AppOptionalFieldsVideosBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 is the slot count: the root plus the nine children listed in sViewsWithIds. sIncludes
        // is null, so no included layout is mapped.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private AppOptionalFieldsVideosBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means nothing is observed, which is why onFieldChange always returns
        // false.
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
        // setRootTag stores this binding on the root view, so a later bind of the same tree can
        // find this binding there.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting one bit marks the binding dirty. requestRebind then schedules
                // executeBindings, which sets the flags back to 0.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The flags are read under the same lock that writes them. The result is true between
            // invalidateAll and the next executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Nothing is stored, and true is returned for any variableId.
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
            mDirtyFlags = 0;
        }
    }
    /**
     * Although declared last, this field is initialized right after the super call and before the
     * constructor body runs, so the 0x1 written by invalidateAll is not overwritten.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
