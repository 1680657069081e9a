/*
 * Concrete binding for item_ds_onboarding_v3_selected that writes name, descr and price into
 * tvName, tvDescr and tvPrice. Setters store a value, set one dirty bit under the instance lock,
 * notify observers and request a rebind. executeBindings takes and clears the bits, then updates
 * only the text views whose own bit or the 0x8 all bit is set. The constructor locates the views,
 * clears their tags and calls invalidateAll, so the first pass fills every text.
 */
package co.solvaza.printer.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import co.solvaza.printer.R;

public class ItemDsOnboardingV3SelectedBindingImpl extends ItemDsOnboardingV3SelectedBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // These ids fill slots 4 to 6. Slots 0 to 3 (root, tvName, tvPrice, tvDescr) come from the
        // layout's binding tags through mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvBestOffer, 4);
        sViewsWithIds.put(R.id.blank, 5);
        sViewsWithIds.put(R.id.layout_footer, 6);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // dirty flags: 0x1 name, 0x2 descr, 0x4 price, 0x8 all
    private long mDirtyFlags = -1L;

    public ItemDsOnboardingV3SelectedBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size 7 covers slots 0 through 6, the highest being layout_footer.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ItemDsOnboardingV3SelectedBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.view.View) bindings[5]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Drops the tags used to locate the bound views; setRootTag then stores this binding on
        // the root view.
        this.mboundView0.setTag(null);
        this.tvDescr.setTag(null);
        this.tvName.setTag(null);
        this.tvPrice.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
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
        // Returns false for ids outside this layout's three variables. A non-String value for a
        // known id throws on the cast.
        boolean variableSet = true;
        // binding variable ids: 5 name, 1 descr, 6 price
        if (5 == variableId) {
            setName((java.lang.String) variable);
        }
        else if (1 == variableId) {
            setDescr((java.lang.String) variable);
        }
        else if (6 == variableId) {
            setPrice((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDescr(@Nullable java.lang.String Descr) {
        this.mDescr = Descr;
        // Shares the lock with executeBindings, so a bit set mid-pass is not wiped and triggers
        // the next pass.
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setName(@Nullable java.lang.String Name) {
        this.mName = Name;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    @Override
    public void setPrice(@Nullable java.lang.String Price) {
        this.mPrice = Price;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local fields are registered, so this never reports a change.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The snapshot and reset happen atomically, so any setter that runs later raises its
            // bit again rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String name = mName;
        java.lang.String descr = mDescr;
        java.lang.String price = mPrice;
        // Masks combine each field's bit with 0x8. After setPrice alone the flags are 0x4: 0x4 &
        // 0xc is nonzero but 0x4 & 0xa and 0x4 & 0x9 are zero, so only tvPrice changes.
        long tempMirValue1 = dirtyFlags & 0x9L;
        long tempMirValue0 = dirtyFlags & 0xcL;

        if ((dirtyFlags & 0xaL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDescr, descr);
        }
        if (tempMirValue1 != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, name);
        }
        if (tempMirValue0 != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPrice, price);
        }
    }
}
