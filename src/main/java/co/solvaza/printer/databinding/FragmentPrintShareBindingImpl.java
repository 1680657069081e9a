/*
 * Connects the print-share home layout to a PrintShareFragment and a PrintShareViewModel. Setters
 * and change callbacks record what changed as bits in mDirtyFlags and request a rebind.
 * executeBindings then takes and clears those bits and updates only the views whose bits are set.
 * The view model's uiState LiveData decides, for each of the two sections, how hideIf is applied
 * to the empty layout, the not-empty layout and the see-more text. The fragment supplies the
 * button actions and the see-more click targets, and the four included layout bindings are
 * invalidated, given the lifecycle owner and executed together with this one.
 */
package co.solvaza.printer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import co.solvaza.printer.R;
import co.solvaza.printer.features.printshare.home.PrintShareFragment;
import co.solvaza.printer.features.printshare.home.PrintShareViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import unnamed.CallbackListener;

/**
 * Also acts as the CallbackHandler for the two CallbackListener objects it creates; the ids 1 and
 * 2 given to them are the cases handled in _internalCallbackOnClick.
 */
public class FragmentPrintShareBindingImpl extends FragmentPrintShareBinding implements CallbackListener.CallbackHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Eleven slots, matching the count passed to mapBindings. Slot 2 (the my-group
        // FrameLayout) receives the two host-group includes in slots 5 and 6, and slot 4 receives
        // the two share-with-me includes in slots 7 and 8.
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(2, 
            new String[] {"layout_print_share_host_group_empty", "layout_print_share_host_group_not_empty"},
            new int[] {5, 6},
            new int[] {R.layout.layout_print_share_host_group_empty,
                R.layout.layout_print_share_host_group_not_empty});
        sIncludes.setIncludes(4, 
            new String[] {"layout_print_share_share_with_me_empty", "layout_print_share_share_with_me_not_empty"},
            new int[] {7, 8},
            new int[] {R.layout.layout_print_share_share_with_me_empty,
                R.layout.layout_print_share_share_with_me_not_empty});
        // Views with an id but no binding expression are still collected, into slots 9 and 10, so
        // the base class can expose them as fields.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.txtMyGroup, 9);
        sViewsWithIds.put(R.id.txtShareWithMe, 10);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;
    @NonNull
    private final android.widget.FrameLayout mboundView4;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mShowAllHostGroupListener;
    @Nullable
    private final android.view.View.OnClickListener mShowAllSharedGroupListener;
    private ShowCreateGroupSheetAction mShowCreateGroupSheetAction;
    private ShowEnterCodeSheetAction mShowEnterCodeSheetAction;
    /**
     * Bit layout: 0x1 share-with-me empty include, 0x2 share-with-me not-empty include, 0x4
     * host-group not-empty include, 0x8 host-group empty include, 0x10 vm.uiState value, 0x20
     * fragment, 0x40 vm, 0x80 full invalidation. It starts with every bit set, and the
     * constructor's invalidateAll then narrows it to 0x80.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentPrintShareBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FragmentPrintShareBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Declares five local fields, matching the ids 0 to 4 handled in onFieldChange. Each cast
        // reads the slot that sIncludes or sViewsWithIds assigned to that view.
        super(bindingComponent, root, 5
            , (co.solvaza.printer.databinding.LayoutPrintShareHostGroupEmptyBinding) bindings[5]
            , (co.solvaza.printer.databinding.LayoutPrintShareHostGroupNotEmptyBinding) bindings[6]
            , (android.widget.FrameLayout) bindings[2]
            , (co.solvaza.printer.databinding.LayoutPrintShareShareWithMeEmptyBinding) bindings[7]
            , (co.solvaza.printer.databinding.LayoutPrintShareShareWithMeNotEmptyBinding) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[3]
            );
        // Registers each include as contained by this binding, so its rebind requests go through
        // this binding.
        setContainedBinding(this.layoutHostGroupEmpty);
        setContainedBinding(this.layoutHostGroupNotEmpty);
        // Clears the tag that mapBindings used to find the view, leaving the tag free for the app.
        this.layoutMyGroup.setTag(null);
        setContainedBinding(this.layoutShareWithMeEmpty);
        setContainedBinding(this.layoutShareWithMeNotEmpty);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView4 = (android.widget.FrameLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.txtMyGroupSeeMore.setTag(null);
        this.txtShareWithMeSeeMore.setTag(null);
        setRootTag(root);
        // listeners
        mShowAllHostGroupListener = new CallbackListener(this, 1);
        mShowAllSharedGroupListener = new CallbackListener(this, 2);
        // Forces the first executeBindings to set every binding, including the click listeners
        // that are attached only on bit 0x80.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment is enough because each mask tested in executeBindings (0xa0,
                // 0xd0 and 0x80) includes 0x80.
                mDirtyFlags = 0x80L;
        }
        // The includes are invalidated as well, so their own bindings are redone in the same pass.
        layoutHostGroupEmpty.invalidateAll();
        layoutHostGroupNotEmpty.invalidateAll();
        layoutShareWithMeEmpty.invalidateAll();
        layoutShareWithMeNotEmpty.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // A pass is pending if this binding has any bit set or if any of the four includes
            // still has pending work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (layoutHostGroupEmpty.hasPendingBindings()) {
            return true;
        }
        if (layoutHostGroupNotEmpty.hasPendingBindings()) {
            return true;
        }
        if (layoutShareWithMeEmpty.hasPendingBindings()) {
            return true;
        }
        if (layoutShareWithMeNotEmpty.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other id leaves the binding untouched and returns false, telling the caller this
        // layout has no such variable.
        if (4 == variableId) {
            setFragment((PrintShareFragment) variable);
        }
        else if (23 == variableId) {
            setVm((PrintShareViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFragment(@Nullable PrintShareFragment Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            // Bit 0x20 falls under mask 0xa0, so the next pass rebuilds the create-group and
            // enter-code actions for the new fragment.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    @Override
    public void setVm(@Nullable PrintShareViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // Bit 0x40 falls under mask 0xd0, so a new view model makes the next pass read its
            // uiState and register an observer on it.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Forwarded to each include, because LiveData used in data binding is observed only while
        // a lifecycle owner is set.
        super.setLifecycleOwner(lifecycleOwner);
        layoutHostGroupEmpty.setLifecycleOwner(lifecycleOwner);
        layoutHostGroupNotEmpty.setLifecycleOwner(lifecycleOwner);
        layoutShareWithMeEmpty.setLifecycleOwner(lifecycleOwner);
        layoutShareWithMeNotEmpty.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Ids 0 to 3 are the includes and 4 is vm.uiState. Only fieldId 0 sets a bit, and
        // returning true asks the base class to rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeLayoutShareWithMeEmpty((co.solvaza.printer.databinding.LayoutPrintShareShareWithMeEmptyBinding) object, fieldId);
            case 1 :
                return onChangeLayoutShareWithMeNotEmpty((co.solvaza.printer.databinding.LayoutPrintShareShareWithMeNotEmptyBinding) object, fieldId);
            case 2 :
                return onChangeLayoutHostGroupNotEmpty((co.solvaza.printer.databinding.LayoutPrintShareHostGroupNotEmptyBinding) object, fieldId);
            case 3 :
                return onChangeLayoutHostGroupEmpty((co.solvaza.printer.databinding.LayoutPrintShareHostGroupEmptyBinding) object, fieldId);
            case 4 :
                return onChangeVmUiState((androidx.lifecycle.LiveData<co.solvaza.printer.features.printshare.home.HomePrintShareUiState>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLayoutShareWithMeEmpty(co.solvaza.printer.databinding.LayoutPrintShareShareWithMeEmptyBinding LayoutShareWithMeEmpty, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLayoutShareWithMeNotEmpty(co.solvaza.printer.databinding.LayoutPrintShareShareWithMeNotEmptyBinding LayoutShareWithMeNotEmpty, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLayoutHostGroupNotEmpty(co.solvaza.printer.databinding.LayoutPrintShareHostGroupNotEmptyBinding LayoutHostGroupNotEmpty, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLayoutHostGroupEmpty(co.solvaza.printer.databinding.LayoutPrintShareHostGroupEmptyBinding LayoutHostGroupEmpty, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x10 falls under mask 0xd0, so a new uiState value recomputes every visibility flag on
     * the next pass.
     */
    private boolean onChangeVmUiState(androidx.lifecycle.LiveData<co.solvaza.printer.features.printshare.home.HomePrintShareUiState> VmUiState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Takes and clears the flags under the lock. A change arriving while the views are being
        // bound sets fresh bits and leads to another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults remain whenever vm, uiState, its value or a list is null.
        androidx.lifecycle.LiveData<co.solvaza.printer.features.printshare.home.HomePrintShareUiState> vmUiState = null;
        PrintShareFragment fragment = mFragment;
        int vmUiStateHostedGroupsSize = 0;
        boolean vmUiStateHostedGroupsSizeI2 = false;
        java.util.List<co.solvaza.printer.data.firebase.entity.Group> vmUiStateSharedGroups = null;
        java.util.List<co.solvaza.printer.data.firebase.entity.Group> vmUiStateHostedGroups = null;
        int vmUiStateSharedGroupsSize = 0;
        boolean vmUiStateSharedGroupsSizeI2 = false;
        PrintShareViewModel vm = mVm;
        co.solvaza.printer.features.printshare.home.HomePrintShareUiState vmUiStateValue = null;
        boolean vmUiStateSharedGroupsNotEmpty = false;
        boolean vmUiStateHostedGroupsEmpty = false;
        boolean vmUiStateHostedGroupsNotEmpty = false;
        boolean vmUiStateSharedGroupsEmpty = false;
        // Built only when the fragment or a full invalidation is pending (0xa0 = 0x80 | 0x20); a
        // null fragment gives a null action. One ShowEnterCodeSheetAction instance is kept and
        // only rebound to the current fragment.
        Function0 fragmentShowEnterCodeBottomSheetAndroidx1 = (Function0) (((dirtyFlags & 0xa0L) != 0) ? (
                    (fragment != null) ? 
                    ((mShowEnterCodeSheetAction == null) ? 
                        (mShowEnterCodeSheetAction = new ShowEnterCodeSheetAction())
                        : mShowEnterCodeSheetAction
                    ).bindFragment(fragment) : null
                ) : null);
        Function0 fragmentShowCreateGroupBottomSheetAndroidx1 = (Function0) (((dirtyFlags & 0xa0L) != 0) ? (
                    (fragment != null) ? 
                    ((mShowCreateGroupSheetAction == null) ? 
                        (mShowCreateGroupSheetAction = new ShowCreateGroupSheetAction())
                        : mShowCreateGroupSheetAction
                    ).bindFragment(fragment) : null
                ) : null);

        // Mask 0xd0 = 0x80 | 0x40 | 0x10: a full invalidation, a new view model or a new uiState
        // value. Example: a hosted list of 3 gives empty false, not-empty true and size<=2 false.
        // A null list or a null uiState value gives size 0, empty false, not-empty true and
        // size<=2 true.
        if ((dirtyFlags & 0xd0L) != 0) {
                    // read vm.uiState
                    vmUiState = (vm != null) ? vm.getUiState() : null;
                    // Observes the LiveData as local field 4, replacing any earlier registration
                    // under that id; later values arrive through onChangeVmUiState.
                    updateLiveDataRegistration(4, vmUiState);
                    // read vm.uiState.getValue()
                    vmUiStateValue = (vmUiState != null) ? vmUiState.getValue() : null;

                    // read vm.uiState.getValue().getHostedGroups()
                    vmUiStateHostedGroups = (vmUiStateValue != null) ? vmUiStateValue.getHostedGroups() : null;
                    // read vm.uiState.getValue().getSharedGroups()
                    vmUiStateSharedGroups = (vmUiStateValue != null) ? vmUiStateValue.getSharedGroups() : null;

                    // read vm.uiState.getValue().getHostedGroups().size()
                    vmUiStateHostedGroupsSize = (vmUiStateHostedGroups != null) ? vmUiStateHostedGroups.size() : 0;
                    // read vm.uiState.getValue().getHostedGroups().isEmpty()
                    vmUiStateHostedGroupsEmpty = (vmUiStateHostedGroups != null) ? vmUiStateHostedGroups.isEmpty() : false;
                    // read vm.uiState.getValue().getSharedGroups().isEmpty()
                    vmUiStateSharedGroupsEmpty = (vmUiStateSharedGroups != null) ? vmUiStateSharedGroups.isEmpty() : false;
                    // read vm.uiState.getValue().getSharedGroups().size()
                    vmUiStateSharedGroupsSize = (vmUiStateSharedGroups != null) ? vmUiStateSharedGroups.size() : 0;

                    // read vm.uiState.getValue().getHostedGroups().size() <= 2
                    vmUiStateHostedGroupsSizeI2 = (vmUiStateHostedGroupsSize <= 2);
                    // read !vm.uiState.getValue().getHostedGroups().isEmpty()
                    vmUiStateHostedGroupsNotEmpty = !vmUiStateHostedGroupsEmpty;
                    // read !vm.uiState.getValue().getSharedGroups().isEmpty()
                    vmUiStateSharedGroupsNotEmpty = !vmUiStateSharedGroupsEmpty;

                    // read vm.uiState.getValue().getSharedGroups().size() <= 2
                    vmUiStateSharedGroupsSizeI2 = (vmUiStateSharedGroupsSize <= 2);
        }

        // Within each section the two included layouts get complementary flags, since not-empty is
        // computed as the negation of empty. Each see-more text gets its size<=2 flag, so 3 hosted
        // groups pass false for txtMyGroupSeeMore and 2 pass true.
        if ((dirtyFlags & 0xd0L) != 0) {
            co.solvaza.printer.base_lib.extension.ViewKt.hideIf(this.layoutHostGroupEmpty.getRoot(), vmUiStateHostedGroupsNotEmpty);
            co.solvaza.printer.base_lib.extension.ViewKt.hideIf(this.layoutHostGroupNotEmpty.getRoot(), vmUiStateHostedGroupsEmpty);
            co.solvaza.printer.base_lib.extension.ViewKt.hideIf(this.layoutShareWithMeEmpty.getRoot(), vmUiStateSharedGroupsNotEmpty);
            co.solvaza.printer.base_lib.extension.ViewKt.hideIf(this.layoutShareWithMeNotEmpty.getRoot(), vmUiStateSharedGroupsEmpty);
            co.solvaza.printer.base_lib.extension.ViewKt.hideIf(this.txtMyGroupSeeMore, vmUiStateHostedGroupsSizeI2);
            co.solvaza.printer.base_lib.extension.ViewKt.hideIf(this.txtShareWithMeSeeMore, vmUiStateSharedGroupsSizeI2);
        }
        // Both layouts of a section get the same action, so the create-group or enter-code button
        // behaves the same whether the list is empty or not.
        if ((dirtyFlags & 0xa0L) != 0) {
            this.layoutHostGroupEmpty.setOnButtonCreateNewGroupClicked(fragmentShowCreateGroupBottomSheetAndroidx1);
            this.layoutHostGroupNotEmpty.setOnButtonCreateNewGroupClicked(fragmentShowCreateGroupBottomSheetAndroidx1);
            this.layoutShareWithMeEmpty.setOnEnterCodeButtonClicked(fragmentShowEnterCodeBottomSheetAndroidx1);
            this.layoutShareWithMeNotEmpty.setOnEnterCodeButtonClicked(fragmentShowEnterCodeBottomSheetAndroidx1);
        }
        // The listeners do not change between passes, so they are attached only on a full
        // invalidation; the fragment they act on is looked up at click time.
        if ((dirtyFlags & 0x80L) != 0) {
            co.solvaza.printer.utils.ViewExtensionKt.onSafeClick(this.txtMyGroupSeeMore, mShowAllHostGroupListener);
            co.solvaza.printer.utils.ViewExtensionKt.onSafeClick(this.txtShareWithMeSeeMore, mShowAllSharedGroupListener);
        }
        // The includes are executed last, after the actions above have been passed to them.
        executeBindingsOn(layoutHostGroupEmpty);
        executeBindingsOn(layoutHostGroupNotEmpty);
        executeBindingsOn(layoutShareWithMeEmpty);
        executeBindingsOn(layoutShareWithMeNotEmpty);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // mFragment is read when the click happens, so the click reaches whichever fragment is
        // bound at that moment; with no fragment bound the click does nothing.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // fragment
                PrintShareFragment fragment = mFragment;
                // fragment != null
                boolean fragmentJavaLangObjectNull = (fragment != null);
                if (fragmentJavaLangObjectNull) {
                    fragment.showAllHostGroup();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // fragment
                PrintShareFragment fragment = mFragment;
                // fragment != null
                boolean fragmentJavaLangObjectNull = (fragment != null);
                if (fragmentJavaLangObjectNull) {
                    fragment.showAllSharedGroup();
                }
                break;
            }
        }
    }
    /**
     * A Kotlin Function0 that opens the enter-code bottom sheet on the fragment held in its public
     * field. bindFragment returns null for a null fragment, so the caller gets no action rather
     * than one holding no fragment.
     */
    public static class ShowEnterCodeSheetAction implements Function0 {
        public PrintShareFragment fragment;
        @Override
        public Unit invoke() {
            fragment.showEnterCodeBottomSheet();
            return null;
        }
        public ShowEnterCodeSheetAction bindFragment(PrintShareFragment fragment) {
            this.fragment = fragment;
            return this.fragment == null ? null : this;
        }
    }
    /**
     * Same shape as ShowEnterCodeSheetAction, but it opens the create-group bottom sheet on the
     * bound fragment.
     */
    public static class ShowCreateGroupSheetAction implements Function0 {
        public PrintShareFragment fragment;
        @Override
        public Unit invoke() {
            fragment.showCreateGroupBottomSheet();
            return null;
        }
        public ShowCreateGroupSheetAction bindFragment(PrintShareFragment fragment) {
            this.fragment = fragment;
            return this.fragment == null ? null : this;
        }
    }
}
