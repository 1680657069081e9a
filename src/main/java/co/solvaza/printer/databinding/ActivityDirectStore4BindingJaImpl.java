/*
 * Fills the ActivityDirectStore4Binding fields for a second layout variant with the same two ids,
 * a limit text and a terms block. The public constructor collects three slots from the root with
 * mapBindings. The private constructor forwards the terms block and the text to the base class,
 * keeps the root, retags it and marks the binding dirty. mDirtyFlags links invalidateAll,
 * hasPendingBindings and executeBindings, and each reads or writes it inside a synchronized block.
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

import co.solvaza.printer.R;

public class ActivityDirectStore4BindingJaImpl extends ActivityDirectStore4Binding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvLimit, 1);
        // The slot map places tvLimit at 1 and subscriptionTermsView at 2, leaving 0 for the root.
        sViewsWithIds.put(R.id.subscriptionTermsView, 2);
    }

    @NonNull
    private final ConstraintLayout mboundView0;

    public ActivityDirectStore4BindingJaImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array of 3 holds the root and the two mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ActivityDirectStore4BindingJaImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order follows the base constructor, so the terms binding from slot 2 comes first. If
        // that view is absent, the slot is null and so is the included binding.
        super(bindingComponent, root, 0
            , (bindings[2] != null) ? ContentSubscriptionViewBinding.bind((View) bindings[2]) : null
            , (AppCompatTextView) bindings[1]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Removes the tag read by mapBindings; setRootTag then records this binding on the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        // Marks the binding dirty and asks for a rebind, which lets executeBindings clear the flag
        // later.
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
     * All bits start set, so hasPendingBindings is true from construction until the first
     * executeBindings.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
