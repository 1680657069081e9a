/*
 * Fills the file browser fields from a 5-slot array that mapBindings builds in one pass over the
 * inflated tree, slot 0 being the root and slots 1 to 4 the ids listed in sViewsWithIds. The root
 * is kept in mboundView0 since no public field exposes it. With no variables or observable fields,
 * executeBindings only resets the dirty flags that invalidateAll sets and writes nothing into
 * views.
 */
package co.solvaza.printer.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import co.solvaza.printer.R;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class FragmentFileBrowserBindingImpl extends FragmentFileBrowserBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each id gets a slot from 1 up; slot 0 stays free for the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_empty_folder, 1);
        sViewsWithIds.put(R.id.swipe_refresh, 2);
        sViewsWithIds.put(R.id.rvFile, 3);
        sViewsWithIds.put(R.id.floating_search_button, 4);
    }
    @NonNull
    private final ConstraintLayout mboundView0;

    public FragmentFileBrowserBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentFileBrowserBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, so the slots go in reverse: the button
        // from 4 down to the empty-folder text from 1.
        super(bindingComponent, root, 0
            , (FloatingActionButton) bindings[4]
            , (RecyclerView) bindings[3]
            , (SwipeRefreshLayout) bindings[2]
            , (AppCompatTextView) bindings[1]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // The root's tag is cleared before setRootTag stores this binding on it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any non-zero value counts as pending; the all-ones start value does too, until
                // executeBindings zeroes it.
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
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
