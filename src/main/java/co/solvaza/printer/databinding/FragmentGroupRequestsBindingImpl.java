/*
 * Binds a group-requests screen layout to a view model and a fragment. It maps the inflated views
 * into fields, observes three LiveData values from the view model, and uses them to show or hide
 * the request list, the empty-state block, the filter chips and the member text. Setters and
 * LiveData callbacks OR bits into mDirtyFlags and ask for a rebind. executeBindings later takes
 * and clears those bits, recomputes only the derived values whose bits are set, and pushes them to
 * the views and to the two included empty-state bindings. Chip clicks go through numbered callback
 * listeners to _internalCallbackOnClick, which passes a request status to the fragment read at
 * click time.
 */
package co.solvaza.printer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import co.solvaza.printer.R;

/**
 * Implements CallbackListener.CallbackHandler so the five chip listeners created in the
 * constructor can send clicks back here by their source id.
 */
public class FragmentGroupRequestsBindingImpl extends FragmentGroupRequestsBinding implements unnamed.CallbackListener.CallbackHandler {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Slot 0 (the root layout) includes layout_group_detail_empty twice, stored at binding
        // slots 9 and 10; the 13 matches the slot count passed to mapBindings.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(13);
        sIncludes.setIncludes(0,
                new String[]{"layout_group_detail_empty", "layout_group_detail_empty"},
                new int[]{9, 10},
                new int[]{R.layout.layout_group_detail_empty, R.layout.layout_group_detail_empty});
        // Views that have ids but no binding expressions: layoutHeader goes to slot 11 and
        // scrollLayoutChip to slot 12, so the superclass constructor can receive them.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.layoutHeader, 11);
        sViewsWithIds.put(R.id.scrollLayoutChip, 12);
    }

    /**
     * Dirty bits: 0x1 isHostGroup, 0x2 uiState, 0x4 requestFilter, 0x8 and 0x10 the two included
     * bindings, 0x20 vm, 0x40 fm, 0x80 full invalidation; starting at -1L marks everything dirty
     * until the constructor's invalidateAll sets it to 0x80.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final android.widget.RelativeLayout rootLayout;
    @Nullable
    private final android.view.View.OnClickListener mDoneFilterListener;
    @Nullable
    private final android.view.View.OnClickListener mErrorFilterListener;
    @Nullable
    private final android.view.View.OnClickListener mAllFilterListener;
    @Nullable
    private final android.view.View.OnClickListener mDeniedFilterListener;
    @Nullable
    private final android.view.View.OnClickListener mWaitingFilterListener;

    public FragmentGroupRequestsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root,
                mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    /**
     * The 5 is the number of observed local fields, matching ids 0 to 4 in onFieldChange; each
     * bindings index must line up with the slot mapBindings filled, e.g. slot 8 is the
     * RecyclerView and slot 1 the member TextView.
     */
    private FragmentGroupRequestsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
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
        // Clears the binding tags that mapBindings used to locate these views.
        this.chipAll.setTag(null);
        this.chipDenied.setTag(null);
        this.chipDone.setTag(null);
        this.chipError.setTag(null);
        this.chipRequest.setTag(null);
        this.layoutChip.setTag(null);
        // Links the included bindings to this one so they are rebound and checked for pending work
        // together with it.
        setContainedBinding(this.layoutNoItem);
        setContainedBinding(this.layoutRequestEmpty);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.rvRequests.setTag(null);
        this.txtMember.setTag(null);
        setRootTag(root);
        // listeners
        mDoneFilterListener = new unnamed.CallbackListener(this, 4);
        mErrorFilterListener = new unnamed.CallbackListener(this, 5);
        mAllFilterListener = new unnamed.CallbackListener(this, 1);
        mDeniedFilterListener = new unnamed.CallbackListener(this, 3);
        mWaitingFilterListener = new unnamed.CallbackListener(this, 2);
        // Schedules the first full bind, the pass that wires the chip clicks and sets the
        // empty-state texts.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x80L;
        }
        layoutNoItem.invalidateAll();
        layoutRequestEmpty.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (23 == variableId) {
            setVm((co.solvaza.printer.features.printshare.group_detail.requests.GroupRequestViewModel) variable);
        } else if (3 == variableId) {
            setFm((co.solvaza.printer.features.printshare.group_detail.requests.GroupRequestsFragment) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setVm(@Nullable co.solvaza.printer.features.printshare.group_detail.requests.GroupRequestViewModel Vm) {
        this.mVm = Vm;
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    public void setFm(@Nullable co.solvaza.printer.features.printshare.group_detail.requests.GroupRequestsFragment Fm) {
        this.mFm = Fm;
        synchronized (this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        layoutNoItem.setLifecycleOwner(lifecycleOwner);
        layoutRequestEmpty.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeVmIsHostGroup((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1:
                return onChangeVmUiState((androidx.lifecycle.LiveData<co.solvaza.printer.features.printshare.group_detail.requests.GroupRequestUiState>) object, fieldId);
            case 2:
                return onChangeVmRequestFilter((androidx.lifecycle.MutableLiveData<co.solvaza.printer.data.firebase.entity.RequestStatus>) object, fieldId);
            case 3:
                return onChangeLayoutNoItem((co.solvaza.printer.databinding.LayoutGroupDetailEmptyBinding) object, fieldId);
            case 4:
                return onChangeLayoutRequestEmpty((co.solvaza.printer.databinding.LayoutGroupDetailEmptyBinding) object, fieldId);
        }
        return false;
    }

    /**
     * fieldId 0 means the whole observed object changed; any other field id is ignored and returns
     * false, so no rebind is requested.
     */
    private boolean onChangeVmIsHostGroup(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmIsHostGroup, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x2 is in the 0xa3 and 0xa2 masks, so a uiState change recomputes all the list-based
     * visibilities.
     */
    private boolean onChangeVmUiState(androidx.lifecycle.LiveData<co.solvaza.printer.features.printshare.group_detail.requests.GroupRequestUiState> VmUiState, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x4 reaches only the 0xa7 and 0xa4 masks, so a filter change updates nothing but the
     * chip backgrounds.
     */
    private boolean onChangeVmRequestFilter(androidx.lifecycle.MutableLiveData<co.solvaza.printer.data.firebase.entity.RequestStatus> VmRequestFilter, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeLayoutNoItem(co.solvaza.printer.databinding.LayoutGroupDetailEmptyBinding LayoutNoItem, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeLayoutRequestEmpty(co.solvaza.printer.databinding.LayoutGroupDetailEmptyBinding LayoutRequestEmpty, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Copies and clears the dirty bits under the lock, so a change that arrives while the
        // views are being updated sets fresh bits and leads to another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Local copy of mVm; every read below goes through it, so a null view model leaves all
        // derived values at their defaults.
        co.solvaza.printer.features.printshare.group_detail.requests.GroupRequestViewModel vm = mVm;
        java.util.List<co.solvaza.printer.data.firebase.entity.Request> vmUiStateRequests = null;
        co.solvaza.printer.features.printshare.group_detail.requests.GroupRequestUiState vmUiStateGetValue = null;
        androidx.lifecycle.MutableLiveData<co.solvaza.printer.data.firebase.entity.RequestStatus> vmRequestFilter = null;
        boolean vmIsHostGroupGetValue = false;
        androidx.lifecycle.LiveData<co.solvaza.printer.features.printshare.group_detail.requests.GroupRequestUiState> vmUiState = null;
        boolean vmIsHostGroupBooleanFalse = false;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> vmIsHostGroup = null;
        boolean javaLangStringVmRequestFilterValueAll = false;
        boolean javaLangStringVmRequestFilterValueDone = false;
        boolean javaLangStringVmRequestFilterValueRequests = false;
        boolean vmUiStateRequestsIsEmpty = false;
        boolean vmUiStateRequestsIsNotEmpty = false;
        boolean vmUiStateRequestsIsEmptyOrNotHostGroup = false;
        boolean vmUiStateRequestsIsEmptyOrHostGroup = false;
        co.solvaza.printer.data.firebase.entity.RequestStatus vmRequestFilterValue = null;
        boolean javaLangStringVmRequestFilterValueError = false;
        boolean vmRequestFilterValueDenied = false;

        // 0xa7 is 0x80|0x20|0x4|0x2|0x1: a full invalidation, a new vm, or a change in any of the
        // three LiveData values.
        if ((dirtyFlags & 0xa7L) != 0) {


            // 0xa3 leaves out the filter bit; uiState is re-read on a full invalidation, a new vm,
            // or a uiState or isHostGroup change, because both chip and member visibility depend
            // on the list.
            if ((dirtyFlags & 0xa3L) != 0) {
                if (vm != null) {
                    // read vm.uiState
                    vmUiState = vm.getUiState();
                }
                // Re-registers slot 1 on the current uiState LiveData (or on null), so later
                // changes to it reach onChangeVmUiState.
                updateLiveDataRegistration(1, vmUiState);


                if (vmUiState != null) {
                    // read vm.uiState.getValue()
                    vmUiStateGetValue = vmUiState.getValue();
                }


                if (vmUiStateGetValue != null) {
                    // read vm.uiState.getValue().getRequests()
                    vmUiStateRequests = vmUiStateGetValue.getRequests();
                }


                // A null state or list leaves isEmpty false, so it is handled like a non-empty
                // list.
                if (vmUiStateRequests != null) {
                    // read vm.uiState.getValue().getRequests().isEmpty()
                    vmUiStateRequestsIsEmpty = vmUiStateRequests.isEmpty();
                }
                if ((dirtyFlags & 0xa3L) != 0) {
                    // only a non-empty list sets the flags that make vm.isHostGroup get read
                    if (vmUiStateRequestsIsEmpty) {
                        // Bits 0x200 and 0x800 are set only in the local copy and appear in no
                        // mask below, so with an empty list isHostGroup is neither read nor
                        // registered; the ternaries below return true anyway.
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x800L;
                    } else {
                        // These two bits make up the 0x500 mask tested below.
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x400L;
                    }
                }

                // 0xa2 leaves out isHostGroup, since the empty-state and list visibility depend
                // only on the list.
                if ((dirtyFlags & 0xa2L) != 0) {
                    // read !vm.uiState.getValue().getRequests().isEmpty()
                    vmUiStateRequestsIsNotEmpty = !vmUiStateRequestsIsEmpty;
                }
            }

            // 0xa4: a full invalidation, a new vm, or a filter change; requestFilter is registered
            // in slot 2 here.
            if ((dirtyFlags & 0xa4L) != 0) {
                if (vm != null) {
                    // read vm.requestFilter
                    vmRequestFilter = vm.getRequestFilter();
                }
                updateLiveDataRegistration(2, vmRequestFilter);


                if (vmRequestFilter != null) {
                    // read vm.requestFilter.getValue()
                    vmRequestFilterValue = vmRequestFilter.getValue();
                }

                // A null filter value, for example with no vm, makes all five comparisons false,
                // so no chip gets true for its selected background.
                if ((dirtyFlags & 0xa4L) != 0) {


                    // read vm.requestFilter.getValue()=={co.solvaza.printer.data.firebase.entity.RequestStatus.WAITING}
                    javaLangStringVmRequestFilterValueRequests = (vmRequestFilterValue) == (co.solvaza.printer.data.firebase.entity.RequestStatus.WAITING);
                    // read vm.requestFilter.getValue()=={co.solvaza.printer.data.firebase.entity.RequestStatus.ALL}
                    javaLangStringVmRequestFilterValueAll = (vmRequestFilterValue) == (co.solvaza.printer.data.firebase.entity.RequestStatus.ALL);
                    // read vm.requestFilter.getValue()=={co.solvaza.printer.data.firebase.entity.RequestStatus.DONE}
                    javaLangStringVmRequestFilterValueDone = (vmRequestFilterValue) == (co.solvaza.printer.data.firebase.entity.RequestStatus.DONE);
                    // read vm.requestFilter.getValue()=={co.solvaza.printer.data.firebase.entity.RequestStatus.ERROR}
                    javaLangStringVmRequestFilterValueError = (vmRequestFilterValue) == (co.solvaza.printer.data.firebase.entity.RequestStatus.ERROR);
                    // read vm.requestFilter.getValue()=={co.solvaza.printer.data.firebase.entity.RequestStatus.DENIED}
                    vmRequestFilterValueDenied = (vmRequestFilterValue) == (co.solvaza.printer.data.firebase.entity.RequestStatus.DENIED);
                }
            }
        }

        // Reached only when the non-empty path set 0x100 and 0x400; isHostGroup is registered in
        // slot 0 here.
        if ((dirtyFlags & 0x500L) != 0) {
            if (vm != null) {
                // read vm.isHostGroup
                vmIsHostGroup = vm.isHostGroup();
            }
            updateLiveDataRegistration(0, vmIsHostGroup);


            // safeUnbox turns a null Boolean into false.
            if (vmIsHostGroup != null) {
                // read vm.isHostGroup.getValue()
                vmIsHostGroupGetValue = androidx.databinding.ViewDataBinding.safeUnbox(vmIsHostGroup.getValue());
            }

            // 0x100 is always set together with 0x400, so this negation runs on the same path as
            // the read above.
            if ((dirtyFlags & 0x100L) != 0) {
                // read !vm.isHostGroup.getValue()
                vmIsHostGroupBooleanFalse = !vmIsHostGroupGetValue;
            }
        }

        // Example: a non-empty list with isHostGroup true gives false for layoutChip and true for
        // txtMember, and with isHostGroup false the two swap. An empty list gives true for both.
        // With vm null the list counts as non-empty and isHostGroup as false, so layoutChip gets
        // true and txtMember false.
        if ((dirtyFlags & 0xa3L) != 0) {
            vmUiStateRequestsIsEmptyOrNotHostGroup = (vmUiStateRequestsIsEmpty) ? (true) : (vmIsHostGroupBooleanFalse);
            vmUiStateRequestsIsEmptyOrHostGroup = (vmUiStateRequestsIsEmpty) ? (true) : (vmIsHostGroupGetValue);
        }
        if ((dirtyFlags & 0xa3L) != 0) {
            co.solvaza.printer.base_lib.extension.ViewKt.setGone(this.layoutChip, vmUiStateRequestsIsEmptyOrNotHostGroup);
            co.solvaza.printer.base_lib.extension.ViewKt.setGone(this.txtMember, vmUiStateRequestsIsEmptyOrHostGroup);
        }
        // The two flags are opposites: an empty list passes false for the empty-state root and
        // true for rvRequests, and a non-empty or missing list does the reverse.
        if ((dirtyFlags & 0xa2L) != 0) {
            co.solvaza.printer.base_lib.extension.ViewKt.setGone(this.layoutRequestEmpty.getRoot(), vmUiStateRequestsIsNotEmpty);
            co.solvaza.printer.base_lib.extension.ViewKt.setGone(this.rvRequests, vmUiStateRequestsIsEmpty);
        }
        // Only a full invalidation re-wires the five chip click listeners and reloads the four
        // empty-state strings from resources; LiveData changes skip this block.
        if ((dirtyFlags & 0x80L) != 0) {
            co.solvaza.printer.utils.ViewExtensionKt.onSafeClick(this.chipAll, mAllFilterListener);
            co.solvaza.printer.utils.ViewExtensionKt.onSafeClick(this.chipDenied, mDeniedFilterListener);
            co.solvaza.printer.utils.ViewExtensionKt.onSafeClick(this.chipDone, mDoneFilterListener);
            co.solvaza.printer.utils.ViewExtensionKt.onSafeClick(this.chipError, mErrorFilterListener);
            co.solvaza.printer.utils.ViewExtensionKt.onSafeClick(this.chipRequest, mWaitingFilterListener);
            this.layoutNoItem.setDescription(getRoot().getResources().getString(R.string.no_item_des));
            this.layoutNoItem.setTitle(getRoot().getResources().getString(R.string.no_item_title));
            this.layoutRequestEmpty.setDescription(getRoot().getResources().getString(R.string.requests_description));
            this.layoutRequestEmpty.setTitle(getRoot().getResources().getString(R.string.no_requests));
        }
        // Each chip gets true only when the filter equals its status; e.g. DONE passes true for
        // chipDone and false for the other four.
        if ((dirtyFlags & 0xa4L) != 0) {
            co.solvaza.printer.utils.ViewExtensionKt.selectedBackground(this.chipAll, javaLangStringVmRequestFilterValueAll);
            co.solvaza.printer.utils.ViewExtensionKt.selectedBackground(this.chipDenied, vmRequestFilterValueDenied);
            co.solvaza.printer.utils.ViewExtensionKt.selectedBackground(this.chipDone, javaLangStringVmRequestFilterValueDone);
            co.solvaza.printer.utils.ViewExtensionKt.selectedBackground(this.chipError, javaLangStringVmRequestFilterValueError);
            co.solvaza.printer.utils.ViewExtensionKt.selectedBackground(this.chipRequest, javaLangStringVmRequestFilterValueRequests);
        }
        // Runs the pending bindings of the included layouts after their titles and descriptions
        // were set above.
        executeBindingsOn(layoutNoItem);
        executeBindingsOn(layoutRequestEmpty);
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // fm
        co.solvaza.printer.features.printshare.group_detail.requests.GroupRequestsFragment fm = mFm;
        // fm != null
        boolean fmJavaLangObjectNull1 = false;



        switch (sourceId) {
            case 1: {

                fmJavaLangObjectNull1 = (fm) != (null);
                if (fmJavaLangObjectNull1) {


                    fm.onFilterClicked(co.solvaza.printer.data.firebase.entity.RequestStatus.ALL);
                }
                break;
            }
            case 2: {

                fmJavaLangObjectNull1 = (fm) != (null);
                if (fmJavaLangObjectNull1) {


                    fm.onFilterClicked(co.solvaza.printer.data.firebase.entity.RequestStatus.WAITING);
                }
                break;
            }
            case 3: {

                fmJavaLangObjectNull1 = (fm) != (null);
                if (fmJavaLangObjectNull1) {


                    fm.onFilterClicked(co.solvaza.printer.data.firebase.entity.RequestStatus.DENIED);
                }
                break;
            }
            case 4: {

                fmJavaLangObjectNull1 = (fm) != (null);
                if (fmJavaLangObjectNull1) {


                    fm.onFilterClicked(co.solvaza.printer.data.firebase.entity.RequestStatus.DONE);
                }
                break;
            }
            case 5: {

                fmJavaLangObjectNull1 = (fm) != (null);
                if (fmJavaLangObjectNull1) {


                    fm.onFilterClicked(co.solvaza.printer.data.firebase.entity.RequestStatus.ERROR);
                }
                break;
            }
        }
    }
}
