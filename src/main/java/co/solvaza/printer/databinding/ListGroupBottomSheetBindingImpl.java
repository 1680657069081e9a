/*
 * Implements the list group sheet binding. The constructor resolves four views, two of them
 * (txtJoinGroup and rvGroup) by resource id through sViewsWithIds. It wraps a single click
 * callback with source id 1 and calls invalidateAll. The first executeBindings pass, driven by the
 * 0x4 bit, hands that callback to onSafeClick for imgDismiss, and a click then dismisses whatever
 * fragment setFm stored. setFm marks a dirty bit and notifies; setOnClicked only stores the
 * function.
 */
package co.solvaza.printer.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import co.solvaza.printer.R;

import unnamed.CallbackListener;

public class ListGroupBottomSheetBindingImpl extends ListGroupBottomSheetBinding implements CallbackListener.CallbackHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // These views carry no binding tag and are found by id: txtJoinGroup fills slot 2 and
        // rvGroup fills slot 3, matching the casts in the private constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.txtJoinGroup, 2);
        sViewsWithIds.put(R.id.rvGroup, 3);
    }

    @androidx.annotation.NonNull
    private final android.widget.ScrollView mboundView0;
    @Nullable
    private final android.view.View.OnClickListener mCallback28;

    public ListGroupBottomSheetBindingImpl(
            @Nullable androidx.databinding.DataBindingComponent bindingComponent,
            @androidx.annotation.NonNull View root) {
        // Four slots: 0 is the root ScrollView, 1 is imgDismiss, and 2 and 3 come from
        // sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4,
                sIncludes, sViewsWithIds));
    }

    private ListGroupBottomSheetBindingImpl(
            androidx.databinding.DataBindingComponent bindingComponent,
            View root,
            Object[] bindings) {
        super(
                bindingComponent,
                root,
                0,
                (android.widget.ImageView) bindings[1],
                (androidx.recyclerview.widget.RecyclerView) bindings[3],
                (android.widget.TextView) bindings[2]
        );
        // Only imgDismiss and the root are cleared here, since the two id-mapped views were
        // located without tags.
        this.imgDismiss.setTag(null);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback28 = new CallbackListener(this, 1);
        invalidateAll();
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // localize variables for thread safety
        com.google.android.material.bottomsheet.BottomSheetDialogFragment fm = mFm;
        // imgDismiss is the only callback source, so sourceId is not checked
        // fm != null
        boolean fmJavaLangObjectNull = false;
        fmJavaLangObjectNull = (fm) != (null);
        // With no fragment set, the click does nothing.
        if (fmJavaLangObjectNull) {
            fm.dismiss();
        }
    }

    @Override
    public void setFm(@Nullable co.solvaza.printer.features.printshare.bottomSheet.ListGroupBottomSheet Fm) {
        this.mFm = Fm;
        synchronized (this) {
            // executeBindings ignores 0x1, so a new fragment is used from the next click on, when
            // the handler reads mFm.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Override
    public void setOnClicked(@Nullable kotlin.jvm.functions.Function1<co.solvaza.printer.data.firebase.entity.Group, kotlin.Unit> OnClicked) {
        // Unlike setFm, this sets no dirty bit, sends no notifyPropertyChanged and requests no
        // rebind; nothing in this class reads mOnClicked back.
        this.mOnClicked = OnClicked;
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
        // Id 3 routes to setFm and id 14 to setOnClicked; any other id stores nothing and returns
        // false.
        boolean variableSet = true;
        if (3 == variableId) {
            setFm((co.solvaza.printer.features.printshare.bottomSheet.ListGroupBottomSheet) variable);
        } else if (14 == variableId) {
            setOnClicked((kotlin.jvm.functions.Function1<co.solvaza.printer.data.firebase.entity.Group, kotlin.Unit>) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces every bit, including the all-ones initial value, with 0x4, so the next pass
            // reattaches the imgDismiss callback.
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
        // Copy and clear happen together under the lock, so bits set while this pass runs survive
        // for the next one.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // Only a full invalidation sets 0x4; setFm alone leaves the callback as it was.
        if ((dirtyFlags & 0x4L) != 0) {
            co.solvaza.printer.utils.ViewExtensionKt.onSafeClick(this.imgDismiss, mCallback28);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): fm
        flag 1 (0x2L): onClicked
        flag 2 (0x4L): all
    flag mapping end*/
}
