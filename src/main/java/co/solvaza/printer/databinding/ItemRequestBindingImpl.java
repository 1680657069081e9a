/*
 * Binds one print-share request row. It turns a Request's status, the isHostGroup flag and a
 * RequestActionListener into view visibility, a background drawable, error text and click
 * handling, and passes the request and listener on to the included waiting layout. Each setter
 * stores its value, sets one bit in mDirtyFlags under a lock and asks for a rebind.
 * executeBindings later takes and clears those bits and updates only the views that depend on
 * them. The constructor ends with invalidateAll, so the first pass writes every view and attaches
 * the click callbacks, the only steps tied solely to flag 0x10.
 */
package co.solvaza.printer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.ViewDataBinding;

import co.solvaza.printer.R;
import co.solvaza.printer.base_lib.extension.ViewKt;
import co.solvaza.printer.data.firebase.entity.RequestStatus;
import co.solvaza.printer.features.printshare.group_detail.requests.adapter.PrintShareRequestAdapter;
import co.solvaza.printer.utils.ViewExtensionKt;

import unnamed.CallbackListener;

public class ItemRequestBindingImpl extends ItemRequestBinding implements CallbackListener.CallbackHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Twenty views take part in binding; slot 2, the chip container, includes
        // layout_request_waiting, whose binding lands in slot 8.
        sIncludes = new ViewDataBinding.IncludedLayouts(20);
        sIncludes.setIncludes(2, 
            new String[] {"layout_request_waiting"},
            new int[] {8},
            new int[] {co.solvaza.printer.R.layout.layout_request_waiting});
        // Views in slots 9 to 19 are found by their id; the lower slots are found by tag, which is
        // why the constructor clears those tags afterwards.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(co.solvaza.printer.R.id.imgFile, 9);
        sViewsWithIds.put(co.solvaza.printer.R.id.txtRequestTitle, 10);
        sViewsWithIds.put(co.solvaza.printer.R.id.txtDate, 11);
        sViewsWithIds.put(co.solvaza.printer.R.id.imgIconDeny, 12);
        sViewsWithIds.put(co.solvaza.printer.R.id.txtDenied, 13);
        sViewsWithIds.put(co.solvaza.printer.R.id.imgIconDone, 14);
        sViewsWithIds.put(co.solvaza.printer.R.id.txtDone, 15);
        sViewsWithIds.put(co.solvaza.printer.R.id.imgIconPending, 16);
        sViewsWithIds.put(co.solvaza.printer.R.id.txtPending, 17);
        sViewsWithIds.put(co.solvaza.printer.R.id.imgIconError, 18);
        sViewsWithIds.put(co.solvaza.printer.R.id.txtError, 19);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // click callbacks
    @Nullable
    private final android.view.View.OnClickListener mCallback23;
    @Nullable
    private final android.view.View.OnClickListener mCallback24;

    public ItemRequestBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and fills a 20-slot array following sIncludes
        // and sViewsWithIds, which the private constructor then hands out as typed views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private ItemRequestBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field is observed, the included layoutWaiting binding, handled as field 0 in
        // onFieldChange; slot 1 is txtErrorDescription and slot 7 is imgRemove.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[5]
            , (co.solvaza.printer.databinding.LayoutRequestWaitingBinding) bindings[8]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[10]
            );
        this.imgRemove.setTag(null);
        this.layoutChip.setTag(null);
        this.layoutDenied.setTag(null);
        this.layoutDone.setTag(null);
        this.layoutError.setTag(null);
        this.layoutPending.setTag(null);
        // Registers the included binding so its changes report back to this one.
        setContainedBinding(this.layoutWaiting);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.txtErrorDescription.setTag(null);
        setRootTag(root);
        // listeners
        mCallback23 = new CallbackListener(this, 1);
        mCallback24 = new CallbackListener(this, 2);
        // Runs last so every view field is set before the first binding pass is scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces rather than ORs the flags; 0x10 is part of every mask tested in
                // executeBindings, so the next pass rewrites everything.
                mDirtyFlags = 0x10L;
        }
        layoutWaiting.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included layout counts as pending for this row too.
        if (layoutWaiting.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // The ids match those each setter passes to notifyPropertyChanged: 9 item, 5 isHostGroup,
        // 13 onClickListener; any other id returns false and changes nothing.
        if (9 == variableId) {
            setItem((co.solvaza.printer.data.firebase.entity.Request) variable);
        }
        else if (5 == variableId) {
            setIsHostGroup((java.lang.Boolean) variable);
        }
        else if (13 == variableId) {
            setOnClickListener((PrintShareRequestAdapter.RequestActionListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable co.solvaza.printer.data.firebase.entity.Request Item) {
        // The field is written before the flag is set, so a pass started by requestRebind reads
        // the new value.
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    @Override
    public void setIsHostGroup(@Nullable java.lang.Boolean IsHostGroup) {
        this.mIsHostGroup = IsHostGroup;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    @Override
    public void setOnClickListener(@Nullable PrintShareRequestAdapter.RequestActionListener OnClickListener) {
        this.mOnClickListener = OnClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included layout gets the same owner so its observed data follows the same lifecycle.
        layoutWaiting.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLayoutWaiting((co.solvaza.printer.databinding.LayoutRequestWaitingBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLayoutWaiting(co.solvaza.printer.databinding.LayoutRequestWaitingBinding LayoutWaiting, int fieldId) {
        // Only field id 0 from the included binding sets flag 0x1; other ids are reported as not
        // handled.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags under the lock means a setter that runs during this
            // pass sets a fresh bit and causes another pass rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        co.solvaza.printer.data.firebase.entity.Request item = mItem;
        java.lang.Boolean isHostGroup = mIsHostGroup;
        PrintShareRequestAdapter.RequestActionListener onClickListener = mOnClickListener;
        java.lang.String itemGetStatusDescription = null;
        int intValueOfItemGetStatus = 0;
        boolean itemStatusError = false;
        boolean itemStatusNotError = false;
        boolean itemStatusNotDone = false;
        boolean itemStatusNotDenied = false;
        boolean itemStatusWaiting = false;
        android.graphics.drawable.Drawable mboundView0Background = null;
        int txtErrorDescriptionVisibility = 0;
        boolean androidxDatabindingViewDataBindingSafeUnboxIsHostGroup = false;
        boolean notHostGroup = false;
        boolean itemWaitingForHost = false;
        boolean hidePending = false;
        boolean hideWaiting = false;

        if ((dirtyFlags & 0x16L) != 0) {

            if ((dirtyFlags & 0x12L) != 0) {
                if (item != null) {
                    // read item.getStatusDescription()
                    itemGetStatusDescription = item.getStatusDescription();
                }
            }

            // With a null item the status stays 0, so it compares as whichever RequestStatus has
            // ordinal 0, and the description stays null.
            if (item != null) {
                // read item.getStatus()
                intValueOfItemGetStatus = item.getStatus();
            }
            if ((dirtyFlags & 0x12L) != 0) {
                // Status is compared with enum ordinals, so reordering RequestStatus changes which
                // rows show as done, error or denied.
                itemStatusNotDone = intValueOfItemGetStatus != RequestStatus.DONE.ordinal();
                itemStatusError = intValueOfItemGetStatus == RequestStatus.ERROR.ordinal();
                itemStatusNotError = intValueOfItemGetStatus != RequestStatus.ERROR.ordinal();
                itemStatusNotDenied = intValueOfItemGetStatus != RequestStatus.DENIED.ordinal();

                if (itemStatusError) {
                    dirtyFlags |= 0x400L;
                }
                else {
                    dirtyFlags |= 0x200L;
                }
                if ((dirtyFlags & 0x12L) != 0) {
                    if (itemStatusNotError) {
                        dirtyFlags |= 0x40L;
                    }
                    else {
                        dirtyFlags |= 0x20L;
                    }
                }

                // Example: an ERROR status picks background_request_error and makes the
                // description VISIBLE; any other status picks background_item_radius_corner_16 and
                // makes it INVISIBLE, so it still keeps its space.
                mboundView0Background = AppCompatResources.getDrawable(mboundView0.getContext(),
                        itemStatusError ? R.drawable.background_request_error : R.drawable.background_item_radius_corner_16);
                txtErrorDescriptionVisibility = itemStatusNotError ? View.INVISIBLE : View.VISIBLE;
            }

            // Computed whenever the item or isHostGroup changed, because the waiting visibility
            // below depends on both.
            itemStatusWaiting = intValueOfItemGetStatus == RequestStatus.WAITING.ordinal();
            if ((dirtyFlags & 0x16L) != 0) {
                // Bits 0x100 and 0x1000 open the isHostGroup read below, so the flag is only
                // unboxed for a waiting request.
                if (itemStatusWaiting) {
                    dirtyFlags |= 0x100L;
                    dirtyFlags |= 0x1000L;
                }
                else {
                    dirtyFlags |= 0x80L;
                    dirtyFlags |= 0x800L;
                }
            }
        }

        if ((dirtyFlags & 0x1100L) != 0) {
            // safeUnbox turns a null isHostGroup into false, so a null flag is treated as not
            // host.
            androidxDatabindingViewDataBindingSafeUnboxIsHostGroup = ViewDataBinding.safeUnbox(isHostGroup);
            if ((dirtyFlags & 0x1000L) != 0) {
                notHostGroup = !androidxDatabindingViewDataBindingSafeUnboxIsHostGroup;
            }
        }

        if ((dirtyFlags & 0x16L) != 0) {
            // a waiting request shows the waiting layout to the host and the pending layout to others
            itemWaitingForHost = itemStatusWaiting && androidxDatabindingViewDataBindingSafeUnboxIsHostGroup;
            // Example: WAITING with isHostGroup true gives itemWaitingForHost true, hideWaiting
            // false and hidePending true; WAITING with false or null gives the reverse; any other
            // status leaves both hide flags true.
            hideWaiting = !itemWaitingForHost;
            hidePending = !(itemStatusWaiting && notHostGroup);
        }

        if ((dirtyFlags & 0x16L) != 0) {
            ViewKt.hideIf(this.imgRemove, itemWaitingForHost);
            ViewKt.hideIf(this.layoutPending, hidePending);
            ViewKt.hideIf(this.layoutWaiting.getRoot(), hideWaiting);
        }
        if ((dirtyFlags & 0x10L) != 0) {
            // Attached only on a full pass; the callbacks read mOnClickListener and mItem at click
            // time, so later setter calls need no reattaching.
            ViewExtensionKt.onSafeClick(this.imgRemove, this.mCallback24);
            ViewExtensionKt.onSafeClick(this.mboundView0, this.mCallback23);
        }
        if ((dirtyFlags & 0x12L) != 0) {
            ViewKt.hideIf(this.layoutDenied, itemStatusNotDenied);
            ViewKt.hideIf(this.layoutDone, itemStatusNotDone);
            ViewKt.hideIf(this.layoutError, itemStatusNotError);
            // The included layout receives the same request for its own bindings.
            this.layoutWaiting.setItem(item);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView0, mboundView0Background);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtErrorDescription, itemGetStatusDescription);
            this.txtErrorDescription.setVisibility(txtErrorDescriptionVisibility);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            // Runs when the listener changed or on a full pass.
            this.layoutWaiting.setOnClickListener(onClickListener);
        }
        // Always runs, so the included layout's pending changes are applied even when this row's
        // own flags are clear.
        executeBindingsOn(layoutWaiting);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // onClickListener
                PrintShareRequestAdapter.RequestActionListener onClickListener = mOnClickListener;
                // item
                co.solvaza.printer.data.firebase.entity.Request item = mItem;
                // onClickListener != null
                boolean onClickListenerJavaLangObjectNull = false;

                onClickListenerJavaLangObjectNull = (onClickListener) != (null);
                if (onClickListenerJavaLangObjectNull) {

                    // Whole-row click; the item is passed through even when null.
                    onClickListener.onItemClicked(item);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // onClickListener != null
                boolean onClickListenerJavaLangObjectNull = false;
                // onClickListener
                PrintShareRequestAdapter.RequestActionListener onClickListener = mOnClickListener;
                // item
                co.solvaza.printer.data.firebase.entity.Request item = mItem;

                onClickListenerJavaLangObjectNull = (onClickListener) != (null);
                if (onClickListenerJavaLangObjectNull) {

                    // Remove-icon click reports the same request through onDeleteClicked, again
                    // only if a listener is set.
                    onClickListener.onDeleteClicked(item);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): layoutWaiting
        flag 1 (0x2L): item
        flag 2 (0x4L): isHostGroup
        flag 3 (0x8L): onClickListener
        flag 4 (0x10L): null
    flag mapping end*/
}
