/*
 * Fills the FragmentAddPluginBinding fields from the array that mapBindings builds for the
 * inflated tree, with slot 0 holding the ConstraintLayout root. The static table places rvPlugin
 * in slot 1, tvDes in slot 2 and view_step in slot 3. No variables or observed fields exist, so
 * the binding's only state is a dirty flag. invalidateAll sets it and asks for a rebind,
 * hasPendingBindings reports it, and executeBindings clears it.
 */
package co.solvaza.printer.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import co.solvaza.printer.R;

public class FragmentAddPluginBindingImpl extends FragmentAddPluginBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rvPlugin, 1);
        sViewsWithIds.put(R.id.tvDes, 2);
        // The resource id is view_step while the parent's field is viewStep; lookups use the id.
        sViewsWithIds.put(R.id.view_step, 3);
    }
    /**
     * Starts with all bits set, so the binding is pending until the first executeBindings.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final ConstraintLayout mboundView0;

    public FragmentAddPluginBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 slots: the root plus the three ids in the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentAddPluginBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 1, 2, 3 already follow the parent's order rvPlugin, tvDes, viewStep. The local
        // field count is 0 because nothing is observed.
        super(bindingComponent, root, 0
            , (RecyclerView) bindings[1]
            , (AppCompatTextView) bindings[2]
            , (LinearLayout) bindings[3]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs after every field is set, so the requested rebind sees a complete object.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The flag is always changed under this object's lock, which the other flag
                // methods share.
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
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false; no observed field can mark this binding dirty.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // The rebind writes nothing to the views and only resets the flag, so
            // hasPendingBindings then returns false.
            mDirtyFlags = 0;
        }
    }
}
