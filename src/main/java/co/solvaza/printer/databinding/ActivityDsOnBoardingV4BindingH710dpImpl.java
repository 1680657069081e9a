/*
 * Holds the views of an onboarding screen layout variant and hands them to its superclass as typed
 * fields. A static table maps view IDs to slots in an array that mapBindings fills from the root.
 * The constructor casts each slot, binds the two included sections, then schedules a first rebind.
 * The layout declares no variables or observed fields, so its single dirty flag only records that
 * a rebind is pending, and executeBindings just clears it.
 */
package co.solvaza.printer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import co.solvaza.printer.R;

public class ActivityDsOnBoardingV4BindingH710dpImpl extends ActivityDsOnBoardingV4Binding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each resource ID maps to the slot it fills in the bindings array. Slot 0 (the ScrollView
        // root) and slot 1 (an inner ConstraintLayout) are not listed here, but the constructor
        // still reads them.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.header_subscription_view, 2);
        sViewsWithIds.put(R.id.content_subscription_view, 3);
        sViewsWithIds.put(R.id.ivBgHeader, 4);
        sViewsWithIds.put(R.id.ic_close, 5);
        sViewsWithIds.put(R.id.title, 6);
        sViewsWithIds.put(R.id.layout_descr, 7);
        sViewsWithIds.put(R.id.column1, 8);
        sViewsWithIds.put(R.id.column2, 9);
        sViewsWithIds.put(R.id.rvProduct, 10);
        sViewsWithIds.put(R.id.btnNext, 11);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;

    public ActivityDsOnBoardingV4BindingH710dpImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Array length 12 covers slots 0 through 11, and 11 is the highest index in the table
        // above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ActivityDsOnBoardingV4BindingH710dpImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means nothing is observed. Slots 2 and 3 hold included layouts, so
        // each is wrapped in its own binding only when present and passed as null otherwise.
        super(bindingComponent, root, 0
            , (com.andexert.library.RippleView) bindings[11]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[8]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[9]
            , (bindings[3] != null) ? co.solvaza.printer.databinding.ContentSubscriptionView2Binding.bind((android.view.View) bindings[3]) : null
            , (bindings[2] != null) ? co.solvaza.printer.databinding.HeaderSubscriptionViewBinding.bind((android.view.View) bindings[2]) : null
            , (com.andexert.library.RippleView) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (android.widget.ScrollView) bindings[0]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            );
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.scroller.setTag(null);
        // Registers this binding on the root view so it can later be found from that view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1L is the lone flag, and the mapping below ties it to no variable; it only
                // means everything must be rebound.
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
        // The layout has no variables, so any id and value is accepted, the value is ignored, and
        // true is returned.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observed fields, so change notices never set a dirty flag here.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // There are no expressions to evaluate, so clearing the flags under the lock is the
            // whole rebind, and hasPendingBindings then reports false.
            mDirtyFlags = 0;
        }
            }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
