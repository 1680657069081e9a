/*
 * Concrete binding for the direct store item. It finds the container and four text views with
 * mapBindings and passes them to ItemDirectStoreApp2Binding. It also keeps one dirty-flag word
 * guarded by synchronized(this). invalidateAll sets the flag and requests a rebind,
 * hasPendingBindings reports it, and executeBindings clears it without writing anything to the
 * views.
 */
package co.solvaza.printer.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import co.solvaza.printer.R;

public class ItemDirectStoreApp2BindingImpl extends ItemDirectStoreApp2Binding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers for the four text views. Slot 0 is the root container, ds2Container.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvName, 1);
        sViewsWithIds.put(R.id.tvNameTrial, 2);
        sViewsWithIds.put(R.id.tvTrial, 3);
        sViewsWithIds.put(R.id.tvPrice, 4);
    }

    public ItemDirectStoreApp2BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 = the root at index 0 plus the four views listed in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemDirectStoreApp2BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // tvPrice gets bindings[4] and tvTrial gets bindings[3]. The superclass takes them in name
        // order, while sViewsWithIds gives tvTrial 3 and tvPrice 4.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            );
        // Drops the layout tag from the container root so setRootTag can store this binding on
        // that view.
        this.ds2Container.setTag(null);
        setRootTag(root);
        // Begins dirty, so hasPendingBindings returns true until the first executeBindings.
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

    /**
     * Accepts every id and value without storing them, and the result is always true.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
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
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
