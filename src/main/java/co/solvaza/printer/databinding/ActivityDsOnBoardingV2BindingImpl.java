/*
 * Binds the views of the V2 onboarding screen to fields of its base binding and keeps five
 * included item bindings in step with it. The static tables tell mapBindings which array slot each
 * view lands in. The constructor casts those slots into the base fields, then links each item so
 * its changes reach onFieldChange. A 64-bit mDirtyFlags, guarded by synchronizing on this, records
 * which item changed plus one bit for a full refresh. executeBindings clears it and only forwards
 * to the items, since this binding sets no values on its own views.
 */
package co.solvaza.printer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivityDsOnBoardingV2BindingImpl extends ActivityDsOnBoardingV2Binding {

    /**
     * Tells mapBindings which slots hold included layouts rather than plain views.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The 24 slots cover indexes 0 to 23. The same count is passed to mapBindings in the
        // public constructor, and every index in these tables must stay below it.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(24);
        // Slot 2 is the container the constructor treats as containerTrial. It holds two copies of
        // the same item layout at slots 6 and 7, which become itemFirstTrial and itemSecondTrial.
        sIncludes.setIncludes(2, 
            new String[] {"item_ds_onboarding_v2_none_trial", "item_ds_onboarding_v2_none_trial"},
            new int[] {6, 7},
            new int[] {co.solvaza.printer.R.layout.item_ds_onboarding_v2_none_trial,
                co.solvaza.printer.R.layout.item_ds_onboarding_v2_none_trial});
        // Slot 3, containerNoneTrial, holds three copies at slots 8, 9 and 10, which become
        // itemFirstNoneTrial, itemSecondNoneTrial and itemThirdNoneTrial.
        sIncludes.setIncludes(3, 
            new String[] {"item_ds_onboarding_v2_none_trial", "item_ds_onboarding_v2_none_trial", "item_ds_onboarding_v2_none_trial"},
            new int[] {8, 9, 10},
            new int[] {co.solvaza.printer.R.layout.item_ds_onboarding_v2_none_trial,
                co.solvaza.printer.R.layout.item_ds_onboarding_v2_none_trial,
                co.solvaza.printer.R.layout.item_ds_onboarding_v2_none_trial});
        // Maps view resource ids to slots for views found by id. Slots 0 to 3 are not listed
        // because they are reached through their layout tags instead.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(co.solvaza.printer.R.id.header_subscription_view, 4);
        sViewsWithIds.put(co.solvaza.printer.R.id.content_subscription_view, 5);
        sViewsWithIds.put(co.solvaza.printer.R.id.ivBgHeader, 11);
        sViewsWithIds.put(co.solvaza.printer.R.id.bottom_bg_header, 12);
        sViewsWithIds.put(co.solvaza.printer.R.id.ic_close, 13);
        sViewsWithIds.put(co.solvaza.printer.R.id.descr_layout, 14);
        sViewsWithIds.put(co.solvaza.printer.R.id.title, 15);
        sViewsWithIds.put(co.solvaza.printer.R.id.descr, 16);
        sViewsWithIds.put(co.solvaza.printer.R.id.layout_product, 17);
        sViewsWithIds.put(co.solvaza.printer.R.id.layout_center_button, 18);
        sViewsWithIds.put(co.solvaza.printer.R.id.rvProductStartTrial, 19);
        sViewsWithIds.put(co.solvaza.printer.R.id.layout_btn_next, 20);
        sViewsWithIds.put(co.solvaza.printer.R.id.bg_btn_start_trial, 21);
        sViewsWithIds.put(co.solvaza.printer.R.id.btn_next, 22);
        sViewsWithIds.put(co.solvaza.printer.R.id.guide_next_btn, 23);
    }
    /**
     * Inner ConstraintLayout from slot 1, held only by this class.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;

    /**
     * mapBindings walks the view tree under root and returns a 24-entry Object array, in which
     * included layouts arrive as their own bindings. The private constructor then takes that array
     * apart.
     */
    public ActivityDsOnBoardingV2BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private ActivityDsOnBoardingV2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 is the local field count, one per included item, matching cases 0 to 4 of
        // onFieldChange. The other arguments are positional casts, so a slot number that drifts
        // from the tables above gives a ClassCastException or the wrong view.
        super(bindingComponent, root, 5
            , (androidx.appcompat.widget.AppCompatImageView) bindings[21]
            , (android.view.View) bindings[12]
            , (com.andexert.library.RippleView) bindings[22]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[3]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[2]
            , bindings[5] != null ? co.solvaza.printer.databinding.ContentSubscriptionViewBinding.bind((android.view.View) bindings[5]) : null
            , (androidx.appcompat.widget.AppCompatTextView) bindings[16]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (androidx.constraintlayout.widget.Guideline) bindings[23]
            , bindings[4] != null ? co.solvaza.printer.databinding.HeaderSubscriptionViewBinding.bind((android.view.View) bindings[4]) : null
            , (androidx.appcompat.widget.AppCompatImageView) bindings[13]
            , (co.solvaza.printer.databinding.ItemDsOnboardingV2NoneTrialBinding) bindings[8]
            , (co.solvaza.printer.databinding.ItemDsOnboardingV2NoneTrialBinding) bindings[6]
            , (co.solvaza.printer.databinding.ItemDsOnboardingV2NoneTrialBinding) bindings[9]
            , (co.solvaza.printer.databinding.ItemDsOnboardingV2NoneTrialBinding) bindings[7]
            , (co.solvaza.printer.databinding.ItemDsOnboardingV2NoneTrialBinding) bindings[10]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[20]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[18]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[17]
            , (androidx.recyclerview.widget.RecyclerView) bindings[19]
            , (android.widget.ScrollView) bindings[0]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[15]
            );
        // Clearing tags after mapping removes the binding markers so these views are not read as
        // binding tags again. The same is done below for mboundView1 and the scroller.
        this.containerNoneTrial.setTag(null);
        this.containerTrial.setTag(null);
        // Linking each item to this binding lets its change notifications come back through
        // onFieldChange with the ids used below.
        setContainedBinding(this.itemFirstNoneTrial);
        setContainedBinding(this.itemFirstTrial);
        setContainedBinding(this.itemSecondNoneTrial);
        setContainedBinding(this.itemSecondTrial);
        setContainedBinding(this.itemThirdNoneTrial);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.scroller.setTag(null);
        // Tags the root with this binding so a later lookup on the same view finds it.
        setRootTag(root);
        // By this point the field initializer has set mDirtyFlags to all ones. This call replaces
        // that with 0x20 and schedules the first bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigning 0x20 instead of OR-ing drops any pending item bits, since the full-refresh bit
        // covers them.
        synchronized(this) {
                mDirtyFlags = 0x20L;
        }
        // Each item is invalidated too, because executeBindings here only forwards to the items
        // and would otherwise leave their views stale.
        itemFirstTrial.invalidateAll();
        itemSecondTrial.invalidateAll();
        itemFirstNoneTrial.invalidateAll();
        itemSecondNoneTrial.invalidateAll();
        itemThirdNoneTrial.invalidateAll();
        // requestRebind schedules executeBindings rather than running it during this call.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Own flags are read under the lock, and the items are checked after it is released; the
        // first pending one answers true. For example, after only itemSecondTrial reports a
        // change, mDirtyFlags is 0x4 and this returns at once.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (itemFirstTrial.hasPendingBindings()) {
            return true;
        }
        if (itemSecondTrial.hasPendingBindings()) {
            return true;
        }
        if (itemFirstNoneTrial.hasPendingBindings()) {
            return true;
        }
        if (itemSecondNoneTrial.hasPendingBindings()) {
            return true;
        }
        if (itemThirdNoneTrial.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId picks the item and follows the bit order in the flag mapping, not the order
        // items are invalidated: 0 first none-trial, 1 second none-trial, 2 second trial, 3 third
        // none-trial, 4 first trial. Unknown ids return false.
        switch (localFieldId) {
            case 0 :
                return onChangeItemFirstNoneTrial((co.solvaza.printer.databinding.ItemDsOnboardingV2NoneTrialBinding) object, fieldId);
            case 1 :
                return onChangeItemSecondNoneTrial((co.solvaza.printer.databinding.ItemDsOnboardingV2NoneTrialBinding) object, fieldId);
            case 2 :
                return onChangeItemSecondTrial((co.solvaza.printer.databinding.ItemDsOnboardingV2NoneTrialBinding) object, fieldId);
            case 3 :
                return onChangeItemThirdNoneTrial((co.solvaza.printer.databinding.ItemDsOnboardingV2NoneTrialBinding) object, fieldId);
            case 4 :
                return onChangeItemFirstTrial((co.solvaza.printer.databinding.ItemDsOnboardingV2NoneTrialBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItemFirstNoneTrial(co.solvaza.printer.databinding.ItemDsOnboardingV2NoneTrialBinding ItemFirstNoneTrial, int fieldId) {
        // Only field id 0, a change to the whole item, marks it dirty. Any other id returns false
        // and leaves the flags alone; the four handlers below follow the same rule with their own
        // bit.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemSecondNoneTrial(co.solvaza.printer.databinding.ItemDsOnboardingV2NoneTrialBinding ItemSecondNoneTrial, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemSecondTrial(co.solvaza.printer.databinding.ItemDsOnboardingV2NoneTrialBinding ItemSecondTrial, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemThirdNoneTrial(co.solvaza.printer.databinding.ItemDsOnboardingV2NoneTrialBinding ItemThirdNoneTrial, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemFirstTrial(co.solvaza.printer.databinding.ItemDsOnboardingV2NoneTrialBinding ItemFirstTrial, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // 0x10 is the highest item bit; 0x20 stays reserved for invalidateAll.
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Forwarded to every item so each observes lifecycle-aware data under the same owner as
        // this binding.
        super.setLifecycleOwner(lifecycleOwner);
        itemFirstTrial.setLifecycleOwner(lifecycleOwner);
        itemSecondTrial.setLifecycleOwner(lifecycleOwner);
        itemFirstNoneTrial.setLifecycleOwner(lifecycleOwner);
        itemSecondNoneTrial.setLifecycleOwner(lifecycleOwner);
        itemThirdNoneTrial.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    @SuppressWarnings("unchecked")
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any id without storing the value; this class keeps no variables of its
        // own.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void executeBindings() {
        // Flags are cleared before the items run, so a change reported while they bind sets a
        // fresh bit and is not lost.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Same order as invalidateAll: trial items first, then the none-trial ones.
        executeBindingsOn(itemFirstTrial);
        executeBindingsOn(itemSecondTrial);
        executeBindingsOn(itemFirstNoneTrial);
        executeBindingsOn(itemSecondNoneTrial);
        executeBindingsOn(itemThirdNoneTrial);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): itemFirstNoneTrial
        flag 1 (0x2L): itemSecondNoneTrial
        flag 2 (0x4L): itemSecondTrial
        flag 3 (0x8L): itemThirdNoneTrial
        flag 4 (0x10L): itemFirstTrial
        flag 5 (0x20L): null
    flag mapping end*/
}
