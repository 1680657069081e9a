/*
 * Concrete binding for the onboarding V4 screen. mapBindings fills thirteen slots: slot 0 holds a
 * ScrollView, slot 1 an inner ConstraintLayout, and slots 2 to 12 come from the id table. The
 * constructor wraps the included header and content layouts in their own bindings and passes every
 * view to ActivityDsOnBoardingV4Binding in that constructor's parameter order. No variables are
 * declared, so the dirty flag only records that a rebind is due.
 */
package co.solvaza.printer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import co.solvaza.printer.R;

public class ActivityDsOnBoardingV4BindingImpl extends ActivityDsOnBoardingV4Binding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots are not in id order: descrTrialHeader takes 12, while the ids after it take 7 to
        // 11. Any edit must keep these indices matched to the casts in the constructor.
        sViewsWithIds.put(R.id.header_subscription_view, 2);
        sViewsWithIds.put(R.id.content_subscription_view, 3);
        sViewsWithIds.put(R.id.ivBgHeader, 4);
        sViewsWithIds.put(R.id.ic_close, 5);
        sViewsWithIds.put(R.id.title, 6);
        sViewsWithIds.put(R.id.descrTrialHeader, 12);
        sViewsWithIds.put(R.id.layout_descr, 7);
        sViewsWithIds.put(R.id.column1, 8);
        sViewsWithIds.put(R.id.column2, 9);
        sViewsWithIds.put(R.id.rvProduct, 10);
        sViewsWithIds.put(R.id.btnNext, 11);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;

    public ActivityDsOnBoardingV4BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 13 covers slots 0 to 12, since bindings[12] is the highest index read.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ActivityDsOnBoardingV4BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's parameter order, not slot order; for example,
        // the RippleView from slot 11 comes first.
        super(bindingComponent, root, 0
            , (com.andexert.library.RippleView) bindings[11]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[8]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[9]
            , (bindings[3] != null) ? co.solvaza.printer.databinding.ContentSubscriptionViewBinding.bind((android.view.View) bindings[3]) : null
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (bindings[2] != null) ? co.solvaza.printer.databinding.HeaderSubscriptionViewBinding.bind((android.view.View) bindings[2]) : null
            , (com.andexert.library.RippleView) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (android.widget.ScrollView) bindings[0]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            );
        // Slot 1 is not in the id table, so it gets no public field and is kept privately here.
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Both the inner layout's tag and this view's tag are cleared before setRootTag runs.
        this.scroller.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 is used; setting it makes hasPendingBindings true until
                // executeBindings resets it.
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
            // Every id is reported as set and the value is dropped, since the layout has no
            // variables.
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Nothing is bound to views, so only the flag is cleared.
            mDirtyFlags = 0;
        }
            }
    /**
     * Starts as all ones; of these, only bit 0 is named in the flag map below, and it is the bit
     * that invalidateAll sets.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
