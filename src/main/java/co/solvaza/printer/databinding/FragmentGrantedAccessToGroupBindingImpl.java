/*
 * Binds the granted-access screen to a GrantedAccessToGroupFragment. The constructor maps the
 * layout's four views into an array, hands three of them to the base class and creates one click
 * listener, then invalidateAll schedules the first executeBindings pass. That pass attaches the
 * listener to btnCreateGroup through onSafeClick. A later click returns through
 * _internalCallbackOnClick, which reads the current mFm. mDirtyFlags, guarded by synchronizing on
 * this, records which inputs changed between passes.
 */
package co.solvaza.printer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import co.solvaza.printer.R;
import co.solvaza.printer.utils.ViewExtensionKt;

import unnamed.CallbackListener;

public class FragmentGrantedAccessToGroupBindingImpl extends FragmentGrantedAccessToGroupBinding implements CallbackListener.CallbackHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views located by resource id rather than by binding tag: icGranted goes to slot 2 and
     * txtTitle to slot 3 of the bindings array.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.icGranted, 2);
        sViewsWithIds.put(R.id.txtTitle, 3);
    }

    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @Nullable
    private final android.view.View.OnClickListener mCallback13;

    public FragmentGrantedAccessToGroupBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 4 is the size of the bindings array: slot 0 is the root RelativeLayout, slot 1 the
        // button, and slots 2 and 3 the id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentGrantedAccessToGroupBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, so nothing is observed, and onFieldChange has nothing to report.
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
        mCallback13 = new CallbackListener(this, 1);
        // Runs after the listener exists, so the first pass can attach it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the full-rebind bit, replacing the all-ones starting value.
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
            if (3 == variableId) {
                setFm((co.solvaza.printer.features.printshare.grantedaccess.GrantedAccessToGroupFragment) variable);
            }
            else if (23 == variableId) {
                setVm((co.solvaza.printer.features.printshare.home.PrintShareViewModel) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    @Override
    public void setFm(@Nullable co.solvaza.printer.features.printshare.grantedaccess.GrantedAccessToGroupFragment Fm) {
        this.mFm = Fm;
        synchronized(this) {
            // Bit 0x1 is not read by executeBindings. The click handler fetches mFm at click time,
            // so a new fragment needs no view update.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Override
    public void setVm(@Nullable co.solvaza.printer.features.printshare.home.PrintShareViewModel Vm) {
        this.mVm = Vm;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copy, then clear under the lock, so a setter running during this pass marks its bit
            // for the next pass instead of losing it.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // Only on a full rebind: the listener object never changes, so attaching it once is
            // enough.
            ViewExtensionKt.onSafeClick(this.btnCreateGroup, mCallback13);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // fm
        co.solvaza.printer.features.printshare.grantedaccess.GrantedAccessToGroupFragment Fm = mFm;
        // fm != null
        boolean FmJavaLangObjectNull = false;



        FmJavaLangObjectNull = (Fm) != (null);
        if (FmJavaLangObjectNull) {


            // Skipped when no fragment is set, so a click before setFm does nothing.
            Fm.onJoinButtonClicked();
        }
    }
    // dirty flags: 0x1L fm, 0x4L full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
