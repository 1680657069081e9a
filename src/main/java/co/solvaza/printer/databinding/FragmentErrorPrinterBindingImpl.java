/*
 * Fills the error-screen fields from one pass over the inflated tree: mapBindings returns a
 * 14-slot array, the root in slot 0 and each other view in the slot sViewsWithIds gives its id,
 * and the private constructor casts each slot into its superclass field. The layout declares no
 * variables and no observable fields, so executeBindings has nothing to write into views and only
 * clears the dirty flags that invalidateAll sets.
 */
package co.solvaza.printer.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import co.solvaza.printer.R;

public class FragmentErrorPrinterBindingImpl extends FragmentErrorPrinterBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers start at 1 because slot 0 is the root, which is why mapBindings is asked
        // for 14 slots for 13 ids.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.icHome, 1);
        sViewsWithIds.put(R.id.notFoundContainer, 2);
        sViewsWithIds.put(R.id.guide1, 3);
        sViewsWithIds.put(R.id.imageView2, 4);
        sViewsWithIds.put(R.id.tvTitle, 5);
        sViewsWithIds.put(R.id.tvDes, 6);
        sViewsWithIds.put(R.id.btnSetupGuide, 7);
        sViewsWithIds.put(R.id.btnRetry, 8);
        sViewsWithIds.put(R.id.errorContainer, 9);
        sViewsWithIds.put(R.id.tvErrorDes, 10);
        sViewsWithIds.put(R.id.ivErrorMark, 11);
        sViewsWithIds.put(R.id.ivPrinter, 12);
        sViewsWithIds.put(R.id.btnRetryError, 13);
    }

    public FragmentErrorPrinterBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private FragmentErrorPrinterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order: btnRetry comes from
        // slot 8 and mainContainer from the root at slot 0.
        super(bindingComponent, root, 0
            , (Button) bindings[8]
            , (Button) bindings[13]
            , (Button) bindings[7]
            , (ConstraintLayout) bindings[9]
            , (Guideline) bindings[3]
            , (AppCompatImageView) bindings[1]
            , (ImageView) bindings[4]
            , (ImageView) bindings[11]
            , (ImageView) bindings[12]
            , (ConstraintLayout) bindings[0]
            , (ConstraintLayout) bindings[2]
            , (AppCompatTextView) bindings[6]
            , (AppCompatTextView) bindings[10]
            , (AppCompatTextView) bindings[5]
            );
        // The root's tag is cleared before setRootTag stores this binding on the root view.
        this.mainContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The initial all-ones value already counts as dirty, so hasPendingBindings is
                // true from construction until executeBindings sets the flags to 0.
                mDirtyFlags = 0x1L;
        }
        // Schedules the pending pass to run later rather than binding inline.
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so no field change ever triggers a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole pass; views keep whatever the layout inflated.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
