/*
 * Wraps the store screen layout, whose root is a BounceScrollView, and wires its header, feature
 * lines, product list and an embedded subscription-terms layout into the base type's fields.
 * Construction collects the views into an 11-slot array, wraps the embedded layout in its own
 * binding, clears the tags on the two tagged containers and marks the binding dirty. After that
 * the only state is one dirty flag. invalidateAll sets it, executeBindings clears it and
 * hasPendingBindings reads it.
 */
package co.solvaza.printer.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import co.solvaza.printer.R;

import com.xw.repo.widget.BounceScrollView;

public class FragmentStoreBindingImpl extends FragmentStoreBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;

        sViewsWithIds = new SparseIntArray();

        // Numbering starts at 2 because slots 0 and 1 go to the root scroll view and the inner
        // ConstraintLayout, which are filled without an id entry here.
        sViewsWithIds.put(R.id.subscriptionTermsView, 2);
        sViewsWithIds.put(R.id.headerContainer, 3);
        sViewsWithIds.put(R.id.ivHeader, 4);
        sViewsWithIds.put(R.id.introAllFeaturesView, 5);
        sViewsWithIds.put(R.id.firstLine, 6);
        sViewsWithIds.put(R.id.secondLine, 7);
        sViewsWithIds.put(R.id.thirdLine, 8);
        sViewsWithIds.put(R.id.fourLine, 9);
        sViewsWithIds.put(R.id.rvProduct, 10);

    }

    @NonNull
    private final ConstraintLayout mboundView1;
    private long mDirtyFlags = -1L;

    public FragmentStoreBindingImpl(@Nullable DataBindingComponent bindingComponent,
                                    @NonNull View root) {
        this(bindingComponent, root,
                mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private FragmentStoreBindingImpl(DataBindingComponent bindingComponent,
                                     View root, Object[] bindings) {
        // Slot 2 is wrapped with ContentSubscriptionViewBinding.bind, but if mapBindings left that
        // slot empty, null is passed instead. The scroller field receives slot 0, which is the
        // root.
        super(bindingComponent, root, 0,
                (AppCompatTextView) bindings[6],
                (AppCompatTextView) bindings[9],
                (ConstraintLayout) bindings[3],
                (ConstraintLayout) bindings[5],
                (AppCompatImageView) bindings[4],
                (RecyclerView) bindings[10],
                (BounceScrollView) bindings[0],
                (AppCompatTextView) bindings[7],
                (bindings[2] != null) ? ContentSubscriptionViewBinding.bind((android.view.View) bindings[2]) : null,
                (AppCompatTextView) bindings[8]);
        this.mboundView1 = (ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        // scroller is the same view as slot 0, so this clears the root's tag, just as
        // mboundView1's tag is cleared above.
        this.scroller.setTag(null);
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
