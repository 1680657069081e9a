/*
 * Binds the dropdown printer layout: mapBindings fills a three-slot array, and slot 1 (the
 * included item_available_printer binding) and slot 2 (the RecyclerView) go to the base class.
 * There are no variables, so executeBindings only clears the dirty flags and rebinds the include.
 * The include is also invalidated, checked for pending work and given the lifecycle owner along
 * with this binding.
 */
package co.solvaza.printer.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class LayoutDropdownPrinterBindingImpl extends LayoutDropdownPrinterBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root ConstraintLayout; setIncludes records that the include under it uses
        // item_available_printer and that its binding goes in slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, 
            new String[] {"item_available_printer"},
            new int[] {1},
            new int[] {co.solvaza.printer.R.layout.item_available_printer});
        sViewsWithIds = new SparseIntArray();
        // The RecyclerView has no expression, so it is found by id and stored in slot 2.
        sViewsWithIds.put(co.solvaza.printer.R.id.rvAvailablePrinter, 2);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public LayoutDropdownPrinterBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private LayoutDropdownPrinterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves field 0 for watching the included binding, which
        // onFieldChange handles.
        super(bindingComponent, root, 1
            , (co.solvaza.printer.databinding.ItemAvailablePrinterBinding) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            );
        setContainedBinding(this.layoutCurrentPrinter);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2L is flag 1 from the mapping below, a full refresh with no variable behind
                // it.
                mDirtyFlags = 0x2L;
        }
        layoutCurrentPrinter.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (layoutCurrentPrinter.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        layoutCurrentPrinter.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Only local field 0, the include, is handled; any other id returns false and
                // triggers no rebind.
                return onChangeLayoutCurrentPrinter((co.solvaza.printer.databinding.ItemAvailablePrinterBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLayoutCurrentPrinter(co.solvaza.printer.databinding.ItemAvailablePrinterBinding LayoutCurrentPrinter, int fieldId) {
        // field id 0 means every field of the included binding changed
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Flags are cleared under the lock, and then the include runs its own pending
            // bindings.
            mDirtyFlags = 0;
        }
    executeBindingsOn(layoutCurrentPrinter);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): layoutCurrentPrinter
        flag 1 (0x2L): null
    flag mapping end*/
}
