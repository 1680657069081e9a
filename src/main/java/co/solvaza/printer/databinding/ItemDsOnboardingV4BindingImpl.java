/*
 * Concrete binding for item_ds_onboarding_v4 that puts name, descr and price into tvName, tvDes
 * and tvPrice. Setters store the value, set a dirty bit under the instance lock, notify observers
 * and request a rebind. executeBindings then takes and clears the bits and rewrites only the texts
 * whose own bit or the all bit is set. layoutNoneTrial, layoutTrial, tvTrial and tagPromote are
 * only located, never written. The constructor ends with invalidateAll so the first pass fills all
 * three texts.
 */
package co.solvaza.printer.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import co.solvaza.printer.R;

public class ItemDsOnboardingV4BindingImpl extends ItemDsOnboardingV4Binding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // These ids fill slots 4 to 7. Slots 0 to 3 (root, tvName, tvDes, tvPrice) are found
        // through the layout's binding tags by mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_none_trial, 4);
        sViewsWithIds.put(R.id.layout_trial, 5);
        sViewsWithIds.put(R.id.tvTrial, 6);
        sViewsWithIds.put(R.id.tagPromote, 7);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // dirty flags: 0x1 name, 0x2 descr, 0x4 price, 0x8 all
    private long mDirtyFlags = -1L;

    public ItemDsOnboardingV4BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 8 covers slots 0 through 7, the highest being tagPromote.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ItemDsOnboardingV4BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[4]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tags used to find the bound views; setRootTag then stores this binding on the
        // root.
        this.mboundView0.setTag(null);
        this.tvDes.setTag(null);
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
        // Returns false for any id that is not one of this layout's variables. A non-String value
        // for a known id fails the cast.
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
        // Uses the lock executeBindings holds while taking the flags, so a concurrent change keeps
        // its bit for the next pass.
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
        // No local fields are tracked, so this never marks the binding dirty.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and zeroing together means updates arriving after this point set new bits
            // and schedule a further pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String name = mName;
        java.lang.String descr = mDescr;
        java.lang.String price = mPrice;
        // Each mask is one field's bit ORed with 0x8. After setDescr alone the flags are 0x2: 0x2
        // & 0xa is nonzero but 0x2 & 0x9 and 0x2 & 0xc are zero, so only tvDes is rewritten. After
        // invalidateAll (0x8), all three are rewritten.
        long tempMirValue1 = dirtyFlags & 0x9L;
        long tempMirValue0 = dirtyFlags & 0xcL;

        if ((dirtyFlags & 0xaL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDes, descr);
        }
        if (tempMirValue1 != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, name);
        }
        if (tempMirValue0 != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPrice, price);
        }
    }
}
