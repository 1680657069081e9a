/*
 * Builds store_fragment's binding from its root view, a NestedScrollView. The public constructor
 * runs mapBindings once to find the list and terms container, and the private one passes both to
 * StoreFragmentBinding and requests a first pass. Nothing is bound to the views, so
 * executeBindings only clears mDirtyFlags. That flag is set by invalidateAll and read by
 * hasPendingBindings, each under this object's lock.
 */
package co.solvaza.library.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import co.solvaza.library.R;

public class StoreFragmentBindingImpl extends StoreFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 and 2 go to the two id views; slot 0 is the root.
        sViewsWithIds.put(R.id.listView, 1);
        sViewsWithIds.put(R.id.subscriptionTermsView, 2);
    }

    @NonNull
    private final NestedScrollView mboundView0;

    public StoreFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the root at 0, listView at 1 and subscriptionTermsView at 2; the count must
        // be the highest slot plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private StoreFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (RecyclerView) bindings[1]
            , (FrameLayout) bindings[2]
            );
        this.mboundView0 = (NestedScrollView) bindings[0];
        // Drops the layout tag that mapBindings has already read; setRootTag then links this
        // binding to the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves one pass owed, so hasPendingBindings is true until executeBindings runs.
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
        // No variables exist, so any id reports true and nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    /**
     * All bits are set until the constructor's invalidateAll leaves 0x1; zero means up to date.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
