/*
 * Resolves the camera-slide layout into a ten-slot array, hands nine of its views to the parent's
 * fields and keeps the root ConstraintLayout for itself. Slot numbers come from sViewsWithIds, and
 * the private constructor reads each slot by number, so the map and the casts must agree.
 * mDirtyFlags, guarded by the instance lock, is the only state: invalidateAll sets it and requests
 * a rebind, executeBindings clears it, and hasPendingBindings tests it. No variables are bound.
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
import androidx.recyclerview.widget.RecyclerView;

import co.solvaza.printer.R;

import com.canhub.cropper.CropImageView;

public class FragmentCamSlideBindingImpl extends FragmentCamSlideBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Slots run in listed order, from printContainer at 1 through btnSaveCrop at 9; slot 0 is
        // reserved for the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.printContainer, 1);
        sViewsWithIds.put(R.id.pager, 2);
        sViewsWithIds.put(R.id.tvIndex, 3);
        sViewsWithIds.put(R.id.cropBtn, 4);
        sViewsWithIds.put(R.id.save, 5);
        sViewsWithIds.put(R.id.btnPrint, 6);
        sViewsWithIds.put(R.id.cropContainer, 7);
        sViewsWithIds.put(R.id.cropImageView, 8);
        sViewsWithIds.put(R.id.btnSaveCrop, 9);
    }

    @NonNull
    private final ConstraintLayout mboundView0;

    public FragmentCamSlideBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots: the root plus the nine mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private FragmentCamSlideBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's alphabetical parameter order, not slot order. For example,
        // btnPrint comes first but is read from slot 6, and pager, the sixth argument, comes from
        // slot 2.
        super(bindingComponent, root, 0
            , (Button) bindings[6]
            , (Button) bindings[9]
            , (AppCompatImageView) bindings[4]
            , (ConstraintLayout) bindings[7]
            , (CropImageView) bindings[8]
            , (RecyclerView) bindings[2]
            , (ConstraintLayout) bindings[1]
            , (AppCompatTextView) bindings[5]
            , (AppCompatTextView) bindings[3]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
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

    /**
     * All bits stay set until the constructor's invalidateAll replaces them with 0x1L.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
