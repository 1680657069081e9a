/*
 * Writes three strings to the name, description and price text views of the selected non-trial
 * option layout. A setter saves its value, ORs its own bit into mDirtyFlags while holding the
 * object lock, fires a property change and asks for a rebind. executeBindings copies and resets
 * the flags, then sets text only on views whose own bit or the invalidate-all bit is present.
 * setVariable maps numeric ids onto the setters, and invalidateAll at the end of construction
 * makes the first pass fill every view.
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
import androidx.databinding.adapters.TextViewBindingAdapter;

import co.solvaza.printer.R;

public class ItemDsOnboardingV2NoneTrialSelectedBindingImpl extends ItemDsOnboardingV2NoneTrialSelectedBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only tagPromote needs an id entry; the three bound text views are located through
        // binding tags in the layout and take slots 1 to 3.
        sViewsWithIds.put(R.id.tagPromote, 4);
    }

    // views
    @NonNull
    private final ConstraintLayout mboundView0;

    public ItemDsOnboardingV2NoneTrialSelectedBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root layout and four text views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemDsOnboardingV2NoneTrialSelectedBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (AppCompatTextView) bindings[4]
            , (AppCompatTextView) bindings[2]
            , (AppCompatTextView) bindings[1]
            , (AppCompatTextView) bindings[3]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Their binding tags served only to locate these views during mapping and are removed
        // here.
        this.tvDescr.setTag(null);
        this.tvName.setTag(null);
        this.tvPrice.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is invalidate-all, which every mask in executeBindings tests, so all three
                // texts are written.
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

    // variable ids: 5 = name, 1 = descr, 6 = price
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // An unlisted id returns false with no change; a non-String value throws
        // ClassCastException.
        if (5 == variableId) {
            setName((String) variable);
        }
        else if (1 == variableId) {
            setDescr((String) variable);
        }
        else if (6 == variableId) {
            setPrice((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDescr(@Nullable String Descr) {
        this.mDescr = Descr;
        synchronized(this) {
            // Bit 0x2 belongs to descr; the OR keeps bits other setters have already set.
            mDirtyFlags |= 0x2L;
        }
        // Property id 1 has to match descr's id in setVariable.
        notifyPropertyChanged(1);
        // Defers the view update to executeBindings, so consecutive setter calls are applied
        // together in one pass.
        super.requestRebind();
    }
    @Override
    public void setName(@Nullable String Name) {
        this.mName = Name;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    @Override
    public void setPrice(@Nullable String Price) {
        this.mPrice = Price;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The copy and reset share one locked block, so a setter running during this pass sets
            // bits for the next pass instead of losing them.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String name = mName;
        String descr = mDescr;
        String price = mPrice;
        // 0x9 combines name's bit 0x1 with invalidate-all 0x8. For example, after setPrice alone,
        // dirtyFlags is 0x4: 0x4&0x9 and 0x4&0xa are 0 but 0x4&0xC is nonzero, so only tvPrice is
        // written.
        long dirtyFlagsFor3 = dirtyFlags & 0x9L;
        // 0xC combines price's bit 0x4 with invalidate-all 0x8.
        long dirtyFlagsFor4 = dirtyFlags & 0xCL;

        // 0xa combines descr's bit 0x2 with invalidate-all 0x8.
        if ((dirtyFlags & 0xaL) != 0) {
            TextViewBindingAdapter.setText(this.tvDescr, descr);
        }
        if (dirtyFlagsFor3 != 0) {
            TextViewBindingAdapter.setText(this.tvName, name);
        }
        if (dirtyFlagsFor4 != 0) {
            TextViewBindingAdapter.setText(this.tvPrice, price);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): name
        flag 1 (0x2L): descr
        flag 2 (0x4L): price
        flag 3 (0x8L): invalidate all
    flag mapping end*/
}
