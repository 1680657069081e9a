/*
 * Binds the print-share home screen. For hosted groups and for groups shared with the user, it
 * shows either an empty or a non-empty sub-layout and hides each "see more" link based on list
 * size. It also wires the create-group, enter-code and see-more taps to the fragment. Setters and
 * change callbacks only OR bits into mDirtyFlags and request a rebind; executeBindings later takes
 * and clears those bits under the lock and refreshes only the views whose inputs changed. The view
 * model's uiState LiveData is observed under local id 4, so each new value sets bit 0x10 and leads
 * to another pass. The four child bindings receive the same lifecycle owner, invalidation and
 * execution as this binding.
 */
package co.solvaza.printer.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;

import co.solvaza.printer.R;
import co.solvaza.printer.base_lib.extension.ViewKt;
import co.solvaza.printer.data.firebase.entity.Group;
import co.solvaza.printer.feature2.printshare.home.PrintShareFragment2;
import co.solvaza.printer.features.printshare.home.HomePrintShareUiState;
import co.solvaza.printer.features.printshare.home.PrintShareViewModel;
import co.solvaza.printer.utils.ViewExtensionKt;

import java.util.List;

import unnamed.Callback0;
import unnamed.CallbackListener;
import unnamed.CallbackResult;

public class FragmentPrintShare2BindingImpl extends FragmentPrintShare2Binding implements CallbackListener.Listener {

    /**
     * Filled in the static block: slot 2 hosts the two host-group sub-layouts at binding slots 5
     * and 6, and slot 4 hosts the two shared-with-me sub-layouts at slots 7 and 8.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps the two header TextView ids to slots 9 and 10, so mapBindings finds those views by id
     * rather than by tag.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    private @NonNull
    final android.widget.ScrollView mboundView0;
    private @NonNull
    final android.widget.FrameLayout mboundView4;
    /**
     * Tap handler for the hosted "see more" text; its id 1 matches case 1 in
     * _internalCallbackOnClick.
     */
    @Nullable
    private final android.view.View.OnClickListener showAllHostGroupListener;
    /**
     * Tap handler for the shared "see more" text; its id 2 matches case 2 in
     * _internalCallbackOnClick.
     */
    @Nullable
    private final android.view.View.OnClickListener showAllSharedGroupListener;
    // variables
    private CreateGroupSheetAction mFragmentShowCreateGroupBottomSheetKotlinJvmFunctionsFunction0;
    /**
     * Like the create-group action above, it is created on first need in executeBindings and then
     * reused; each pass re-points it at the current fragment through setValue.
     */
    private EnterCodeSheetAction mFragmentShowEnterCodeBottomSheetKotlinJvmFunctionsFunction0;
    // state variables
    private long mDirtyFlags = -1L;

