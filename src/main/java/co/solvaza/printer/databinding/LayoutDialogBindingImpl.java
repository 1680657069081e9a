/*
 * Binds layout_dialog: maps five views, attaches click listeners to the negative and positive
 * buttons on the first pass, and sends each click to its Function0 callback. Source 1 is the
 * negative button and source 2 the positive, matching the listeners built in the constructor. No
 * binding expression reads the callbacks; _internalCallbackOnClick reads them when a click
 * arrives, so the current value of each field at that moment is the one that runs.
 */
package co.solvaza.printer.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import co.solvaza.printer.R;

import unnamed.CallbackListener;

public class LayoutDialogBindingImpl extends LayoutDialogBinding implements CallbackListener.CallbackHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.txtTitle, 3);
        sViewsWithIds.put(R.id.txtDescription, 4);
    }

    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback58;
    @Nullable
    private final android.view.View.OnClickListener mCallback57;

    public LayoutDialogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 5 slots are the root at 0, the buttons at 1 and 2, and the title and description at
        // 3 and 4 through sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private LayoutDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable fields are tracked, so no change event ever reaches
        // onFieldChange.
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            , (TextView) bindings[4]
            , (TextView) bindings[3]
            );
        this.btnNegative.setTag(null);
        this.btnPositive.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback58 = new CallbackListener(this, 2);
        mCallback57 = new CallbackListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x8 is the only bit executeBindings tests; it attaches the listeners.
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
        // Ids 20, 3 and 19 select the positive callback, fm and the negative callback; any other
        // id returns false.
        if (20 == variableId) {
            setOnPositiveButtonClicked((kotlin.jvm.functions.Function0<kotlin.Unit>) variable);
        }
        else if (3 == variableId) {
            setFm((co.solvaza.printer.features.printshare.utils.PrintShareDialog) variable);
        }
        else if (19 == variableId) {
            setOnNegativeButtonClicked((kotlin.jvm.functions.Function0<kotlin.Unit>) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFm(@Nullable co.solvaza.printer.features.printshare.utils.PrintShareDialog Fm) {
        this.mFm = Fm;
    }
    @Override
    public void setOnNegativeButtonClicked(@Nullable kotlin.jvm.functions.Function0<kotlin.Unit> OnNegativeButtonClicked) {
        this.mOnNegativeButtonClicked = OnNegativeButtonClicked;
        synchronized(this) {
            // executeBindings tests only 0x8, so the new callback is picked up by the next click
            // rather than by the rebind.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }
    @Override
    public void setOnPositiveButtonClicked(@Nullable kotlin.jvm.functions.Function0<kotlin.Unit> OnPositiveButtonClicked) {
        this.mOnPositiveButtonClicked = OnPositiveButtonClicked;
        synchronized(this) {
            // Same as the negative setter: bit 0x1 raises a pass, but the click handler reads the
            // field directly.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The bits are taken and cleared under the lock so that bits raised during this pass
            // are kept for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Runs after invalidateAll, including the call at the end of the constructor.
        if ((dirtyFlags & 0x8L) != 0) {

            co.solvaza.printer.utils.ViewExtensionKt.onSafeClick(this.btnNegative, (android.view.View.OnClickListener)mCallback57);
            co.solvaza.printer.utils.ViewExtensionKt.onSafeClick(this.btnPositive, (android.view.View.OnClickListener)mCallback58);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // onNegativeButtonClicked != null
        boolean onNegativeButtonClickedJavaLangObjectNull = false;
        // onNegativeButtonClicked
        kotlin.jvm.functions.Function0<kotlin.Unit> onNegativeButtonClicked = mOnNegativeButtonClicked;
        // onPositiveButtonClicked != null
        boolean onPositiveButtonClickedJavaLangObjectNull = false;
        // onPositiveButtonClicked
        kotlin.jvm.functions.Function0<kotlin.Unit> onPositiveButtonClicked = mOnPositiveButtonClicked;



        // The callbacks were copied into locals first, so each null check and invoke use the same
        // reference; a null callback makes the click do nothing.
        switch(sourceId) {
            case 1: {
                // onNegativeButtonClicked != null
                onNegativeButtonClickedJavaLangObjectNull = (onNegativeButtonClicked) != (null);
                // onNegativeButtonClicked != null

                if (onNegativeButtonClickedJavaLangObjectNull) {

                    // onNegativeButtonClicked.invoke()
                    onNegativeButtonClicked.invoke();
                }
                break;
            }
            case 2: {
                // onPositiveButtonClicked != null
                onPositiveButtonClickedJavaLangObjectNull = (onPositiveButtonClicked) != (null);
                // onPositiveButtonClicked != null

                if (onPositiveButtonClickedJavaLangObjectNull) {

                    // onPositiveButtonClicked.invoke()
                    onPositiveButtonClicked.invoke();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): onPositiveButtonClicked
        flag 1 (0x2L): fm
        flag 2 (0x4L): onNegativeButtonClicked
        flag 3 (0x8L): null
    flag mapping end*/
}
