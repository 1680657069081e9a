/*
 * Resolves the trial onboarding layout's views into the fields of its binding, with no data
 * variables to push. The id table gives five views slots 1 to 5, the public constructor fills a
 * six-slot array, and the private one passes those views on and keeps slot 0 as the root. The only
 * dirty bit is "invalidate all", and executeBindings just clears it.
 */
package co.solvaza.printer.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import co.solvaza.printer.R;

import com.andexert.library.RippleView;

public class ItemDsOnboardingV2TrialBindingImpl extends ItemDsOnboardingV2TrialBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Slot 0 stays free for the root, so the ids use slots 1 to 5 and mapBindings is asked for
        // 6.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_trial_descr_head, 1);
        sViewsWithIds.put(R.id.tv_trial_descr_price, 2);
        sViewsWithIds.put(R.id.tv_trial_descr_tailer, 3);
        sViewsWithIds.put(R.id.bg_btn_start_trial, 4);
        sViewsWithIds.put(R.id.tv_start_trial, 5);
    }

    // views
    @NonNull
    private final ConstraintLayout mboundView0;

    public ItemDsOnboardingV2TrialBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings scans root's view tree into 6 slots by id; with sIncludes null, no included
        // layouts are expanded.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemDsOnboardingV2TrialBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass constructor order: slot 4 (bg_btn_start_trial) comes
        // first and slot 5 (tv_start_trial) second. Each cast must match the view's real class in
        // the layout, or a ClassCastException is thrown here.
        super(bindingComponent, root, 0
            , (AppCompatImageView) bindings[4]
            , (RippleView) bindings[5]
            , (AppCompatTextView) bindings[1]
            , (AppCompatTextView) bindings[2]
            , (AppCompatTextView) bindings[3]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Clears the layout root's tag; setRootTag then stores this binding on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the single flag and schedules a binding pass.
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
            // No variables exist, so the value is ignored and true is returned for any id.
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change ever requests a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Nothing to write to views; clearing the flags makes hasPendingBindings return false
            // afterwards.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): invalidate all
    flag mapping end*/
}
