/*
 * Binds a Device row: the device info's displayId goes into txtMail, and a negated host flag goes
 * to setGone for both imgEdit and imgRemove. Clicks on those two images go to a
 * MemberActionListener. Each of the three setters stores its value, sets one bit of mDirtyFlags
 * and requests a rebind; executeBindings takes and clears the bits under the lock and refreshes
 * only the views tied to them. The bits are 0x1 for the item, 0x2 for the listener, 0x4 for
 * isHostGroup and 0x8 for a full rebind. The two CallbackListener objects carry source ids 2 and
 * 1, which _internalCallbackOnClick uses to choose between edit and remove.
 */
package co.solvaza.printer.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import co.solvaza.printer.R;
import co.solvaza.printer.data.firebase.entity.Device;
import co.solvaza.printer.features.printshare.group_detail.members.adapter.PrintShareMembersAdapter;
import co.solvaza.printer.utils.ViewExtensionKt;

import unnamed.CallbackListener;

public class ItemPrintGroupMemberBindingImpl extends ItemPrintGroupMemberBinding implements CallbackListener.CallbackHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only txtName is located by id, in slot 4, and no expression in this class writes to it.
        sViewsWithIds.put(R.id.txtName, 4);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public ItemPrintGroupMemberBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots are mapped: 0 is the root layout, 1 to 3 are the tagged bound views, and 4 is
        // txtName. The private constructor casts each slot to its view type by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemPrintGroupMemberBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[4]
            );
        // The tags that mapBindings used to find the bound views are cleared after the superclass
        // has stored those views.
        this.imgEdit.setTag(null);
        this.imgRemove.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.txtMail.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new CallbackListener(this, 2);
        // Source id 2 is attached to imgEdit and id 1 to imgRemove in executeBindings, and the
        // switch in _internalCallbackOnClick relies on these same numbers.
        mCallback1 = new CallbackListener(this, 1);
        // Flags become exactly 0x8, which every mask in executeBindings includes. The first pass
        // therefore fills the text, applies the host state and attaches both listeners.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 9, 17 and 5 match the ids each setter notifies. Unknown ids return false, and a
        // value of the wrong type throws ClassCastException at the cast.
        if (9 == variableId) {
            setItem((Device) variable);
        }
        else if (17 == variableId) {
            setOnItemClicked((PrintShareMembersAdapter.MemberActionListener) variable);
        }
        else if (5 == variableId) {
            setIsHostGroup((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable Device Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    @Override
    public void setOnItemClicked(@Nullable PrintShareMembersAdapter.MemberActionListener OnItemClicked) {
        this.mOnItemClicked = OnItemClicked;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }
    @Override
    public void setIsHostGroup(@Nullable Boolean IsHostGroup) {
        this.mIsHostGroup = IsHostGroup;
        synchronized(this) {
            // This is the host flag bit. Combined with 0x8 it forms the 0xc mask that drives the
            // two setGone calls.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(5);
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
            dirtyFlags = mDirtyFlags;
            // Reading and zeroing the flags in one locked step keeps a setter called during this
            // pass from being cleared before it is applied.
            mDirtyFlags = 0;
        }
        Device Item = mItem;
        boolean androidDatabindingViewBindingDataBindingSafeUnboxIsHostGroup = false;
        java.lang.Boolean isHostGroup = mIsHostGroup;
        java.lang.String itemInfoDisplayId = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxIsHostGroup = false;
        co.solvaza.printer.data.firebase.entity.DeviceInfo itemInfo = null;

        // 0x9 means the item changed or a full rebind is pending. A null Device or null info
        // leaves itemInfoDisplayId null for txtMail.
        if ((dirtyFlags & 0x9L) != 0) {

                if (Item != null) {
                    // read item.info
                    itemInfo = Item.getInfo();
                }

                if (itemInfo != null) {
                    // read item.info.displayId
                    itemInfoDisplayId = itemInfo.getDisplayId();
                }
        }
        // safeUnbox turns a null isHostGroup into false, and the value is then negated. For
        // example, TRUE gives false, while FALSE or null gives true. The outer safeUnbox receives
        // a primitive and returns it unchanged.
        if ((dirtyFlags & 0xcL) != 0) {

                // read androidx.databinding.ViewDataBinding.safeUnbox(isHostGroup)
                androidxDatabindingViewDataBindingSafeUnboxIsHostGroup = androidx.databinding.ViewDataBinding.safeUnbox(isHostGroup);
                // read androidx.databinding.ViewDataBinding.safeUnbox(!androidx.databinding.ViewDataBinding.safeUnbox(isHostGroup))
                androidDatabindingViewBindingDataBindingSafeUnboxIsHostGroup = androidx.databinding.ViewDataBinding.safeUnbox(!androidxDatabindingViewDataBindingSafeUnboxIsHostGroup);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            // Both icons receive the same value, so they always change together.
            co.solvaza.printer.base_lib.extension.ViewKt.setGone(this.imgEdit, androidDatabindingViewBindingDataBindingSafeUnboxIsHostGroup);
            co.solvaza.printer.base_lib.extension.ViewKt.setGone(this.imgRemove, androidDatabindingViewBindingDataBindingSafeUnboxIsHostGroup);
        }
        // The listeners are attached only on a full rebind, not on every item change.
        if ((dirtyFlags & 0x8L) != 0) {

            ViewExtensionKt.onSafeClick(this.imgEdit, mCallback2);
            ViewExtensionKt.onSafeClick(this.imgRemove, mCallback1);
        }
        if ((dirtyFlags & 0x9L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtMail, itemInfoDisplayId);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
        case 2: {
            // localize variables for thread safety
            // item
            Device item = mItem;
            // onItemClicked
            PrintShareMembersAdapter.MemberActionListener onItemClicked = mOnItemClicked;
            // onItemClicked != null
            boolean onItemClicked_ItemInvoke = false;

            // The listener and item are read once into locals so the null check and the call use
            // the same objects. With no listener set, the tap is ignored.
            onItemClicked_ItemInvoke = (onItemClicked) != (null);
            if (onItemClicked_ItemInvoke) {

                onItemClicked.onEditClicked(item);
            }
            break;
        }
        // Source id 1 is the remove callback. The same local copies and null check apply, and a
        // null item is passed through to onRemoveClicked unchanged.
        case 1: {
            // localize variables for thread safety
            // item
            Device item = mItem;
            // onItemClicked
            PrintShareMembersAdapter.MemberActionListener onItemClicked = mOnItemClicked;
            // onItemClicked != null
            boolean onItemClicked_ItemInvoke = false;

            onItemClicked_ItemInvoke = (onItemClicked) != (null);
            if (onItemClicked_ItemInvoke) {

                onItemClicked.onRemoveClicked(item);
            }
            break;
        }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
