/*
 * Concrete binding for activity_ds_on_boarding. mapBindings resolves the layout's views once into
 * an array of fixed slots, and the parent constructor receives them from there. sViewsWithIds maps
 * view IDs to slots 2 through 11, while slot 0 holds the root ScrollView and slot 1 an inner
 * ConstraintLayout, which accounts for the 12 slots. No observed fields are set up, so the
 * dirty-flag cycle is short: invalidateAll sets a flag and requests a rebind, and executeBindings
 * only clears it.
 */
package co.solvaza.printer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import co.solvaza.printer.R;

public class ActivityDsOnBoardingBindingImpl extends ActivityDsOnBoardingBinding  {

    /**
     * Stays null: the two included views are found by ID in slots 2 and 3 and are wrapped in the
     * constructor instead.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 0 and 1 are absent here because they hold the root ScrollView and mboundView1, as
        // the constructor's casts show; the top slot is 11, hence the 12 passed to mapBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.header_subscription_view, 2);
        sViewsWithIds.put(R.id.content_subscription_view, 3);
        sViewsWithIds.put(R.id.ivBgHeader, 4);
        sViewsWithIds.put(R.id.ivForeground, 5);
        sViewsWithIds.put(R.id.bottom_bg_header, 6);
        sViewsWithIds.put(R.id.ic_close, 7);
        sViewsWithIds.put(R.id.descr, 8);
        sViewsWithIds.put(R.id.rvProduct, 9);
        sViewsWithIds.put(R.id.btnNext, 10);
        sViewsWithIds.put(R.id.guide_next_btn, 11);
    }
    /**
     * Starts with every bit set, so hasPendingBindings reports true even before invalidateAll sets
     * the value to 1.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;

    public ActivityDsOnBoardingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ActivityDsOnBoardingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0, which leaves nothing to observe; a missing included view
        // yields null instead of an exception.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , bindings[3] != null ? ContentSubscriptionViewBinding.bind((android.view.View) bindings[3]) : null
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[8]
            , (androidx.constraintlayout.widget.Guideline) bindings[11]
            , bindings[2] != null ? HeaderSubscriptionViewBinding.bind((android.view.View) bindings[2]) : null
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (android.widget.ScrollView) bindings[0]
            );
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.scroller.setTag(null);
        // setRootTag marks the root so that the data-binding library can find this binding from
        // that view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Every read and write of mDirtyFlags holds this object's lock, as in hasPendingBindings
        // and executeBindings.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value means a rebind is pending; after executeBindings resets the value
            // to 0, this returns false until invalidateAll runs again.
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero local fields there is nothing to observe, so no change ever triggers a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Only the flags are cleared, because no expression drives any view and there is
            // nothing to apply.
            mDirtyFlags = 0;
        }
    }
}
