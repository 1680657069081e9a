/*
 * Binds the scan screen's dismiss icon and gallery row to the ScanQrCodeFragment set through
 * setFm. Construction locates the views through mapBindings, creates two click listeners tagged 1
 * and 2, and calls invalidateAll, which sets flag 0x2 and requests a rebind. executeBindings then
 * attaches both listeners through onSafeClick. A later click comes back to
 * _internalCallbackOnClick, which reads mFm at that moment and calls the matching fragment method.
 * Both the setter and executeBindings read and write mDirtyFlags only inside synchronized(this).
 */
package co.solvaza.printer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import co.solvaza.printer.R;
import co.solvaza.printer.utils.ViewExtensionKt;

public class FragmentScanQrCodeBindingImpl extends FragmentScanQrCodeBinding implements unnamed.CallbackListener.CallbackHandler {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots 3 to 6 of the bindings array. Slots 0 to 2 hold the root,
        // imgDismiss and layoutGallery, which the constructor reads directly and whose tags it
        // then clears.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.cameraborder, 3);
        sViewsWithIds.put(R.id.cameraView, 4);
        sViewsWithIds.put(R.id.icGallery, 5);
        sViewsWithIds.put(R.id.txtGallery, 6);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // variables
    @Nullable
    private final android.view.View.OnClickListener mCallback34;
    @Nullable
    private final android.view.View.OnClickListener mCallback33;

    public FragmentScanQrCodeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has seven slots, one for each index the constructor reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentScanQrCodeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed local fields, so onFieldChange has no case to act on and always returns
        // false.
        super(bindingComponent, root, 0
            , (androidx.camera.view.PreviewView) bindings[4]
            , (androidx.cardview.widget.CardView) bindings[3]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[6]
            );
        this.imgDismiss.setTag(null);
        this.layoutGallery.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback34 = new unnamed.CallbackListener(this, 2);
        mCallback33 = new unnamed.CallbackListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x2 replaces any pending 0x1. Nothing is lost, because executeBindings
                // tests only 0x2.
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
        // 3 is the id of the "fm" variable
        if (3 == variableId) {
            setFm((co.solvaza.printer.features.printshare.scan.ScanQrCodeFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFm(@Nullable co.solvaza.printer.features.printshare.scan.ScanQrCodeFragment Fm) {
        this.mFm = Fm;
        synchronized(this) {
            // Sets the fm bit, which executeBindings never tests. The listeners read mFm on each
            // click, so a new fragment takes effect without touching the views.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Listeners are attached only after construction or a later invalidateAll, never because
        // of setFm alone.
        if ((dirtyFlags & 0x2L) != 0) {
            ViewExtensionKt.onSafeClick(this.imgDismiss, mCallback33);
            ViewExtensionKt.onSafeClick(this.layoutGallery, mCallback34);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch (sourceId) {
            case 1: {
                co.solvaza.printer.features.printshare.scan.ScanQrCodeFragment fm = mFm;
                // If no fragment has been set, the click does nothing.
                boolean fmJavaLangObjectNull = (fm) != (null);
                if (fmJavaLangObjectNull) {
                    fm.onDismissButtonClicked();
                }
                break;
            }
            case 2: {
                co.solvaza.printer.features.printshare.scan.ScanQrCodeFragment fm = mFm;
                boolean fmJavaLangObjectNull = (fm) != (null);
                if (fmJavaLangObjectNull) {
                    // Case 2 comes from the listener attached to layoutGallery.
                    fm.chooseOnGallery();
                }
                break;
            }
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): fm
        flag 1 (0x2L): null
    flag mapping end*/
}
