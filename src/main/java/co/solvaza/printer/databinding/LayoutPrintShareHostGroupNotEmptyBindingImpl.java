/*
 * Implements the host-group binding. The constructor maps the inflated views into a three-slot
 * array, creates one click listener with source id 1, and marks the bindings dirty. Dirty state
 * lives in mDirtyFlags and is guarded by synchronized(this). setOnButtonCreateNewGroupClicked sets
 * bit 0x1 and invalidateAll sets bit 0x2. executeBindings clears both bits, but hands the button
 * and listener to ViewExtensionKt.onSafeClick only when 0x2 was set. _internalCallbackOnClick
 * reads the stored callback at the moment it runs, so a replaced callback takes effect without the
 * listener being attached again.
 */
package co.solvaza.printer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import co.solvaza.printer.R;
import co.solvaza.printer.utils.ViewExtensionKt;

import unnamed.CallbackListener;

public class LayoutPrintShareHostGroupNotEmptyBindingImpl extends LayoutPrintShareHostGroupNotEmptyBinding implements CallbackListener.CallbackHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // rvHostGroup has an id but no binding expression, so it gets slot 2 of the bindings
        // array; slot 0 is the root LinearLayout and slot 1 is the button.
        sViewsWithIds.put(R.id.rvHostGroup, 2);
    }

    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @Nullable
    private final android.view.View.OnClickListener mCallback35;

    /**
     * Starts at -1L, with every bit set, so the binding counts as pending until the constructor's
     * invalidateAll narrows the value to 0x2.
     */
    private long mDirtyFlags = -1L;

    public LayoutPrintShareHostGroupNotEmptyBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 is the number of view slots: the root, the button and the RecyclerView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private LayoutPrintShareHostGroupNotEmptyBindingImpl(DataBindingComponent bindingComponent, View root,
                                                         Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.Button) bindings[1]
                , (androidx.recyclerview.widget.RecyclerView) bindings[2]
        );
        // Tags on the mapped views are cleared, and setRootTag stores this binding on the root so
        // DataBindingUtil can find it from that view.
        this.btnCreateGroup.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback35 = new CallbackListener(this, 1);
        // Runs last so that mCallback35 is already assigned when the first rebind attaches it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs; 0x2 is the only bit executeBindings acts on, and it forces
            // the click listener to be attached.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts as pending, whether 0x1 from the setter or 0x2 from
            // invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 12 is accepted; for any other id the value is ignored without a cast
        // and false is returned.
        if (12 == variableId) {
            setOnButtonCreateNewGroupClicked((kotlin.jvm.functions.Function0<kotlin.Unit>) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setOnButtonCreateNewGroupClicked(@Nullable kotlin.jvm.functions.Function0<kotlin.Unit> OnButtonCreateNewGroupClicked) {
        this.mOnButtonCreateNewGroupClicked = OnButtonCreateNewGroupClicked;
        synchronized (this) {
            // Bit 0x1 alone makes hasPendingBindings true but does not attach the listener again,
            // because the click handler reads the field when it is called.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(12);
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
            // Copies and resets the flags under the lock, so a setter that runs during this pass
            // sets bits for the next pass instead of losing them.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Example: right after construction dirtyFlags is 0x2, so the listener is attached; a
        // later setter call leaves only 0x1, and this branch is skipped.
        if ((dirtyFlags & 0x2L) != 0) {
            ViewExtensionKt.onSafeClick(this.btnCreateGroup, mCallback35);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        kotlin.jvm.functions.Function0<kotlin.Unit> OnButtonCreateNewGroupClicked = mOnButtonCreateNewGroupClicked;
        // onButtonCreateNewGroupClicked != null
        boolean OnButtonCreateNewGroupClicked_androidDatabindingLibngListGetNameJavaLangObject0 = (OnButtonCreateNewGroupClicked) != (null);

        // The field is read once into a local, so the null check and invoke see the same value
        // even if the setter runs on another thread in between.
        if (OnButtonCreateNewGroupClicked_androidDatabindingLibngListGetNameJavaLangObject0) {

            // When the callback is null the click is ignored.
            OnButtonCreateNewGroupClicked.invoke();
        }
    }
}
