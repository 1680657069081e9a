/*
 * Implements the share-with-me empty binding, which has only a root LinearLayout and one button.
 * The constructor maps these two views, creates one click listener with source id 1, and calls
 * invalidateAll. The setter and invalidateAll write mDirtyFlags under synchronized(this), using
 * bits 0x1 and 0x2. executeBindings takes and clears these bits, and it passes the button and
 * listener to ViewExtensionKt.onSafeClick only when 0x2 was set. The click handler reads the
 * current callback at each call, so changing the callback does not need a new listener.
 */
package co.solvaza.printer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import co.solvaza.printer.utils.ViewExtensionKt;

import unnamed.CallbackListener;

public class LayoutPrintShareShareWithMeEmptyBindingImpl extends LayoutPrintShareShareWithMeEmptyBinding implements CallbackListener.CallbackHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // No view in this layout is mapped by id alone, so both sIncludes and sViewsWithIds are
        // null.
        sViewsWithIds = null;
    }

    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @Nullable
    private final android.view.View.OnClickListener mCallback36;

    /**
     * Starts at -1L, with all bits set, so the binding counts as pending until invalidateAll in
     * the constructor sets the value to 0x2.
     */
    private long mDirtyFlags = -1L;

    public LayoutPrintShareShareWithMeEmptyBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 2 view slots: slot 0 is the root LinearLayout and slot 1 is the button.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private LayoutPrintShareShareWithMeEmptyBindingImpl(DataBindingComponent bindingComponent, View root,
                                                        Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.Button) bindings[1]
        );
        // Clears the tags on the mapped views, and setRootTag stores this binding on the root so
        // DataBindingUtil can find it later.
        this.btnEnterCode.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback36 = new CallbackListener(this, 1);
        // Called after mCallback36 is assigned, so the first rebind has a listener to attach.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A plain assignment of 0x2, the bit that makes executeBindings attach the listener.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts as pending, including 0x1 left by the setter.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 15 is handled; any other id returns false and the value is not cast.
        if (15 == variableId) {
            setOnEnterCodeButtonClicked((kotlin.jvm.functions.Function0<kotlin.Unit>) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setOnEnterCodeButtonClicked(@Nullable kotlin.jvm.functions.Function0<kotlin.Unit> OnEnterCodeButtonClicked) {
        this.mOnEnterCodeButtonClicked = OnEnterCodeButtonClicked;
        synchronized (this) {
            // Sets only 0x1, which executeBindings does not test; no new listener is needed
            // because the click handler reads the field when clicked.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Takes and resets the flags inside the lock, so bits set by a concurrent setter are
            // not lost but go to the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Example: the first pass after construction sees 0x2 and attaches the listener; a pass
        // after only a setter call sees 0x1 and skips this step.
        if ((dirtyFlags & 0x2L) != 0) {
            ViewExtensionKt.onSafeClick(this.btnEnterCode, mCallback36);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        kotlin.jvm.functions.Function0<kotlin.Unit> OnEnterCodeButtonClicked = mOnEnterCodeButtonClicked;
        // onEnterCodeButtonClicked != null
        boolean OnEnterCodeButtonClicked_androidDatabindingLibngListGetNameJavaLangObject0 = (OnEnterCodeButtonClicked) != (null);

        // The local copy lets the null check and the call see the same function even if another
        // thread changes the field between them.
        if (OnEnterCodeButtonClicked_androidDatabindingLibngListGetNameJavaLangObject0) {

            // When no callback is set the click does nothing.
            OnEnterCodeButtonClicked.invoke();
        }
    }
}
