/*
 * Binds item_template_photo, whose root is a FrameLayout rather than a ConstraintLayout. One
 * mapBindings pass locates the root and four id-bearing views and passes them to
 * ItemTemplatePhotoBinding. The layout binds no expressions, so the only runtime state is a dirty
 * flag: invalidateAll sets it, executeBindings clears it and hasPendingBindings reads it, all
 * under the object's lock.
 */
package co.solvaza.printer.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import co.solvaza.printer.R;

public class ItemTemplatePhotoBindingImpl extends ItemTemplatePhotoBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.haveChildLayout, 1);
        sViewsWithIds.put(R.id.ivPhotoHaveChild, 2);
        sViewsWithIds.put(R.id.noChildLayout, 3);
        sViewsWithIds.put(R.id.ivPhotoNoChild, 4);
    }

    @NonNull
    private final FrameLayout mboundView0;

    public ItemTemplatePhotoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots are needed: the root at slot 0 and the four ids at slots 1 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ItemTemplatePhotoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The id table pairs each container with its image, 1 with 2 and 3 with 4. The base
        // constructor takes noChildLayout last, so slot 4 is passed before slot 3.
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[1]
            , (AppCompatImageView) bindings[2]
            , (AppCompatImageView) bindings[4]
            , (ConstraintLayout) bindings[3]
            );
        // The cast must match the root element of the layout; if the root were another type, this
        // line would throw a ClassCastException.
        this.mboundView0 = (FrameLayout) bindings[0];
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
