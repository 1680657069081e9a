/*
 * Wraps the sub-printable screen layout and passes seven of its views to the base type's fields.
 * Its ConstraintLayout root holds a toolbar with back, cancel, header and select-all views, plus a
 * list and a print button. mapBindings fills an 8-slot array, and the constructor casts each slot,
 * records this binding on the root and requests a first rebind. The class keeps only one dirty
 * flag, and no views are updated when bindings execute, so executeBindings just clears it.
 */
package co.solvaza.printer.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import co.solvaza.printer.R;

public class FragmentSubPrintableBindingImpl extends FragmentSubPrintableBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // The order here sets the slot numbers the constructor relies on, for example btnPrint is
        // slot 7 and the toolbar is slot 1. Changing an entry here without the matching index
        // below would hand the wrong view to a field or fail the cast.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.ivArrowLeft, 2);
        sViewsWithIds.put(R.id.ivCancel, 3);
        sViewsWithIds.put(R.id.tvHeader, 4);
        sViewsWithIds.put(R.id.tvSelectAll, 5);
        sViewsWithIds.put(R.id.rvPrintable, 6);
        sViewsWithIds.put(R.id.btnPrint, 7);
    }

    private long mDirtyFlags = -1L;
    @NonNull
    private final ConstraintLayout mboundView0;

    public FragmentSubPrintableBindingImpl(@Nullable DataBindingComponent bindingComponent,
                                           @NonNull View root) {
        this(bindingComponent, root,
                mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private FragmentSubPrintableBindingImpl(DataBindingComponent bindingComponent,
                                            View root, Object[] bindings) {
        // Arguments follow the base constructor's parameter order, not slot order, so slots 7, 2,
        // 3, 6, 1, 4 and 5 are passed in that sequence.
        super(bindingComponent, root, 0, (Button) bindings[7], (ImageView) bindings[2],
                (ImageView) bindings[3], (RecyclerView) bindings[6],
                (ConstraintLayout) bindings[1], (AppCompatTextView) bindings[4],
                (AppCompatTextView) bindings[5]);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);

        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
