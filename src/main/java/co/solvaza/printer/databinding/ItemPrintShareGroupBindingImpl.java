/*
 * Fills a row from a Group and routes a click on the root layout to onItemClicked with that Group.
 * The info name goes to txtGroupName, and a description formatted with the member count goes to
 * txtDescription. A negated isUpdated flag goes to setGone for imgUpdated. Setters store the
 * value, set a bit in mDirtyFlags (0x1 for the item, 0x2 for the handler) and request a rebind,
 * while invalidateAll sets 0x4 for a full pass. executeBindings takes and clears the bits under
 * the lock, then updates the views those bits select.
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

public class ItemPrintShareGroupBindingImpl extends ItemPrintShareGroupBinding implements CallbackListener.CallbackHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.glLeft_5, 4);
        sViewsWithIds.put(R.id.glRight_95, 5);
        sViewsWithIds.put(R.id.imgGroup, 6);
        // The guidelines and the two static images are found by id in slots 4 to 7. No expression
        // writes to them; they are only exposed as fields.
        sViewsWithIds.put(R.id.imgArrow, 7);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public ItemPrintShareGroupBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots are mapped: 0 is the root, 1 is txtGroupName, 2 is txtDescription, 3 is
        // imgUpdated, and 4 to 7 are the id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ItemPrintShareGroupBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.Guideline) bindings[4]
            , (androidx.constraintlayout.widget.Guideline) bindings[5]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        // Tags used to locate the bound views are cleared once the superclass holds them, and
        // setRootTag then ties this binding to its root.
        this.imgUpdated.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.txtDescription.setTag(null);
        this.txtGroupName.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new CallbackListener(this, 1);
        // This runs after mCallback1 is built, because the first rebind attaches it. Flags become
        // 0x4, which the 0x5 mask also includes, so the first pass fills every bound view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Only ids 9 and 17 are accepted, matching what the setters notify; any other id returns
        // false.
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
            // The bit is set under the lock that executeBindings uses, so a running pass either
            // sees it or keeps it for the next one.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    @Override
    public void setOnItemClicked(@Nullable kotlin.jvm.functions.Function1<co.solvaza.printer.data.firebase.entity.Group, kotlin.Unit> OnItemClicked) {
        this.mOnItemClicked = OnItemClicked;
        synchronized(this) {
            // Handler changes set a bit that no view reads. The click path picks up the new
            // handler when a tap occurs.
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
            dirtyFlags = mDirtyFlags;
            // The flags are copied and reset in one locked step so a setter racing this pass keeps
            // its bit.
            mDirtyFlags = 0;
        }
        Group Item = mItem;
        boolean androidxDatabindingViewDataBindingSafeUnboxItemIsUpdated = false;
        co.solvaza.printer.data.firebase.entity.GroupInfo itemInfo = null;
        java.lang.String txtDescriptionResourcesGetStringPrintShareGroupDescriptionItemGetMemberSize = null;
        java.lang.String itemInfoName = null;
        int itemMemberSize = 0;
        boolean itemIsUpdated = false;

        // With a null item every read keeps its default: isUpdated false, memberSize 0 and info
        // null. setGone then receives true, the description is formatted with 0, and the name is
        // null. For example, an updated Group with 3 members yields false for setGone and a
        // description formatted with 3.
        if ((dirtyFlags & 0x5L) != 0) {

                if (Item != null) {
                    // read item.isUpdated
                    itemIsUpdated = Item.isUpdated();
                    // read item.info
                    itemInfo = Item.getInfo();
                    // read item.memberSize
                    itemMemberSize = Item.getMemberSize();
                }

                // read !item.isUpdated
                androidxDatabindingViewDataBindingSafeUnboxItemIsUpdated = !itemIsUpdated;
                // read androidx.databinding.ViewDataBinding.safeUnbox(!item.isUpdated)
                androidxDatabindingViewDataBindingSafeUnboxItemIsUpdated = androidx.databinding.ViewDataBinding.safeUnbox(androidxDatabindingViewDataBindingSafeUnboxItemIsUpdated);

                // read txtDescription.getResources().getString(R.string.print_share_group_description, item.getMemberSize())
                txtDescriptionResourcesGetStringPrintShareGroupDescriptionItemGetMemberSize = this.txtDescription.getResources().getString(co.solvaza.printer.R.string.print_share_group_description, itemMemberSize);

                if (itemInfo != null) {
                    // read item.info.name
                    itemInfoName = itemInfo.getName();
                }
        }
        // The root click listener is attached only on the full pass, not when the item changes.
        if ((dirtyFlags & 0x4L) != 0) {

            ViewExtensionKt.onSafeClick(this.rootLayout, mCallback1);
        }
        // All three views share the 0x5 mask, so any item change refreshes them together and
        // formats the description string again.
        if ((dirtyFlags & 0x5L) != 0) {

            co.solvaza.printer.base_lib.extension.ViewKt.setGone(this.imgUpdated, androidxDatabindingViewDataBindingSafeUnboxItemIsUpdated);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtDescription, txtDescriptionResourcesGetStringPrintShareGroupDescriptionItemGetMemberSize);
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

        // The handler and item are copied into locals once so the check and the call agree. A null
        // handler turns the tap into a no-op, and a null item is forwarded unchanged.
        onItemClicked_ItemInvoke = (onItemClicked) != (null);
        if (onItemClicked_ItemInvoke) {

            onItemClicked.invoke(item);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
