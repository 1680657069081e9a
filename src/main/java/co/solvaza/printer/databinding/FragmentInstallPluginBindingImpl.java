/*
 * Builds the fragment_install_plugin binding by walking the root once with a table from view id to
 * slot, then passing each slot's view to the parent constructor. There are no variables or
 * observed fields, so the dirty flag is only set at creation, a rebind is requested, and that pass
 * clears it.
 */
package co.solvaza.printer.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import co.solvaza.printer.R;

import com.airbnb.lottie.LottieAnimationView;

public class FragmentInstallPluginBindingImpl extends FragmentInstallPluginBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Slot 0 is the root, so these ids take slots 1 to 5 and mapBindings is asked for 6 slots.
        // Adding an id here means changing that count and the casts together.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.viewStep, 1);
        sViewsWithIds.put(R.id.addPluginAnimation, 2);
        sViewsWithIds.put(R.id.downloadAnimation, 3);
        sViewsWithIds.put(R.id.dowmloadProgress, 4);
        sViewsWithIds.put(R.id.tvDes, 5);
    }

    @NonNull
    private final ConstraintLayout mboundView0;

    public FragmentInstallPluginBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private FragmentInstallPluginBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order is not argument order: addPluginAnimation in slot 2 goes first, and viewStep
        // in slot 1 goes last.
        super(bindingComponent, root, 0
            , (LottieAnimationView) bindings[2]
            , (ProgressBar) bindings[4]
            , (LottieAnimationView) bindings[3]
            , (AppCompatTextView) bindings[5]
            , (ConstraintLayout) bindings[1]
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
     * Java runs this initializer after the parent constructor returns and before the constructor
     * body, so the all-ones value lasts only until invalidateAll sets it to 1.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
