/*
 * Pushes a Group's info name into txtGroupName and sends clicks on the root layout to the
 * onItemClicked handler. Each setter stores its value, sets one bit in mDirtyFlags and requests a
 * rebind. executeBindings later reads and clears those bits under the object's lock and updates
 * only the views the bits select. Bit 0x1 marks the item, 0x2 the handler, and 0x4 a full rebind
 * set by invalidateAll. A click reaches _internalCallbackOnClick through the CallbackListener
 * created with this object as its handler and source id 1.
 */
package co.solvaza.printer.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import co.solvaza.printer.R;
import co.solvaza.printer.data.firebase.entity.Group;
import co.solvaza.printer.utils.ViewExtensionKt;

import unnamed.CallbackListener;

public class ItemGroupNameBindingImpl extends ItemGroupNameBinding implements CallbackListener.CallbackHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Views found by id rather than by tag get fixed slots in the bindings array: imgGroup
        // goes to slot 2 and imgArrow to slot 3.
        sViewsWithIds.put(R.id.imgGroup, 2);
        sViewsWithIds.put(R.id.imgArrow, 3);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public ItemGroupNameBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots are mapped: 0 is the root layout, 1 is txtGroupName, and 2 and 3 are the
        // id-mapped images. The private constructor reads the slots by exactly these indices.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemGroupNameBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Tags on the bound views are cleared once mapping has used them, and setRootTag then ties
        // this binding to the root view.
        this.rootLayout.setTag(null);
        this.txtGroupName.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new CallbackListener(this, 1);
        // invalidateAll runs last, after mCallback1 exists, because the first rebind attaches that
        // listener. It also replaces the all-ones initial value of mDirtyFlags with 0x4.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR, so pending item or handler bits are dropped.
                // That is harmless because 0x4 already falls inside the 0x5 mask that redraws the
                // item.
                mDirtyFlags = 0x4L;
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
        // Ids 9 and 17 match the ones setItem and setOnItemClicked pass to notifyPropertyChanged.
        // Any other id changes nothing and returns false, and a value of the wrong type fails its
        // cast with ClassCastException.
        if (9 == variableId) {
            setItem((Group) variable);
        }
        else if (17 == variableId) {
            setOnItemClicked((kotlin.jvm.functions.Function1<co.solvaza.printer.data.firebase.entity.Group, kotlin.Unit>) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable Group Item) {
        this.mItem = Item;
        synchronized(this) {
            // The bit is set under the same lock executeBindings uses, so a running pass either
            // sees it or leaves it for the next pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    @Override
    public void setOnItemClicked(@Nullable kotlin.jvm.functions.Function1<co.solvaza.printer.data.firebase.entity.Group, kotlin.Unit> OnItemClicked) {
        this.mOnItemClicked = OnItemClicked;
        synchronized(this) {
            // No view reads the handler during a rebind, so this bit only records the change. The
            // click path reads mOnItemClicked at the moment the click happens.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(17);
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
            // Copying and zeroing the flags in one locked step means a setter that runs during
            // this pass sets a fresh bit and requests its own rebind, instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Group Item = mItem;
        java.lang.String itemInfoName = null;
        co.solvaza.printer.data.firebase.entity.GroupInfo itemInfo = null;

        // 0x5 means the item changed or a full rebind is pending. A null item or null info leaves
        // itemInfoName null, and setText receives that null.
        if ((dirtyFlags & 0x5L) != 0) {

                if (Item != null) {
                    // read item.info
                    itemInfo = Item.getInfo();
                }

                if (itemInfo != null) {
                    // read item.info.name
                    itemInfoName = itemInfo.getName();
                }
        }
        // Only a full rebind (0x4) attaches the click listener, so later item updates do not
        // register it again.
        if ((dirtyFlags & 0x4L) != 0) {

            ViewExtensionKt.onSafeClick(this.rootLayout, mCallback1);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtGroupName, itemInfoName);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // item
        Group item = mItem;
        // onItemClicked
        kotlin.jvm.functions.Function1<co.solvaza.printer.data.firebase.entity.Group, kotlin.Unit> onItemClicked = mOnItemClicked;
        // onItemClicked != null
        boolean onItemClicked_ItemInvoke = false;

        // The fields are read once into locals so the null check and the call see the same
        // handler. A null handler makes the click a no-op, while a null item is passed on as is.
        onItemClicked_ItemInvoke = (onItemClicked) != (null);
        if (onItemClicked_ItemInvoke) {

            onItemClicked.invoke(item);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
