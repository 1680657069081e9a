/*
 * Wraps the scan-printer screen layout. At construction it collects the root LinearLayout and four
 * id-tagged views into a slot array and passes them to the base type's fields. It then keeps a
 * single dirty flag that tells the data-binding runtime whether a rebind is pending. Nothing is
 * bound to these views here, so executing bindings only clears that flag.
 */
package co.solvaza.printer.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import co.solvaza.printer.R;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.progressindicator.LinearProgressIndicator;

public class FragmentScanPrinterBindingImpl extends FragmentScanPrinterBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Maps each view id to its slot in the array built by mapBindings. Slot 0 is kept for the
        // root, so these ids take slots 1 to 4.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvSearching, 1);
        sViewsWithIds.put(R.id.ivPrinter, 2);
        sViewsWithIds.put(R.id.scanProgress, 3);
        sViewsWithIds.put(R.id.tvScanValue, 4);
    }

    private long mDirtyFlags = -1L;
    @NonNull
    private final LinearLayout mboundView0;

    public FragmentScanPrinterBindingImpl(@Nullable DataBindingComponent bindingComponent,
                                          @NonNull View root) {
        // Asks for 5 slots, one for the root plus one for each id above. The private constructor
        // then reads them by index, for example slot 2 is cast to the animation view.
        this(bindingComponent, root,
                mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private FragmentScanPrinterBindingImpl(DataBindingComponent bindingComponent,
                                           View root, Object[] bindings) {
        super(bindingComponent, root, 0, (LottieAnimationView) bindings[2], (LinearProgressIndicator) bindings[3], (AppCompatTextView) bindings[4], (AppCompatTextView) bindings[1]);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the root's tag once it has been found, and setRootTag then records this binding
        // on the root view so it can be looked up from that view.
        this.mboundView0.setTag(null);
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
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Resetting the flag to 0 makes hasPendingBindings return false until invalidateAll
            // sets it again.
            mDirtyFlags = 0;
        }
    }
}
