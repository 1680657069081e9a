/*
 * Constructs the fragment_print_preview binding from the root view: mapBindings fills a six-slot
 * array using the id table, and the constructor hands five slots to the parent and keeps slot 0 as
 * the root ConstraintLayout. The dirty flag is the only state. It is set on creation and on
 * invalidateAll, and cleared when executeBindings runs, which writes no view values.
 */
package co.solvaza.printer.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import co.solvaza.printer.R;

public class FragmentPrintPreviewBindingImpl extends FragmentPrintPreviewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The order here fixes the slots, from ivPreview in 1 through btnPrint in 5. Slot 0 is
        // kept for the root, hence the count of 6 below.
        sViewsWithIds.put(R.id.ivPreview, 1);
        sViewsWithIds.put(R.id.icBack, 2);
        sViewsWithIds.put(R.id.icNext, 3);
        sViewsWithIds.put(R.id.process, 4);
        sViewsWithIds.put(R.id.btnPrint, 5);
    }

    @NonNull
    private final ConstraintLayout mboundView0;

    public FragmentPrintPreviewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private FragmentPrintPreviewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // For example, btnPrint from slot 5 is the first argument and ivPreview from slot 1 is the
        // fourth, matching the parent's field order rather than the slot order.
        super(bindingComponent, root, 0
            , (Button) bindings[5]
            , (AppCompatImageView) bindings[2]
            , (AppCompatImageView) bindings[3]
            , (AppCompatImageView) bindings[1]
            , (AppCompatTextView) bindings[4]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Clears the layout marker tag on the root, which mapBindings used to find it, before
        // setRootTag stores this binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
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

    private long mDirtyFlags = 0xffffffffffffffffL;
}
