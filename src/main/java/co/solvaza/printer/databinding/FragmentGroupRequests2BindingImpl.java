/*
 * Binds the group-requests fragment layout to a view model and a fragment, and keeps the views in
 * step with three LiveData values: the UI state, the request filter and the host-group flag.
 * Setters, LiveData changes and invalidateAll each set bits in mDirtyFlags and ask for a rebind.
 * executeBindings then takes and clears those bits, reads only the values whose bits are set, and
 * updates only the views those values feed. The five filter chips send clicks through numbered
 * callbacks to _internalCallbackOnClick, which forwards the matching RequestStatus to the
 * fragment. The two included empty-state layouts get their lifecycle owner, invalidation and
 * pending-binding checks passed on from this binding.
 */
package co.solvaza.printer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import co.solvaza.printer.R;

import unnamed.CallbackListener;

/**
 * The class keeps all mutable binding state in mVm, mFm and mDirtyFlags; dirty bits are read and
 * written only under the instance lock.
 */
public class FragmentGroupRequests2BindingImpl extends FragmentGroupRequests2Binding implements CallbackListener.CallbackHandler {

    /**
     * sIncludes describes the included layouts for mapBindings and sViewsWithIds lists views found
     * by id; both are built once and shared by every instance.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 13 is the size of the bindings array mapBindings fills, indexes 0 to 12, and it must
        // match the count passed in the public constructor.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(13);
        // Both includes sit under the root view (index 0) and use the same empty-state layout,
        // placed at bindings indexes 9 and 10, which become layoutNoItem and layoutRequestEmpty.
        sIncludes.setIncludes(0, 
            new String[] {"layout_group_detail_empty", "layout_group_detail_empty"},
            new int[] {9, 10},
            new int[] {co.solvaza.printer.R.layout.layout_group_detail_empty,
                co.solvaza.printer.R.layout.layout_group_detail_empty});
        // The header and the chip scroller have ids but no binding expressions, so they are found
        // by id and stored at indexes 11 and 12.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(co.solvaza.printer.R.id.layoutHeader, 11);
        sViewsWithIds.put(co.solvaza.printer.R.id.scrollLayoutChip, 12);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    // listeners
    @Nullable
    private final View.OnClickListener mCallback2;
    @Nullable
    private final View.OnClickListener mCallback5;
    @Nullable
    private final View.OnClickListener mCallback1;
    @Nullable
    private final View.OnClickListener mCallback4;
    @Nullable
    private final View.OnClickListener mCallback3;

    /**
     * Maps the inflated view tree into a 13-slot array, then hands it to the private constructor,
     * which picks views out by index.
     */
    public FragmentGroupRequests2BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private FragmentGroupRequests2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 is the number of observable slots, matching localFieldId 0 to 4 in onFieldChange;
        // the casts must follow the index layout set up in the static block, for example index 1
        // is txtMember and index 8 is rvRequests.
        super(bindingComponent, root, 5
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.FrameLayout) bindings[11]
            , (co.solvaza.printer.databinding.LayoutGroupDetailEmptyBinding) bindings[9]
            , (co.solvaza.printer.databinding.LayoutGroupDetailEmptyBinding) bindings[10]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (android.widget.HorizontalScrollView) bindings[12]
            , (android.widget.TextView) bindings[1]
            );
        // Clears the tags that mapBindings used to find these views, so the tags no longer carry
        // binding markers once the views are held in fields.
        this.chipAll.setTag(null);
        this.chipDenied.setTag(null);
        this.chipDone.setTag(null);
        this.chipError.setTag(null);
        this.chipRequest.setTag(null);
        this.layoutChip.setTag(null);
        // Marks the two included bindings as children of this one, which lets their rebinds run
        // through this binding's executeBindings.
        setContainedBinding(this.layoutNoItem);
        setContainedBinding(this.layoutRequestEmpty);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.rvRequests.setTag(null);
        this.txtMember.setTag(null);
        // Tags the root with this binding so later lookups on the root view return this instance.
        setRootTag(root);
        // listeners
        mCallback2 = new CallbackListener(this, 2);
        // The number given to each listener is the sourceId that _internalCallbackOnClick switches
        // on: 1 is ALL, 2 WAITING, 3 DENIED, 4 DONE and 5 ERROR; executeBindings pairs chipAll
        // with 1, chipRequest with 2, chipDenied with 3, chipDone with 4 and chipError with 5.
        mCallback5 = new CallbackListener(this, 5);
        mCallback1 = new CallbackListener(this, 1);
        mCallback4 = new CallbackListener(this, 4);
        mCallback3 = new CallbackListener(this, 3);
        // Runs last so that every field and listener the first binding pass reads is already
        // assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x80 is part of every mask in executeBindings (0xa7, 0xa3, 0xa4, 0xa2 and
                // 0x80), so setting only this bit makes the next pass recompute every view.
                mDirtyFlags = 0x80L;
        }
        // The included layouts keep their own dirty state, so they are invalidated separately; the
        // single requestRebind below then schedules one pass for all of them.
        layoutNoItem.invalidateAll();
        layoutRequestEmpty.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports pending work when this binding or either include has unapplied changes, checking
        // this binding's own bits under the lock first.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (layoutNoItem.hasPendingBindings()) {
            return true;
        }
        if (layoutRequestEmpty.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 23 is the id setVm notifies and 3 the id setFm notifies; any other id leaves everything
        // unchanged and returns false so the caller knows the variable does not belong to this
        // layout.
        if (23 == variableId) {
            setVm((co.solvaza.printer.features.printshare.group_detail.requests.GroupRequestViewModel) variable);
        }
        else if (3 == variableId) {
            setFm((co.solvaza.printer.feature2.printshare.groupdetail.requests.GroupRequestsFragment2) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable co.solvaza.printer.features.printshare.group_detail.requests.GroupRequestViewModel Vm) {
        // The field is written before the dirty bit so the scheduled pass reads the new view
        // model; bit 0x20 feeds the masks for the UI state, the filter and the host flag.
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }
    @Override
    public void setFm(@Nullable co.solvaza.printer.feature2.printshare.groupdetail.requests.GroupRequestsFragment2 Fm) {
        // Bit 0x40 appears in no executeBindings mask, because the fragment is read only when a
        // click arrives and not while views are updated.
        this.mFm = Fm;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Passing the owner on lets the included layouts observe LiveData with the same lifecycle
        // as this binding.
        super.setLifecycleOwner(lifecycleOwner);
        layoutNoItem.setLifecycleOwner(lifecycleOwner);
        layoutRequestEmpty.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots 0 to 2 are the LiveData registered in executeBindings; slots 3 and 4 are the
        // included bindings; an unknown slot returns false, so nothing is marked.
        switch (localFieldId) {
            case 0 :
                return onChangeVmIsHostGroup((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeVmUiState((androidx.lifecycle.LiveData<co.solvaza.printer.features.printshare.group_detail.requests.GroupRequestUiState>) object, fieldId);
            case 2 :
                return onChangeVmRequestFilter((androidx.lifecycle.MutableLiveData<co.solvaza.printer.data.firebase.entity.RequestStatus>) object, fieldId);
            case 3 :
                return onChangeLayoutNoItem((co.solvaza.printer.databinding.LayoutGroupDetailEmptyBinding) object, fieldId);
            case 4 :
                return onChangeLayoutRequestEmpty((co.solvaza.printer.databinding.LayoutGroupDetailEmptyBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmIsHostGroup(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmIsHostGroup, int fieldId) {
        // Only a whole-value change (field id 0) sets the bit and returns true to ask for a
        // rebind; any other field id is ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmUiState(androidx.lifecycle.LiveData<co.solvaza.printer.features.printshare.group_detail.requests.GroupRequestUiState> VmUiState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmRequestFilter(androidx.lifecycle.MutableLiveData<co.solvaza.printer.data.firebase.entity.RequestStatus> VmRequestFilter, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 0x8 for layoutNoItem changes, following the same field-id-0 rule as the LiveData
     * handlers.
     */
    private boolean onChangeLayoutNoItem(co.solvaza.printer.databinding.LayoutGroupDetailEmptyBinding LayoutNoItem, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 0x10 for layoutRequestEmpty changes, following the same field-id-0 rule.
     */
    private boolean onChangeLayoutRequestEmpty(co.solvaza.printer.databinding.LayoutGroupDetailEmptyBinding LayoutRequestEmpty, int fieldId) {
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
        long dirtyFlags = 0;
        // Takes the bits and clears them in one locked step, so a change that arrives during this
        // pass sets fresh bits and is applied on the next pass rather than being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<co.solvaza.printer.features.printshare.group_detail.requests.GroupRequestUiState> vmUiState = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxVmIsHostGroupGetValue = false;
        boolean vmNotNull = false;
        boolean isEmptyUiP = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> vmIsHostGroup = null;
        java.util.List<co.solvaza.printer.data.firebase.entity.Request> uiRequests = null;
        boolean vmRequestFilterDENIED = false;
        androidx.lifecycle.LiveData<co.solvaza.printer.data.firebase.entity.RequestStatus> vmRequestFilter = null;
        // Reads the view model into a local once, so the whole pass uses one instance even if
        // setVm runs on another thread.
        co.solvaza.printer.features.printshare.group_detail.requests.GroupRequestViewModel vm = mVm;
        boolean vmRequestFilterDONE = false;
        boolean isEmptyUi = false;
        boolean vmRequestFilterWAITING = false;
        java.lang.Boolean vmIsHostGroupGetValue = null;
        boolean notVmIsHostGroup = false;
        boolean layoutChipGone = false;
        boolean vmRequestFilterALL = false;
        co.solvaza.printer.features.printshare.group_detail.requests.GroupRequestUiState uiStateVmUiGetValue = null;
        boolean vmRequestFilterERROR = false;
        co.solvaza.printer.data.firebase.entity.RequestStatus vmRequestFilterGetValue = null;

        // 0xa7 covers the host flag, UI state, filter, view model and full-invalidate bits; the
        // host-flag bit enters here because its views also depend on whether the list is empty.
        if ((dirtyFlags & 0xa7L) != 0) {


            // Any null along vm, uiState, its value or requests leaves isEmptyUiP false, so a
            // missing list is handled the same as a list that has items.
            if ((dirtyFlags & 0xa3L) != 0) {

                    // read vm != null
                    vmNotNull = (vm) != (null);
                    // read vm != null ? vm.uiState : null
                    vmUiState = ((vmNotNull) ? (vm.getUiState()) : (null));


                    // Points slot 1 at the current uiState LiveData, or at none when vm is null,
                    // so later emissions reach onFieldChange with localFieldId 1.
                    updateLiveDataRegistration(1, vmUiState);


                    if (vmUiState != null) {
                        // read vm.uiState.value
                        uiStateVmUiGetValue = vmUiState.getValue();
                    }


                    if (uiStateVmUiGetValue != null) {
                        // read vm.uiState.value.requests
                        uiRequests = uiStateVmUiGetValue.getRequests();
                    }


                    if (uiRequests != null) {
                        // read vm.uiState.value.requests.empty
                        isEmptyUiP = uiRequests.isEmpty();
                    }
                // Adds derived bits for this pass only: an empty list sets 0x200 and 0x800, a
                // non-empty one sets 0x100 and 0x400; for example, two requests give 0x500, which
                // the host-flag block below checks.
                if((dirtyFlags & 0xa3L) != 0) {
                    if(isEmptyUiP) {
                            dirtyFlags |= 0x200L;
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                            dirtyFlags |= 0x400L;
                    }
                }
                // isEmptyUi is true when the list is not empty, and it hides the empty-state
                // layout below.
                if((dirtyFlags & 0xa2L) != 0) {
                        // read !vm.uiState.value.requests.empty
                        isEmptyUi = (isEmptyUiP) != (true);
                }

            }
            // The filter is read when the filter, the view model or a full invalidate is dirty;
            // 0xa4 = 0x80 | 0x20 | 0x4.
            if ((dirtyFlags & 0xa4L) != 0) {

                    // read vm != null ? vm.requestFilter : null
                    vmRequestFilter = ((vm) == (null) ? (null) : (vm.getRequestFilter()));


                    // Points slot 2 at the current filter LiveData, or at none when vm is null.
                    updateLiveDataRegistration(2, vmRequestFilter);


                    // A null filter value matches no constant, so all five flags stay false and no
                    // chip is shown as selected.
                    if (vmRequestFilter != null) {
                        // read vm.requestFilter.value
                        vmRequestFilterGetValue = vmRequestFilter.getValue();
                    }


                    // read vm.requestFilter.value == RequestStatus.WAITING
                    vmRequestFilterWAITING = (vmRequestFilterGetValue) == (co.solvaza.printer.data.firebase.entity.RequestStatus.WAITING);
                    // read vm.requestFilter.value == RequestStatus.ALL
                    vmRequestFilterALL = (vmRequestFilterGetValue) == (co.solvaza.printer.data.firebase.entity.RequestStatus.ALL);
                    // read vm.requestFilter.value == RequestStatus.DONE
                    vmRequestFilterDONE = (vmRequestFilterGetValue) == (co.solvaza.printer.data.firebase.entity.RequestStatus.DONE);
                    // read vm.requestFilter.value == RequestStatus.ERROR
                    vmRequestFilterERROR = (vmRequestFilterGetValue) == (co.solvaza.printer.data.firebase.entity.RequestStatus.ERROR);
                    // read vm.requestFilter.value == RequestStatus.DENIED
                    vmRequestFilterDENIED = (vmRequestFilterGetValue) == (co.solvaza.printer.data.firebase.entity.RequestStatus.DENIED);
            }
        }
        // The host flag is read and observed only when the list is non-empty (bits 0x100 or
        // 0x400); with an empty list its value does not change the outcome.
        if ((dirtyFlags & 0x500L) != 0) {


            if ((dirtyFlags & 0x500L) != 0) {
                    // read vm != null ? vm.isHostGroup : null
                    vmIsHostGroup = ((vm) == (null) ? (null) : (vm.isHostGroup()));


                    // Points slot 0 at the isHostGroup LiveData, or at none when vm is null, so a
                    // host change re-enters the 0xa3 path through bit 0x1.
                    updateLiveDataRegistration(0, vmIsHostGroup);


                    if (vmIsHostGroup != null) {
                        // read vm.isHostGroup.value
                        vmIsHostGroupGetValue = vmIsHostGroup.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(vm.isHostGroup.value)
                    androidxDatabindingViewDataBindingSafeUnboxVmIsHostGroupGetValue = androidx.databinding.ViewDataBinding.safeUnbox(vmIsHostGroupGetValue);
                // safeUnbox has already turned a null Boolean into false, so a missing host value
                // counts as not host and notVmIsHostGroup becomes true.
                if((dirtyFlags & 0x100L) != 0) {
                        // read !androidx.databinding.ViewDataBinding.safeUnbox(vm.isHostGroup.value)
                        notVmIsHostGroup = !androidxDatabindingViewDataBindingSafeUnboxVmIsHostGroupGetValue;
                }
            }
        }
        // For an empty list, both the chip row and txtMember are hidden. For a non-empty list with
        // host true, layoutChipGone is false and txtMember is hidden. With host false, the chip
        // row is hidden and txtMember stays shown.
        if ((dirtyFlags & 0xa3L) != 0) {

                // read vm.uiState.value.requests.empty ? true : !androidx.databinding.ViewDataBinding.safeUnbox(vm.isHostGroup.value)
                layoutChipGone = ((isEmptyUiP) ? (true) : (notVmIsHostGroup));
                // read vm.uiState.value.requests.empty ? true : androidx.databinding.ViewDataBinding.safeUnbox(vm.isHostGroup.value)
                androidxDatabindingViewDataBindingSafeUnboxVmIsHostGroupGetValue = ((isEmptyUiP) ? (true) : (androidxDatabindingViewDataBindingSafeUnboxVmIsHostGroupGetValue));
        }
        // Bit 0x80 is set only by invalidateAll, so the click handlers and fixed texts are applied
        // on the first pass and after a full invalidate, not on each data change.
        if ((dirtyFlags & 0x80L) != 0) {
            co.solvaza.printer.utils.ViewExtensionKt.onSafeClick(this.chipAll, mCallback1);
            co.solvaza.printer.utils.ViewExtensionKt.onSafeClick(this.chipDenied, mCallback3);
            co.solvaza.printer.utils.ViewExtensionKt.onSafeClick(this.chipDone, mCallback4);
            co.solvaza.printer.utils.ViewExtensionKt.onSafeClick(this.chipError, mCallback5);
            co.solvaza.printer.utils.ViewExtensionKt.onSafeClick(this.chipRequest, mCallback2);
            // The texts come from the root view's resources, so they follow the current
            // configuration when a full invalidate runs.
            this.layoutNoItem.setDescription(getRoot().getResources().getString(R.string.no_item_des));
            this.layoutNoItem.setTitle(getRoot().getResources().getString(R.string.no_item_title));
            this.layoutRequestEmpty.setDescription(getRoot().getResources().getString(R.string.requests_description));
            this.layoutRequestEmpty.setTitle(getRoot().getResources().getString(R.string.no_requests));
        }
        // Exactly one chip is shown as selected when the filter holds one of the five compared
        // constants; otherwise none are.
        if ((dirtyFlags & 0xa4L) != 0) {

            co.solvaza.printer.utils.ViewExtensionKt.selectedBackground(this.chipAll, vmRequestFilterALL);
            co.solvaza.printer.utils.ViewExtensionKt.selectedBackground(this.chipDenied, vmRequestFilterDENIED);
            co.solvaza.printer.utils.ViewExtensionKt.selectedBackground(this.chipDone, vmRequestFilterDONE);
            co.solvaza.printer.utils.ViewExtensionKt.selectedBackground(this.chipError, vmRequestFilterERROR);
            co.solvaza.printer.utils.ViewExtensionKt.selectedBackground(this.chipRequest, vmRequestFilterWAITING);
        }
        // Shares the 0xa3 mask with the layoutChipGone computation, so the two visibility flags
        // are never applied without being recomputed in the same pass.
        if ((dirtyFlags & 0xa3L) != 0) {

            co.solvaza.printer.base_lib.extension.ViewKt.setGone(this.layoutChip, layoutChipGone);
            co.solvaza.printer.base_lib.extension.ViewKt.setGone(this.txtMember, androidxDatabindingViewDataBindingSafeUnboxVmIsHostGroupGetValue);
        }
        // The two views are toggled as a pair: an empty list shows the empty-state layout and
        // hides rvRequests, a non-empty list does the opposite.
        if ((dirtyFlags & 0xa2L) != 0) {

            co.solvaza.printer.base_lib.extension.ViewKt.setGone(this.layoutRequestEmpty.getRoot(), isEmptyUi);
            co.solvaza.printer.base_lib.extension.ViewKt.setGone(this.rvRequests, isEmptyUiP);
        }
        // The included layouts run their own pending bindings after this binding has set their
        // title and description, so their views get the new texts in the same pass.
        executeBindingsOn(layoutNoItem);
        executeBindingsOn(layoutRequestEmpty);
    }
    /**
     * Clicks read mFm once and do nothing while no fragment is set; an unknown sourceId falls
     * through the switch and is ignored.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // fm
        co.solvaza.printer.feature2.printshare.groupdetail.requests.GroupRequestsFragment2 fm = mFm;
        // fm != null
        boolean fmJavaLangObjectNull = false;


        switch(sourceId) {
            case 1: {

                fmJavaLangObjectNull = (fm) != (null);
                if (fmJavaLangObjectNull) {




                    fm.onFilterClicked(co.solvaza.printer.data.firebase.entity.RequestStatus.ALL);
                }
                break;
            }
            case 2: {

                fmJavaLangObjectNull = (fm) != (null);
                if (fmJavaLangObjectNull) {




                    fm.onFilterClicked(co.solvaza.printer.data.firebase.entity.RequestStatus.WAITING);
                }
                break;
            }
            case 3: {

                fmJavaLangObjectNull = (fm) != (null);
                if (fmJavaLangObjectNull) {




                    fm.onFilterClicked(co.solvaza.printer.data.firebase.entity.RequestStatus.DENIED);
                }
                break;
            }
            case 4: {

                fmJavaLangObjectNull = (fm) != (null);
                if (fmJavaLangObjectNull) {




                    fm.onFilterClicked(co.solvaza.printer.data.firebase.entity.RequestStatus.DONE);
                }
                break;
            }
            case 5: {

                fmJavaLangObjectNull = (fm) != (null);
                if (fmJavaLangObjectNull) {




                    fm.onFilterClicked(co.solvaza.printer.data.firebase.entity.RequestStatus.ERROR);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.isHostGroup
        flag 1 (0x2L): vm.uiState
        flag 2 (0x4L): vm.requestFilter
        flag 3 (0x8L): layoutNoItem
        flag 4 (0x10L): layoutRequestEmpty
        flag 5 (0x20L): vm
        flag 6 (0x40L): fm
        flag 7 (0x80L): null
        flag 8 (0x100L): !vm.uiState.value.requests.empty
        flag 9 (0x200L): vm.uiState.value.requests.empty
        flag 10 (0x400L): !vm.uiState.value.requests.empty
        flag 11 (0x800L): vm.uiState.value.requests.empty
    flag mapping end*/
}
