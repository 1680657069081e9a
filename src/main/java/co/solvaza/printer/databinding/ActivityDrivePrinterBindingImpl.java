/*
 * Concrete data binding for the drive printer screen. mapBindings resolves nine child views by id,
 * plus the root layout, into one array, and the constructor passes them to
 * ActivityDrivePrinterBinding. No binding variables are declared, so setVariable, onFieldChange
 * and executeBindings only accept input or clear state, and the single dirty flag only records
 * that a rebind was requested.
 */
package co.solvaza.printer.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import co.solvaza.printer.R;

import com.google.android.gms.ads.AdView;

public class ActivityDrivePrinterBindingImpl extends ActivityDrivePrinterBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Slot 0 is left for the root
        // ConstraintLayout, so the array needs ten entries, slots 0 to 9.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.viewIconLeft, 2);
        sViewsWithIds.put(R.id.tvHeader, 3);
        sViewsWithIds.put(R.id.ivIcon, 4);
        sViewsWithIds.put(R.id.etSearch, 5);
        sViewsWithIds.put(R.id.ivClear, 6);
        sViewsWithIds.put(R.id.viewAvatarGoogle, 7);
        sViewsWithIds.put(R.id.ivAvatarGoogle, 8);
        sViewsWithIds.put(R.id.adView, 9);
    }

    @NonNull
    private final ConstraintLayout mboundView0;

    public ActivityDrivePrinterBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 10 matches slots 0 through 9; a smaller count would put bindings[9] out of
        // range.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private ActivityDrivePrinterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The zero means no observable local fields are tracked. Each cast follows the slot table
        // above: bindings[9] is the AdView found under R.id.adView, and bindings[2] is the plain
        // View under R.id.viewIconLeft.
        super(bindingComponent, root, 0
            , (AdView) bindings[9]
            , (AppCompatEditText) bindings[5]
            , (AppCompatImageView) bindings[8]
            , (AppCompatImageView) bindings[6]
            , (AppCompatImageView) bindings[4]
            , (ConstraintLayout) bindings[1]
            , (AppCompatTextView) bindings[3]
            , (View) bindings[7]
            , (View) bindings[2]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // The root layout's tag is cleared before setRootTag links the root view to this binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Only bit 0 is used, and setting it makes hasPendingBindings return true until
            // executeBindings clears it.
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
        // No variables are declared, so every id is answered with true and the value is ignored.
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
            // There is nothing to push into views, so executing only resets the dirty flag.
            mDirtyFlags = 0;
        }
    }

    /**
     * Starts with all bits set; the constructor's invalidateAll call then narrows it to 1.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
