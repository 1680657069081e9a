/*
 * Binds a request row to a Request item and a RequestActionListener: btnDeny reports onDeny and
 * btnCreateGroup reports onPrint. The constructor maps the three tagged views and wraps one
 * CallbackListener per button, with source ids 1 and 2. It then calls invalidateAll, so the first
 * executeBindings pass hands both callbacks to onSafeClick. setItem and setOnClickListener only
 * record dirty bits and request a rebind, because _internalCallbackOnClick reads mItem and
 * mOnClickListener at the moment of the click.
 */
package co.solvaza.printer.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import unnamed.CallbackListener;

public class LayoutRequestWaitingBindingImpl extends LayoutRequestWaitingBinding implements CallbackListener.CallbackHandler {

    /**
     * Both tables are null because every view is found through its binding tag; there are no
     * included layouts and no id-only views.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    @androidx.annotation.NonNull
    private final android.widget.LinearLayout mboundView0;
    @Nullable
    private final android.view.View.OnClickListener mCallback30;
    @Nullable
    private final android.view.View.OnClickListener mCallback29;

    public LayoutRequestWaitingBindingImpl(
            @Nullable androidx.databinding.DataBindingComponent bindingComponent,
            @androidx.annotation.NonNull View root) {
        // The 3 is the size of the bindings array: index 0 is the root LinearLayout, 1 is btnDeny
        // and 2 is btnCreateGroup, matching the casts below.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3,
                sIncludes, sViewsWithIds));
    }

    private LayoutRequestWaitingBindingImpl(
            androidx.databinding.DataBindingComponent bindingComponent,
            View root,
            Object[] bindings) {
        super(
                bindingComponent,
                root,
                0,
                (android.widget.TextView) bindings[2],
                (android.widget.TextView) bindings[1]
        );
        this.btnCreateGroup.setTag(null);
        this.btnDeny.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback30 = new CallbackListener(this, 2);
        mCallback29 = new CallbackListener(this, 1);
        // Replaces the all-ones initial mDirtyFlags with just 0x4, the only bit that
        // executeBindings acts on.
        invalidateAll();
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // localize variables for thread safety
        // item
        co.solvaza.printer.data.firebase.entity.Request item = mItem;
        // onClickListener != null
        boolean onClickListenerJavaLangObjectNull = false;
        // onClickListener
        co.solvaza.printer.features.printshare.group_detail.requests.adapter.PrintShareRequestAdapter.RequestActionListener onClickListener = mOnClickListener;

        // Both cases do nothing when no listener is set; the item is passed exactly as read, so a
        // null item still reaches onDeny or onPrint.
        switch (sourceId) {
            case 1: {
                onClickListenerJavaLangObjectNull = (onClickListener) != (null);
                if (onClickListenerJavaLangObjectNull) {
                    onClickListener.onDeny(item);
                }
                break;
            }
            case 2: {
                onClickListenerJavaLangObjectNull = (onClickListener) != (null);
                if (onClickListenerJavaLangObjectNull) {
                    onClickListener.onPrint(item);
                }
                break;
            }
        }
    }

    @Override
    public void setItem(@Nullable co.solvaza.printer.data.firebase.entity.Request Item) {
        this.mItem = Item;
        synchronized (this) {
            // executeBindings never reads 0x1, so this bit only makes hasPendingBindings true; the
            // new item takes effect on the next click.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    public void setOnClickListener(@Nullable co.solvaza.printer.features.printshare.group_detail.requests.adapter.PrintShareRequestAdapter.RequestActionListener OnClickListener) {
        this.mOnClickListener = OnClickListener;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (9 == variableId) {
            setItem((co.solvaza.printer.data.firebase.entity.Request) variable);
        } else if (13 == variableId) {
            setOnClickListener((co.solvaza.printer.features.printshare.group_detail.requests.adapter.PrintShareRequestAdapter.RequestActionListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and zeroed under the lock, so a setter running during this pass
        // leaves fresh bits for a later pass instead of being wiped.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // Only invalidateAll sets 0x4, so the callbacks are reattached after a full invalidation,
        // not on item or listener changes.
        if ((dirtyFlags & 0x4L) != 0) {
            co.solvaza.printer.utils.ViewExtensionKt.onSafeClick(this.btnCreateGroup, mCallback30);
            co.solvaza.printer.utils.ViewExtensionKt.onSafeClick(this.btnDeny, mCallback29);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): onClickListener
        flag 2 (0x4L): all
    flag mapping end*/
}
