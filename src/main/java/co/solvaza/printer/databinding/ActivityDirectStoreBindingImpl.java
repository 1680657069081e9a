/*
 * Binds the close icon, the card slider and the subscription terms block of a store layout to the
 * ActivityDirectStoreBinding fields. The public constructor has mapBindings fill four slots from
 * the root. The private constructor forwards slots 1 to 3 in the base class's order, keeps slot 0
 * as the root, retags it and marks the binding dirty. The dirty flag is shared by invalidateAll,
 * hasPendingBindings and executeBindings under the object's lock, and with no expressions
 * executeBindings only clears it.
 */
package co.solvaza.printer.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import co.solvaza.printer.R;

import com.github.islamkhsh.CardSliderViewPager;

public class ActivityDirectStoreBindingImpl extends ActivityDirectStoreBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivClose, 1);
        sViewsWithIds.put(R.id.slider, 2);
        // ivClose goes to slot 1, slider to slot 2 and subscriptionTermsView to slot 3; slot 0
        // holds the root.
        sViewsWithIds.put(R.id.subscriptionTermsView, 3);
    }

    @NonNull
    private final ConstraintLayout mboundView0;

    public ActivityDirectStoreBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 4 covers the root plus the three ids mapped above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ActivityDirectStoreBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slot order matches the base constructor here. If no terms view was found, slot 3 is
        // null and null replaces the ContentSubscriptionViewBinding.
        super(bindingComponent, root, 0
            , (AppCompatImageView) bindings[1]
            , (CardSliderViewPager) bindings[2]
            , (bindings[3] != null) ? ContentSubscriptionViewBinding.bind((View) bindings[3]) : null
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Drops the tag mapBindings consumed, then setRootTag attaches this binding to the root
        // view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        // requestRebind leads to executeBindings, which resets the flag to 0.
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
     * All bits start set, so the binding counts as pending until executeBindings first runs.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
