/*
 * Binds the granted-access layout to a GrantedAccessToGroupFragment2. Its only live behavior is a
 * click listener on btnCreateGroup that calls the fragment's onJoinButtonClicked. No LiveData or
 * observable fields are tracked, so executeBindings only acts on a full rebind, when it attaches
 * that listener. The listener looks up mFm at click time, so setting or replacing fm needs no view
 * update.
 */
package co.solvaza.printer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import co.solvaza.printer.R;
import co.solvaza.printer.features.printshare.home.PrintShareViewModel;
import co.solvaza.printer.utils.ViewExtensionKt;

import unnamed.CallbackListener;

public class FragmentGrantedAccessToGroup2BindingImpl extends FragmentGrantedAccessToGroup2Binding implements CallbackListener.CallbackHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // icGranted and txtTitle are found by resource id and placed at slots 2 and 3 of the
        // four-slot bindings array. Slot 0 is the root RelativeLayout and slot 1 is the button.
        sViewsWithIds.put(R.id.icGranted, 2);
        sViewsWithIds.put(R.id.txtTitle, 3);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    private long mDirtyFlags = -1L;
    @Nullable
    private final android.view.View.OnClickListener mCallback6;

    public FragmentGrantedAccessToGroup2BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private FragmentGrantedAccessToGroup2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0 means nothing is observed, which matches onFieldChange always
        // returning false.
        super(bindingComponent, root, 0
                , (android.widget.Button) bindings[1]
                , (android.widget.ImageView) bindings[2]
                , (android.widget.TextView) bindings[3]
        );

        this.btnCreateGroup.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback6 = new CallbackListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 is the full-rebind bit and the only bit that executeBindings tests.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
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
        // Id 3 selects fm and id 23 selects vm. Any other id returns false.
        if (3 == variableId) {
            setFm((co.solvaza.printer.feature2.printshare.grantedaccess.GrantedAccessToGroupFragment2) variable);
        } else if (23 == variableId) {
            setVm((co.solvaza.printer.features.printshare.home.PrintShareViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setFm(@Nullable co.solvaza.printer.feature2.printshare.grantedaccess.GrantedAccessToGroupFragment2 Fm) {
        this.mFm = Fm;
        synchronized (this) {
            // Sets bit 0x1, which executeBindings never checks. The click handler reads mFm when
            // clicked, so a new fragment takes effect without a view update.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public void setVm(@Nullable PrintShareViewModel Vm) {
        // Only stores the view model: no dirty bit, no notification and no rebind, since nothing
        // in executeBindings reads vm.
        this.mVm = Vm;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished
        if ((dirtyFlags & 0x4L) != 0) {

            // Runs on the first pass after invalidateAll. It hands mCallback6 to
            // ViewExtensionKt.onSafeClick for the button.
            ViewExtensionKt.onSafeClick(this.btnCreateGroup, mCallback6);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // verifying if all arguments hold non-null values
        boolean variableNonNull = false;

        // A click before setFm, or after fm has been set to null, does nothing.
        co.solvaza.printer.feature2.printshare.grantedaccess.GrantedAccessToGroupFragment2 fm = mFm;
        variableNonNull = (null != fm);
        if (variableNonNull)
        {
            fm.onJoinButtonClicked();
        }

    }
    // dirty flag
    /* flag mapping
        flag 0 (0x1L): fm
        flag 1 (0x2L): vm
        flag 2 (0x4L): null
    flag mapping end*/
}
