/*
 * Binds the empty host-group layout: maps a LinearLayout root, the create-group button and the
 * host image into three slots, attaches one click listener on the first pass, and runs
 * onButtonCreateNewGroupClicked on each button click. Dirty bit 0x2 stands for a full rebind and
 * 0x1 for the callback. Only 0x2 touches views, because the click handler reads the callback field
 * when a click arrives.
 */
package co.solvaza.printer.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import co.solvaza.printer.R;

import unnamed.CallbackListener;

public class LayoutPrintShareHostGroupEmptyBindingImpl extends LayoutPrintShareHostGroupEmptyBinding implements CallbackListener.CallbackHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Only the image is found by id, at slot 2; the button at slot 1 and the root at slot 0
        // are read by the constructor as well.
        sViewsWithIds.put(R.id.imgGroupHost, 2);
    }

    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback7;

    public LayoutPrintShareHostGroupEmptyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 3 is the slot count: root, button and image.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private LayoutPrintShareHostGroupEmptyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable fields are tracked, so no change event ever reaches
        // onFieldChange.
        super(bindingComponent, root, 0
            , (Button) bindings[1]
            , (ImageView) bindings[2]
            );
        this.btnCreateGroup.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback7 = new CallbackListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is the only bit executeBindings tests, so this pass attaches the
                // listener.
                mDirtyFlags = 0x2L;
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
        // Id 12 selects the callback; any other id returns false.
        if (12 == variableId) {
            setOnButtonCreateNewGroupClicked((kotlin.jvm.functions.Function0<kotlin.Unit>) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setOnButtonCreateNewGroupClicked(@Nullable kotlin.jvm.functions.Function0<kotlin.Unit> OnButtonCreateNewGroupClicked) {
        this.mOnButtonCreateNewGroupClicked = OnButtonCreateNewGroupClicked;
        synchronized(this) {
            // executeBindings ignores bit 0x1, so the new callback is picked up by the next click
            // rather than by the rebind.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(12);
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
        // Runs only after invalidateAll, including the call at the end of the constructor, so the
        // listener is attached once per full rebind.
        if ((dirtyFlags & 0x2L) != 0) {

            co.solvaza.printer.utils.ViewExtensionKt.onSafeClick(this.btnCreateGroup, (android.view.View.OnClickListener)mCallback7);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // onButtonCreateNewGroupClicked != null
        boolean onButtonCreateNewGroupClickedJavaLangObjectNull = false;
        // onButtonCreateNewGroupClicked
        kotlin.jvm.functions.Function0<kotlin.Unit> onButtonCreateNewGroupClicked = mOnButtonCreateNewGroupClicked;



        // onButtonCreateNewGroupClicked != null
        onButtonCreateNewGroupClickedJavaLangObjectNull = (onButtonCreateNewGroupClicked) != (null);
        // onButtonCreateNewGroupClicked != null
        if (onButtonCreateNewGroupClickedJavaLangObjectNull) {
            // onButtonCreateNewGroupClicked.invoke()
            onButtonCreateNewGroupClicked.invoke();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): onButtonCreateNewGroupClicked
        flag 1 (0x2L): null
    flag mapping end*/
}
