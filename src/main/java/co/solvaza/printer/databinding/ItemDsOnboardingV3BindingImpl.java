/*
 * Concrete binding for item_ds_onboarding_v3 that copies name, descr and price into tvName,
 * tvDescr and tvPrice. Each setter stores its value, sets one dirty bit under the instance lock,
 * notifies observers and requests a rebind. executeBindings then takes and clears the bits and
 * writes only the texts whose own bit or the all bit is set. The constructor locates the views,
 * clears their tags and calls invalidateAll, so the first pass writes all three texts.
 */
package co.solvaza.printer.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import co.solvaza.printer.R;

public class ItemDsOnboardingV3BindingImpl extends ItemDsOnboardingV3Binding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // These ids fill slots 4 to 8 of the bindings array. Slots 0 to 3 (root, tvName, tvPrice,
        // tvDescr) are found by mapBindings through the layout's binding tags instead.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.border_highlight, 4);
        sViewsWithIds.put(R.id.tvBestOffer, 5);
        sViewsWithIds.put(R.id.blank, 6);
        sViewsWithIds.put(R.id.layout_footer, 7);
        sViewsWithIds.put(R.id.bg_footer, 8);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // dirty flags: 0x1 name, 0x2 descr, 0x4 price, 0x8 all
    private long mDirtyFlags = -1L;

    public ItemDsOnboardingV3BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 9 sizes the bindings array for slots 0 through 8, matching the highest index in
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ItemDsOnboardingV3BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[8]
            , (android.view.View) bindings[6]
            , (android.widget.ImageView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tags that were used to locate these views; setRootTag then records this
        // binding on the root view.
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
        // Unknown ids return false so a caller can tell this layout lacks that variable. A
        // non-String value for a known id fails the cast.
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
        // The bit is set under the same lock executeBindings uses, so a change made during a pass
        // is kept for the next pass.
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
        // With zero local fields nothing is observed, so no field change can ever mark this
        // binding dirty.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and zeroing the flags in one locked step means a setter that runs afterwards
            // sets a fresh bit and schedules another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String name = mName;
        java.lang.String descr = mDescr;
        java.lang.String price = mPrice;
        // Each mask is one field's bit plus the 0x8 all bit. After only setName the flags are 0x1:
        // 0x1 & 0x9 is nonzero while 0x1 & 0xa and 0x1 & 0xc are zero, so only tvName is written.
        // After invalidateAll (0x8), all three texts are written.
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
