/*
 * Fills ActivityDsOnBoardingV3Binding from a 15-slot array produced by mapBindings and keeps its
 * left, center and right item bindings in step with it. The constructor casts slots into the base
 * fields in that class's parameter order, clears binding tags and links each item so its
 * notifications arrive at onFieldChange. mDirtyFlags, guarded by synchronizing on this, has one
 * bit per item plus 0x8 for a full refresh. executeBindings clears it and only forwards to the
 * items, since this binding sets nothing on its own views.
 */
package co.solvaza.printer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivityDsOnBoardingV3BindingImpl extends ActivityDsOnBoardingV3Binding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The 15 slots cover indexes 0 to 14. Slot 2, the product row, holds three copies of
        // item_ds_onboarding_v3 at slots 5, 6 and 7, which become leftItem, centerItem and
        // rightItem.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(15);
        sIncludes.setIncludes(2, 
            new String[] {"item_ds_onboarding_v3", "item_ds_onboarding_v3", "item_ds_onboarding_v3"},
            new int[] {5, 6, 7},
            new int[] {co.solvaza.printer.R.layout.item_ds_onboarding_v3,
                co.solvaza.printer.R.layout.item_ds_onboarding_v3,
                co.solvaza.printer.R.layout.item_ds_onboarding_v3});
        // Id-mapped views take slots 3 and 8 to 14. Slots 0 to 2 are reached by their layout tags,
        // which is why only those get setTag(null) later.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(co.solvaza.printer.R.id.header_subscription_view, 3);
        sViewsWithIds.put(co.solvaza.printer.R.id.content_subscription_view, 4);
        sViewsWithIds.put(co.solvaza.printer.R.id.title, 8);
        sViewsWithIds.put(co.solvaza.printer.R.id.ic_close, 9);
        sViewsWithIds.put(co.solvaza.printer.R.id.ivBgHeader, 10);
        sViewsWithIds.put(co.solvaza.printer.R.id.layout_descr, 11);
        sViewsWithIds.put(co.solvaza.printer.R.id.rvProduct, 12);
        sViewsWithIds.put(co.solvaza.printer.R.id.btnNext, 13);
        sViewsWithIds.put(co.solvaza.printer.R.id.guide_next_btn, 14);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;

    public ActivityDsOnBoardingV3BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 15 must match the size given to IncludedLayouts above, since both describe the
        // same slot array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ActivityDsOnBoardingV3BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of tracked item fields, matching cases 0 to 2 of onFieldChange.
        // Arguments line up with the ActivityDsOnBoardingV3Binding constructor; for example, slot
        // 6 goes to centerItem and slot 13 to btnNext, so a moved slot must be changed in both
        // places.
        super(bindingComponent, root, 3
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            , (co.solvaza.printer.databinding.ItemDsOnboardingV3Binding) bindings[6]
            , bindings[4] != null ? co.solvaza.printer.databinding.ContentSubscriptionViewBinding.bind((android.view.View) bindings[4]) : null
            , (androidx.constraintlayout.widget.Guideline) bindings[14]
            , bindings[3] != null ? co.solvaza.printer.databinding.HeaderSubscriptionViewBinding.bind((android.view.View) bindings[3]) : null
            , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[11]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[2]
            , (co.solvaza.printer.databinding.ItemDsOnboardingV3Binding) bindings[5]
            , (co.solvaza.printer.databinding.ItemDsOnboardingV3Binding) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[12]
            , (android.widget.ScrollView) bindings[0]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            );
        // Linking ties each item's change notifications to this binding. Tags are cleared on slots
        // 0 to 2 so those views are not read as binding markers again.
        setContainedBinding(this.centerItem);
        this.layoutProduct.setTag(null);
        setContainedBinding(this.leftItem);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        setContainedBinding(this.rightItem);
        this.scroller.setTag(null);
        setRootTag(root);
        // The field initializer has set mDirtyFlags to all ones by now. This call narrows it to
        // 0x8 and schedules the first bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the full-refresh bit, one above the three item bits, and it replaces
                // rather than joins any pending item bits.
                mDirtyFlags = 0x8L;
        }
        // Items are invalidated as well, because executeBindings only forwards to them.
        leftItem.invalidateAll();
        centerItem.invalidateAll();
        rightItem.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Checks this binding's own bits first under the lock, then each item without it. For
            // example, after rightItem reports a change the flags hold 0x4 and this returns true.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (leftItem.hasPendingBindings()) {
            return true;
        }
        if (centerItem.hasPendingBindings()) {
            return true;
        }
        if (rightItem.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Field ids follow the flag mapping: 0 center, 1 left, 2 right. This differs from the
        // left, center, right order used elsewhere, so a new item needs a matching id, bit and
        // case.
        switch (localFieldId) {
            case 0 :
                return onChangeCenterItem((co.solvaza.printer.databinding.ItemDsOnboardingV3Binding) object, fieldId);
            case 1 :
                return onChangeLeftItem((co.solvaza.printer.databinding.ItemDsOnboardingV3Binding) object, fieldId);
            case 2 :
                return onChangeRightItem((co.solvaza.printer.databinding.ItemDsOnboardingV3Binding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeCenterItem(co.solvaza.printer.databinding.ItemDsOnboardingV3Binding CenterItem, int fieldId) {
        // Only field id 0, a change to the whole item, sets a bit. Other ids return false and
        // nothing is marked; the left and right handlers follow the same rule.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLeftItem(co.solvaza.printer.databinding.ItemDsOnboardingV3Binding LeftItem, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRightItem(co.solvaza.printer.databinding.ItemDsOnboardingV3Binding RightItem, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The owner is passed down so each item observes lifecycle-aware data under the same
        // owner.
        super.setLifecycleOwner(lifecycleOwner);
        leftItem.setLifecycleOwner(lifecycleOwner);
        centerItem.setLifecycleOwner(lifecycleOwner);
        rightItem.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    @SuppressWarnings("unchecked")
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any id returns true and the value is not kept; the class holds no variables.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing before forwarding means a change raised while the items bind sets a new bit
            // instead of being erased.
            mDirtyFlags = 0;
        }
        executeBindingsOn(leftItem);
        executeBindingsOn(centerItem);
        executeBindingsOn(rightItem);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): centerItem
        flag 1 (0x2L): leftItem
        flag 2 (0x4L): rightItem
    flag mapping end*/
}
