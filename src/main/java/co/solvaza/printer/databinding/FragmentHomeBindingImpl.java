/*
 * Builds the home binding with two nested bindings for included layouts and keeps them in step
 * with itself. mapBindings fills six slots: the root at 0, the two included bindings at 1 and 2,
 * and three views with ids at 3 to 5. invalidateAll, hasPendingBindings, setLifecycleOwner and
 * executeBindings each handle this binding's own state first, using mDirtyFlags under the instance
 * lock where it applies. They then handle the banner binding and the current-printer binding, in
 * that order.
 */
package co.solvaza.printer.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import co.solvaza.printer.R;

public class FragmentHomeBindingImpl extends FragmentHomeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        // The root, slot 0, holds two includes: layout_premium_banner in slot 1 and
        // item_available_printer in slot 2. Because their layout ids are given, mapBindings stores
        // binding objects in those slots, not views.
        sIncludes.setIncludes(0,
            new String[] {"layout_premium_banner", "item_available_printer"},
            new int[] {1, 2},
            new int[] {R.layout.layout_premium_banner, R.layout.item_available_printer});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.emptyPrinter, 3);
        sViewsWithIds.put(R.id.btnSearchEmpty, 4);
        sViewsWithIds.put(R.id.rvFeature, 5);
    }

    @NonNull
    private final ConstraintLayout mboundView0;

    public FragmentHomeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private FragmentHomeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (Button) bindings[4]
            , (ConstraintLayout) bindings[3]
            , (ItemAvailablePrinterBinding) bindings[2]
            , (LayoutPremiumBannerBinding) bindings[1]
            , (RecyclerView) bindings[5]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Links each nested binding to this one as its container, so a rebind requested by a child
        // is routed through this binding.
        setContainedBinding(this.layoutPremiumBanner);
        setContainedBinding(this.layoutCurrentPrinter);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        // Marks both nested bindings dirty too, so one requestRebind covers all three.
        layoutPremiumBanner.invalidateAll();
        layoutCurrentPrinter.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Own flags are checked first, under the lock; the children are asked only when this
        // binding is clean, and outside the lock.
        if (layoutPremiumBanner.hasPendingBindings()) {
            return true;
        }
        if (layoutCurrentPrinter.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same owner down so the included layouts follow the same lifecycle as this
        // one.
        layoutPremiumBanner.setLifecycleOwner(lifecycleOwner);
        layoutCurrentPrinter.setLifecycleOwner(lifecycleOwner);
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
        // Runs whatever bindings the nested layouts have pending, the banner first.
        executeBindingsOn(layoutPremiumBanner);
        executeBindingsOn(layoutCurrentPrinter);
    }

    private long mDirtyFlags = 0xffffffffffffffffL;
}
