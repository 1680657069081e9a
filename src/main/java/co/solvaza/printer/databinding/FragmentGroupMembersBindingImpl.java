/*
 * Keeps the group-members screen in step with a GroupMembersViewModel and two click callbacks.
 * Each setter stores its value, sets a dirty bit, notifies the property and requests a rebind. The
 * view model's isHostGroup and uiState LiveData are registered as local fields 0 and 1, so their
 * changes also set bits through onFieldChange. executeBindings takes the accumulated bits and
 * recomputes only the values whose inputs changed. It then pushes visibility, member-count text
 * and click wiring onto the views and runs the included empty-state binding. Clicks come back
 * through _internalCallbackOnClick, which dispatches by source id to the current callback.
 */
package co.solvaza.printer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import unnamed.CallbackListener;

public class FragmentGroupMembersBindingImpl extends FragmentGroupMembersBinding implements CallbackListener.CallbackHandler {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Seven slots in the bindings array. The root in slot 0 hosts the include of
        // layout_group_detail_empty, whose binding is placed in slot 5.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0, 
            new String[]{"layout_group_detail_empty"},
            new int[]{5},
            new int[]{co.solvaza.printer.R.layout.layout_group_detail_empty});
        // layoutButton has no binding tag, so it is located by id and put into slot 6.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(co.solvaza.printer.R.id.layoutButton, 6);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @Nullable
    private final android.view.View.OnClickListener mCallback42;
    @Nullable
    private final android.view.View.OnClickListener mCallback41;

    public FragmentGroupMembersBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentGroupMembersBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three local fields: vm.isHostGroup, vm.uiState and the included layoutMemberEmpty
        // binding, matching the three cases of onFieldChange.
        super(bindingComponent, root, 3
            , (android.widget.Button) bindings[3]
            , (android.widget.Button) bindings[4]
            , (android.widget.FrameLayout) bindings[6]
            , (co.solvaza.printer.databinding.LayoutGroupDetailEmptyBinding) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.btnInvite.setTag(null);
        this.btnLeaveGroup.setTag(null);
        // Makes this binding the parent of the included one, so changes in it are reported here as
        // local field 2.
        setContainedBinding(this.layoutMemberEmpty);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.rvMembers.setTag(null);
        this.txtMember.setTag(null);
        setRootTag(root);
        // listeners
        mCallback42 = new CallbackListener(this, 2);
        // mCallback41 carries source id 1 (invite) and mCallback42 carries id 2 (leave).
        // _internalCallbackOnClick switches on these ids.
        mCallback41 = new CallbackListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 is the full-rebind bit. It is tested alone to attach the listeners and set
                // the empty-state texts, and it is part of both masks 0x49 and 0x4a, so every
                // derived value is recomputed too.
                mDirtyFlags = 0x40L;
        }
        // The included binding is invalidated as well, so it also rebinds fully on the next pass.
        layoutMemberEmpty.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding counts too, since executeBindings runs it at the
        // end.
        if (layoutMemberEmpty.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Ids 23, 18 and 16 are the ids each setter passes to notifyPropertyChanged. Any other
            // id returns false.
            if (23 == variableId) {
                setVm((co.solvaza.printer.features.printshare.group_detail.members.GroupMembersViewModel) variable);
            }
            else if (18 == variableId) {
                setOnLeaveGroupClicked((kotlin.jvm.functions.Function0<kotlin.Unit>) variable);
            }
            else if (16 == variableId) {
                setOnInviteClicked((kotlin.jvm.functions.Function0<kotlin.Unit>) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    @Override
    public void setOnInviteClicked(@Nullable kotlin.jvm.functions.Function0<kotlin.Unit> OnInviteClicked) {
        this.mOnInviteClicked = OnInviteClicked;
        synchronized(this) {
            // Bit 0x20 is in no mask that executeBindings tests. The callback is read at click
            // time, so replacing it needs no view update; the same holds for 0x10 below.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }
    @Override
    public void setOnLeaveGroupClicked(@Nullable kotlin.jvm.functions.Function0<kotlin.Unit> OnLeaveGroupClicked) {
        this.mOnLeaveGroupClicked = OnLeaveGroupClicked;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }
    @Override
    public void setVm(@Nullable co.solvaza.printer.features.printshare.group_detail.members.GroupMembersViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // Bit 0x8 is in both masks 0x49 and 0x4a, so a new view model re-reads and
            // re-registers both of its LiveData fields.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.layoutMemberEmpty.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration (0 and 1) or to the
        // contained binding (2). Returning true tells the base class a rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeVmIsHostGroup((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeVmUiState((androidx.lifecycle.LiveData<co.solvaza.printer.features.printshare.group_detail.members.GroupMembersUiState>) object, fieldId);
            case 2 :
                return onChangeLayoutMemberEmpty((co.solvaza.printer.databinding.LayoutGroupDetailEmptyBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmIsHostGroup(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmIsHostGroup, int fieldId) {
        // fieldId 0 is the all-properties id reported when the LiveData value changes. Any other
        // id is ignored and returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmUiState(androidx.lifecycle.LiveData<co.solvaza.printer.features.printshare.group_detail.members.GroupMembersUiState> VmUiState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLayoutMemberEmpty(co.solvaza.printer.databinding.LayoutGroupDetailEmptyBinding LayoutMemberEmpty, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x4 is tested by no mask. The included binding is refreshed instead
                    // through executeBindingsOn at the end of every pass.
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copy, then clear under the lock, so a change arriving mid-pass sets its bit for the
            // next pass rather than being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.util.List<co.solvaza.printer.data.firebase.entity.Device> uiStateMembers = null;
        co.solvaza.printer.features.printshare.group_detail.members.GroupMembersUiState vmUiStateGetValue = null;
        int uiStateMemberSize = 0;
        boolean vmIsHostGroupGetValue = false;
        boolean vmIsHostGroupGetValueNot = false;
        boolean uiStateMembersIsEmpty = false;
        boolean uiStateMembersIsEmptyNot = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> vmIsHostGroup = null;
        androidx.lifecycle.LiveData<co.solvaza.printer.features.printshare.group_detail.members.GroupMembersUiState> vmUiState = null;
        java.lang.String txtMemberText = null;
        co.solvaza.printer.features.printshare.group_detail.members.GroupMembersViewModel vm = mVm;

        // Mask 0x49 covers a full rebind, a new vm, or a changed vm.isHostGroup. Example: after
        // setVm only 0x8 is set, and 0x8 & 0x49 = 0x8, so this block runs.
        if ((dirtyFlags & 0x49L) != 0) {



                if (vm != null) {
                    // read vm.isHostGroup
                    vmIsHostGroup = vm.isHostGroup();
                }
                // Slot 0 is re-registered on every run, so observation moves from an old LiveData
                // to the new one, or stops when vm is null.
                updateLiveDataRegistration(0, vmIsHostGroup);


                // read vm.isHostGroup.getValue(), a missing value counts as false
                vmIsHostGroupGetValue = safeUnbox(vmIsHostGroup != null ? vmIsHostGroup.getValue() : null);
                // Example: isHostGroup holds true, so btnInvite is passed false and btnLeaveGroup
                // true in the setGone calls below. A null or false value reverses both.
                vmIsHostGroupGetValueNot = !vmIsHostGroupGetValue;

        }

        // Mask 0x4a covers a full rebind, a new vm, or a changed vm.uiState.
        if ((dirtyFlags & 0x4aL) != 0) {



                if (vm != null) {
                    // read vm.uiState
                    vmUiState = vm.getUiState();
                }
                updateLiveDataRegistration(1, vmUiState);


                if (vmUiState != null) {
                    // read vm.uiState.getValue()
                    vmUiStateGetValue = vmUiState.getValue();
                }


                // With no ui state, memberSize stays 0 and members stays null, so the text is
                // formatted with a count of 0.
                if (vmUiStateGetValue != null) {
                    // read vm.uiState.getValue().memberSize
                    uiStateMemberSize = vmUiStateGetValue.getMemberSize();
                    // read vm.uiState.getValue().members
                    uiStateMembers = vmUiStateGetValue.getMembers();
                }


                // The string is built even when the list is empty, though txtMember is then passed
                // true in setGone.
                txtMemberText = txtMember.getResources().getString(co.solvaza.printer.R.string.count_member, uiStateMemberSize);
                if (uiStateMembers != null) {
                    // read vm.uiState.getValue().members.isEmpty()
                    uiStateMembersIsEmpty = uiStateMembers.isEmpty();
                }
                // A null members list leaves uiStateMembersIsEmpty false and is handled like a
                // non-empty list. rvMembers and txtMember get false, and the empty layout gets
                // true.
                uiStateMembersIsEmptyNot = !uiStateMembersIsEmpty;
        }
        // Runs only on a full rebind: the listeners and the fixed empty-state title and
        // description depend on no variable.
        if ((dirtyFlags & 0x40L) != 0) {

            co.solvaza.printer.utils.ViewExtensionKt.onSafeClick(this.btnInvite, mCallback41);
            co.solvaza.printer.utils.ViewExtensionKt.onSafeClick(this.btnLeaveGroup, mCallback42);
            this.layoutMemberEmpty.setDescription(getRoot().getResources().getString(co.solvaza.printer.R.string.invite_members_description));
            this.layoutMemberEmpty.setTitle(getRoot().getResources().getString(co.solvaza.printer.R.string.invite_your_members));
        }
        if ((dirtyFlags & 0x49L) != 0) {

            co.solvaza.printer.base_lib.extension.ViewKt.setGone(this.btnInvite, vmIsHostGroupGetValueNot);
            co.solvaza.printer.base_lib.extension.ViewKt.setGone(this.btnLeaveGroup, vmIsHostGroupGetValue);
        }
        if ((dirtyFlags & 0x4aL) != 0) {

            // The empty layout and the list always receive opposite flags, so exactly one of them
            // is passed true.
            co.solvaza.printer.base_lib.extension.ViewKt.setGone(this.layoutMemberEmpty.getRoot(), uiStateMembersIsEmptyNot);
            co.solvaza.printer.base_lib.extension.ViewKt.setGone(this.rvMembers, uiStateMembersIsEmpty);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtMember, txtMemberText);
            co.solvaza.printer.base_lib.extension.ViewKt.setGone(this.txtMember, uiStateMembersIsEmpty);
        }
        // Runs on every pass, whatever bits were set, so the title and description set on the
        // included binding above are applied.
        executeBindingsOn(layoutMemberEmpty);
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // onInviteClicked != null
        boolean OnInviteClickedJavaLangObjectNull = false;
        // onInviteClicked
        kotlin.jvm.functions.Function0<kotlin.Unit> onInviteClicked = mOnInviteClicked;
        // onLeaveGroupClicked != null
        boolean OnLeaveGroupClickedJavaLangObjectNull = false;
        // onLeaveGroupClicked
        kotlin.jvm.functions.Function0<kotlin.Unit> onLeaveGroupClicked = mOnLeaveGroupClicked;



        // Each case reads its callback field captured at click time, so a callback set after
        // binding is still used. A null callback or an unknown source id makes the click do
        // nothing.
        switch(sourceId) {
            case 2: {
                OnLeaveGroupClickedJavaLangObjectNull = (onLeaveGroupClicked) != (null);
                if (OnLeaveGroupClickedJavaLangObjectNull) {


                    onLeaveGroupClicked.invoke();
                }
                break;
            }
            case 1: {

                OnInviteClickedJavaLangObjectNull = (onInviteClicked) != (null);
                if (OnInviteClickedJavaLangObjectNull) {


                    onInviteClicked.invoke();
                }
                break;
            }
        }
    }
    /* dirty flags:
        0x1L: vm.isHostGroup
        0x2L: vm.uiState
        0x4L: layoutMemberEmpty
        0x8L: vm
        0x10L: onLeaveGroupClicked
        0x20L: onInviteClicked
        0x40L: full rebind
    */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