    static {
        // Eleven slots, the same count the constructor passes to mapBindings, so every index used
        // below must stay under 11.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(2, new String[]{"layout_print_share_host_group_empty", "layout_print_share_host_group_not_empty"}, new int[]{5, 6}, new int[]{co.solvaza.printer.R.layout.layout_print_share_host_group_empty, co.solvaza.printer.R.layout.layout_print_share_host_group_not_empty});
        sIncludes.setIncludes(4, new String[]{"layout_print_share_share_with_me_empty", "layout_print_share_share_with_me_not_empty"}, new int[]{7, 8}, new int[]{co.solvaza.printer.R.layout.layout_print_share_share_with_me_empty, co.solvaza.printer.R.layout.layout_print_share_share_with_me_not_empty});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.txtMyGroup, 9);
        sViewsWithIds.put(R.id.txtShareWithMe, 10);
    }

    public FragmentPrintShare2BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and returns the views and included bindings in an
        // 11-slot array, indexed as laid out in the static block.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FragmentPrintShare2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 is the number of observable local fields, ids 0 to 4 in onFieldChange. Slots 9 and
        // 10 are the id-mapped headers, and slots 1 and 3 are the two "see more" texts.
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
        // Registering each included binding as a child routes its changes into onFieldChange under
        // its local id.
        setContainedBinding(this.layoutHostGroupEmpty);
        setContainedBinding(this.layoutHostGroupNotEmpty);
        // Each bound view's tag is reset to null once mapBindings has located it.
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
        this.showAllHostGroupListener = new CallbackListener(this, 1);
        this.showAllSharedGroupListener = new CallbackListener(this, 2);
        // Sets bit 0x80, so the first executeBindings runs every block, including the one-time
        // see-more wiring.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x80 lies in all three masks that executeBindings tests (0xa0, 0xd0 and
                // 0x80), so the next pass recomputes every view.
                mDirtyFlags = 0x80L;
        }
        // Children are invalidated too, so their own bindings rerun on the same pass.
        layoutHostGroupEmpty.invalidateAll();
        layoutHostGroupNotEmpty.invalidateAll();
        layoutShareWithMeEmpty.invalidateAll();
        layoutShareWithMeNotEmpty.invalidateAll();
        // This schedules executeBindings rather than running it here.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Own flags are checked under the lock first; any single child with pending work is also
        // enough to return true.
        synchronized(this) {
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
        // Ids 4 and 23 are the same ids that setFragment and setVm pass to notifyPropertyChanged.
        // An unknown id returns false, and a value of the wrong type fails at the cast with
        // ClassCastException.
        if (4 == variableId) {
            setFragment((co.solvaza.printer.feature2.printshare.home.PrintShareFragment2) variable);
        }
        else if (23 == variableId) {
            setVm((co.solvaza.printer.features.printshare.home.PrintShareViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFragment(@Nullable co.solvaza.printer.feature2.printshare.home.PrintShareFragment2 Fragment) {
        // The field is written before the flag, so the next pass reads the new fragment; bit 0x20
        // is in mask 0xa0, which rebuilds the click actions.
        this.mFragment = Fragment;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    @Override
    public void setVm(@Nullable co.solvaza.printer.features.printshare.home.PrintShareViewModel Vm) {
        // Bit 0x40 is in mask 0xd0, so a new view model makes the next pass re-register its
        // uiState and recompute visibility.
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids 0 to 3 are the four sub-layout bindings and id 4 is the uiState LiveData
        // registered in executeBindings. Returning true tells the base class to schedule a rebind;
        // unknown ids return false.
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
        // Only field id 0 (a change to the whole object) marks this sub-layout dirty; any other
        // field id returns false and causes no rebind.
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
    private boolean onChangeVmUiState(androidx.lifecycle.LiveData<co.solvaza.printer.features.printshare.home.HomePrintShareUiState> VmUiState, int fieldId) {
        // Bit 0x10 lies in mask 0xd0, so each new uiState value recomputes all six visibility
        // flags on the next pass.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Children get the same owner so their own LiveData observers follow this lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        this.layoutHostGroupEmpty.setLifecycleOwner(lifecycleOwner);
        this.layoutHostGroupNotEmpty.setLifecycleOwner(lifecycleOwner);
        this.layoutShareWithMeEmpty.setLifecycleOwner(lifecycleOwner);
        this.layoutShareWithMeNotEmpty.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing the flags in one locked step means a change that lands during this
        // pass sets fresh bits and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PrintShareFragment2 Fragment = mFragment;
        PrintShareViewModel Vm = mVm;
        // These defaults only reach the views when their block runs, because each compute block
        // and its matching write block test the same mask.
        CreateGroupSheetAction createGroupSheetAction = null;
        EnterCodeSheetAction enterCodeSheetAction = null;
        boolean hostGroupEmptyGone = false;
        boolean hostGroupNotEmptyGone = false;
        boolean shareWithMeEmptyGone = false;
        boolean shareWithMeNotEmptyGone = false;
        boolean myGroupSeeMoreGone = false;
        boolean shareWithMeSeeMoreGone = false;

        if ((dirtyFlags & 0xa0L) != 0) {
                // With no fragment, both actions stay null, and null is handed to all four
                // sub-layouts.
                if (Fragment != null) {
                    // read Fragment::showCreateGroupBottomSheet()
                    if (mFragmentShowCreateGroupBottomSheetKotlinJvmFunctionsFunction0 == null) {
                        mFragmentShowCreateGroupBottomSheetKotlinJvmFunctionsFunction0 = new CreateGroupSheetAction();
                    }
                    // setValue returns the cached object, now aimed at Fragment; it would return
                    // null only for a null fragment, which this branch excludes.
                    createGroupSheetAction = mFragmentShowCreateGroupBottomSheetKotlinJvmFunctionsFunction0.setValue(Fragment);
                    // read Fragment::showEnterCodeBottomSheet()
                    if (mFragmentShowEnterCodeBottomSheetKotlinJvmFunctionsFunction0 == null) {
                        mFragmentShowEnterCodeBottomSheetKotlinJvmFunctionsFunction0 = new EnterCodeSheetAction();
                    }
                    enterCodeSheetAction = mFragmentShowEnterCodeBottomSheetKotlinJvmFunctionsFunction0.setValue(Fragment);
                }
        }
        if ((dirtyFlags & 0xd0L) != 0) {
                LiveData<HomePrintShareUiState> VmUiState = null;
                HomePrintShareUiState VmUiStateGetValue = null;
                List<Group> vmUiStateHostedGroups = null;
                List<Group> vmUiStateSharedGroups = null;
                int vmUiStateHostedGroupsSize = 0;
                int vmUiStateSharedGroupsSize = 0;
                boolean vmUiStateHostedGroupsEmpty = false;
                boolean vmUiStateSharedGroupsEmpty = false;

                if (Vm != null) {
                    // read Vm.uiState
                    VmUiState = Vm.getUiState();
                }
                // This runs even when VmUiState is null: it replaces whatever LiveData was
                // registered under id 4, and null leaves nothing observed.
                updateLiveDataRegistration(4, VmUiState);

                if (VmUiState != null) {
                    // read Vm.uiState.getValue()
                    VmUiStateGetValue = VmUiState.getValue();
                }
                // Any missing link (no view model, no LiveData, no value or a null list) leaves
                // that list's size at 0 and its empty flag false.
                if (VmUiStateGetValue != null) {
                    // read Vm.uiState.value.hostedGroups
                    vmUiStateHostedGroups = VmUiStateGetValue.getHostedGroups();
                    // read Vm.uiState.value.sharedGroups
                    vmUiStateSharedGroups = VmUiStateGetValue.getSharedGroups();
                }
                if (vmUiStateHostedGroups != null) {
                    vmUiStateHostedGroupsSize = vmUiStateHostedGroups.size();
                    vmUiStateHostedGroupsEmpty = vmUiStateHostedGroups.isEmpty();
                }
                if (vmUiStateSharedGroups != null) {
                    vmUiStateSharedGroupsEmpty = vmUiStateSharedGroups.isEmpty();
                    vmUiStateSharedGroupsSize = vmUiStateSharedGroups.size();
                }

                // "see more" is hidden while a list holds two groups or fewer
                hostGroupEmptyGone = !vmUiStateHostedGroupsEmpty;
                // Example: 3 hosted groups gives empty false and size 3, so the empty layout is
                // gone, the list layout shows and "see more" shows. 0 groups gives the reverse,
                // and "see more" is gone. A null list gives gone=true, false, true.
                hostGroupNotEmptyGone = vmUiStateHostedGroupsEmpty;
                shareWithMeEmptyGone = !vmUiStateSharedGroupsEmpty;
                shareWithMeNotEmptyGone = vmUiStateSharedGroupsEmpty;
                myGroupSeeMoreGone = vmUiStateHostedGroupsSize <= 2;
                shareWithMeSeeMoreGone = vmUiStateSharedGroupsSize <= 2;
        }

        // Uses the same mask as the compute block above, so the placeholder defaults are never
        // written on passes that skipped it.
        if ((dirtyFlags & 0xd0L) != 0) {
            ViewKt.gone(this.layoutHostGroupEmpty.getRoot(), hostGroupEmptyGone);
            ViewKt.gone(this.layoutHostGroupNotEmpty.getRoot(), hostGroupNotEmptyGone);
            ViewKt.gone(this.layoutShareWithMeEmpty.getRoot(), shareWithMeEmptyGone);
            ViewKt.gone(this.layoutShareWithMeNotEmpty.getRoot(), shareWithMeNotEmptyGone);
            ViewKt.gone(this.txtMyGroupSeeMore, myGroupSeeMoreGone);
            ViewKt.gone(this.txtShareWithMeSeeMore, shareWithMeSeeMoreGone);
        }
        if ((dirtyFlags & 0xa0L) != 0) {
                // Both variants of each pair receive the same action, so whichever one is visible
                // handles the tap.
                this.layoutHostGroupEmpty.setOnButtonCreateNewGroupClicked(createGroupSheetAction);
                this.layoutHostGroupNotEmpty.setOnButtonCreateNewGroupClicked(createGroupSheetAction);
                this.layoutShareWithMeEmpty.setOnEnterCodeButtonClicked(enterCodeSheetAction);
                this.layoutShareWithMeNotEmpty.setOnEnterCodeButtonClicked(enterCodeSheetAction);
        }
        // Only bit 0x80 attaches these, so see-more taps are wired on invalidateAll passes rather
        // than on every state change; the listener objects themselves are fixed in the
        // constructor.
        if ((dirtyFlags & 0x80L) != 0) {
            ViewExtensionKt.onSafeClick(this.txtMyGroupSeeMore, showAllHostGroupListener);
            ViewExtensionKt.onSafeClick(this.txtShareWithMeSeeMore, showAllSharedGroupListener);
        }
        // Children execute last, so they bind with the actions set during this pass.
        executeBindingsOn(layoutHostGroupEmpty);
        executeBindingsOn(layoutHostGroupNotEmpty);
        executeBindingsOn(layoutShareWithMeEmpty);
        executeBindingsOn(layoutShareWithMeNotEmpty);
    }

    /**
     * Reads mFragment once into a local, so the null test and the call see the same fragment. With
     * no fragment the tap is ignored, and any sourceId other than 1 or 2 does nothing.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // Fragment != null
        boolean ViewInternalCallbackTxtMyGroupsetOnClickAndroidxDatabindingPlatformViewsCommonsCallbacksShowAllHostGroupOnClickAndroidViewViewAndroidxDatabindingViewdatabindingExpressionHasBoundInputsCOs = false;
        // Fragment
        co.solvaza.printer.feature2.printshare.home.PrintShareFragment2 Fragment = mFragment;


        switch(sourceId) {
            case 1: {
                ViewInternalCallbackTxtMyGroupsetOnClickAndroidxDatabindingPlatformViewsCommonsCallbacksShowAllHostGroupOnClickAndroidViewViewAndroidxDatabindingViewdatabindingExpressionHasBoundInputsCOs = (Fragment) != (null);
                if (ViewInternalCallbackTxtMyGroupsetOnClickAndroidxDatabindingPlatformViewsCommonsCallbacksShowAllHostGroupOnClickAndroidViewViewAndroidxDatabindingViewdatabindingExpressionHasBoundInputsCOs) {
                    // Fragment::showAllHostGroup()
                    Fragment.showAllHostGroup();
                }
                break;
            }
            case 2: {
                ViewInternalCallbackTxtMyGroupsetOnClickAndroidxDatabindingPlatformViewsCommonsCallbacksShowAllHostGroupOnClickAndroidViewViewAndroidxDatabindingViewdatabindingExpressionHasBoundInputsCOs = (Fragment) != (null);
                if (ViewInternalCallbackTxtMyGroupsetOnClickAndroidxDatabindingPlatformViewsCommonsCallbacksShowAllHostGroupOnClickAndroidViewViewAndroidxDatabindingViewdatabindingExpressionHasBoundInputsCOs) {
                    // Fragment::showAllSharedGroup()
                    Fragment.showAllSharedGroup();
                }
                break;
            }
        }
    }
    /**
     * Lets a sub-layout trigger showEnterCodeBottomSheet through the Callback0 interface; invoke
     * always returns null as its CallbackResult.
     */
    public static class EnterCodeSheetAction
        implements Callback0 {
        public co.solvaza.printer.feature2.printshare.home.PrintShareFragment2 value;
        @Override
        public CallbackResult invoke() {
            // ::showEnterCodeBottomSheet
            this.value.showEnterCodeBottomSheet();
            return null;
        }
        /**
         * Returns this only for a non-null fragment, so callers get null rather than an action
         * with no fragment to call.
         */
        public EnterCodeSheetAction setValue(co.solvaza.printer.feature2.printshare.home.PrintShareFragment2 value) {
            this.value = value;
            EnterCodeSheetAction setValueReturnValue = null;
            if (value == null) {
                setValueReturnValue = null;
            } else {
                setValueReturnValue = this;
            }
            return setValueReturnValue;
        }
    }
    /**
     * Same shape as EnterCodeSheetAction, but invoke calls showCreateGroupBottomSheet.
     */
    public static class CreateGroupSheetAction
        implements Callback0 {
        public co.solvaza.printer.feature2.printshare.home.PrintShareFragment2 value;
        @Override
        public CallbackResult invoke() {
            // ::showCreateGroupBottomSheet
            this.value.showCreateGroupBottomSheet();
            return null;
        }
        public CreateGroupSheetAction setValue(co.solvaza.printer.feature2.printshare.home.PrintShareFragment2 value) {
            this.value = value;
            CreateGroupSheetAction setValueReturnValue = null;
            if (value == null) {
                setValueReturnValue = null;
            } else {
                setValueReturnValue = this;
            }
            return setValueReturnValue;
        }
    }
}
