/*
 * Puts three strings into the name, description and price text views of the non-trial option
 * layout. Each setter stores its value, ORs its bit into mDirtyFlags under the object lock,
 * notifies property observers and requests a rebind. executeBindings later snapshots and clears
 * the flags, then calls setText only for views whose own bit or the invalidate-all bit is set.
 * setVariable routes numeric variable ids to these setters, and the constructor ends with
 * invalidateAll so the first pass fills all three views.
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

public class ItemDsOnboardingV2NoneTrialBindingImpl extends ItemDsOnboardingV2NoneTrialBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only tagPromote is found by id; tvName, tvDescr and tvPrice reach slots 1 to 3 through
        // the layout's binding tags, which the constructor then clears.
        sViewsWithIds.put(R.id.tagPromote, 4);
    }

    // views
    @NonNull
    private final ConstraintLayout mboundView0;

    public ItemDsOnboardingV2NoneTrialBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root plus four text views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemDsOnboardingV2NoneTrialBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (AppCompatTextView) bindings[4]
            , (AppCompatTextView) bindings[2]
            , (AppCompatTextView) bindings[1]
            , (AppCompatTextView) bindings[3]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // These tags were only needed to locate the views during mapBindings.
        this.tvDescr.setTag(null);
        this.tvName.setTag(null);
        this.tvPrice.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the invalidate-all bit; every mask in executeBindings includes it, so all
                // three views get their text.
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
        // An id not listed returns false and changes nothing; a value that is not a String throws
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
            // Bit 0x2 is descr's; OR keeps bits already set by other setters.
            mDirtyFlags |= 0x2L;
        }
        // Property id 1 must match descr's id in setVariable.
        notifyPropertyChanged(1);
        // Schedules executeBindings rather than writing now, so several setter calls in a row are
        // applied in one pass.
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
            // The snapshot and reset happen in one locked block, so a setter that runs during this
            // pass sets bits for the next pass instead of losing them.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String name = mName;
        String descr = mDescr;
        String price = mPrice;
        // 0x9 is name's bit 0x1 plus invalidate-all 0x8. For example, after only setName,
        // dirtyFlags is 0x1: 0x1&0x9 is nonzero while 0x1&0xa and 0x1&0xC are 0, so only tvName is
        // written.
        long dirtyFlagsFor3 = dirtyFlags & 0x9L;
        // 0xC is price's bit 0x4 plus invalidate-all 0x8.
        long dirtyFlagsFor4 = dirtyFlags & 0xCL;

        // 0xa is descr's bit 0x2 plus invalidate-all 0x8.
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
