/*
 * Connects the scan-QR layout to a ScanQrCodeFragment2 held in mFm, handling only clicks. There
 * are no observed fields and no bound values. The constructor maps 7 views, makes callbacks for
 * the dismiss image and the gallery row, and calls invalidateAll. executeBindings then attaches
 * both listeners. Later clicks reach _internalCallbackOnClick, which calls the fragment currently
 * held in mFm.
 */
package co.solvaza.printer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import co.solvaza.printer.R;

import unnamed.CallbackListener;

public class FragmentScanQrCode2BindingImpl extends FragmentScanQrCode2Binding implements CallbackListener.CallbackHandler {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 3 to 6 are filled by id; slots 1 and 2 (imgDismiss, layoutGallery) and the root in
        // slot 0 come from binding tags.
        sViewsWithIds.put(R.id.cameraborder, 3);
        sViewsWithIds.put(R.id.cameraView, 4);
        sViewsWithIds.put(R.id.icGallery, 5);
        sViewsWithIds.put(R.id.txtGallery, 6);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback12;
    @Nullable
    private final android.view.View.OnClickListener mCallback11;

    public FragmentScanQrCode2BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count of 7 covers slots 0 to 6 as cast in the private constructor; note that
        // cameraView is slot 4 and cameraborder is slot 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentScanQrCode2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observable local fields, which is why onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (androidx.camera.view.PreviewView) bindings[4]
            , (androidx.cardview.widget.CardView) bindings[3]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[6]
            );
        // Only the views found by tag have a tag to clear.
        this.imgDismiss.setTag(null);
        this.layoutGallery.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback12 = new CallbackListener(this, 2);
        // Id 1 belongs to the dismiss image and id 2 to the gallery row; the field names run in
        // the opposite order, but the switch goes by these ids.
        mCallback11 = new CallbackListener(this, 1);
        // Overrides the all-ones initial flags with 0x2 so the first bind attaches the listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the only bit that executeBindings acts on.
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
        // Variable id 3 is the only id handled, and it is also what setFm notifies; other ids
        // return false.
        if (3 == variableId) {
            setFm((co.solvaza.printer.feature2.printshare.scan.ScanQrCodeFragment2) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFm(@Nullable co.solvaza.printer.feature2.printshare.scan.ScanQrCodeFragment2 Fm) {
        this.mFm = Fm;
        synchronized(this) {
            // Bit 0x1 is not tested in executeBindings, so a bind after setFm only clears the
            // flags. The listeners still reach the new fragment, because they read mFm at click
            // time.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable slots exist, so there is never a field change to react to.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The flags are snapshotted and reset under the lock, so concurrent setters set bits
            // for a later pass.
            mDirtyFlags = 0;
        }
        // Example: after the constructor the flags are 0x2 and the listeners are attached; after a
        // later setFm alone they are 0x1 and this block is skipped.
        if ((dirtyFlags & 0x2L) != 0) {

            co.solvaza.printer.utils.ViewExtensionKt.onSafeClick(this.imgDismiss, mCallback11);
            co.solvaza.printer.utils.ViewExtensionKt.onSafeClick(this.layoutGallery, mCallback12);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // fm
                co.solvaza.printer.feature2.printshare.scan.ScanQrCodeFragment2 fm = mFm;
                // fm != null
                boolean fmJavaLangObjectNull = false;



                // The dismiss click does nothing when no fragment is bound.
                fmJavaLangObjectNull = (fm) != (null);
                if (fmJavaLangObjectNull) {



                    fm.onDismissButtonClicked();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // fm
                co.solvaza.printer.feature2.printshare.scan.ScanQrCodeFragment2 fm = mFm;
                // fm != null
                boolean fmJavaLangObjectNull = false;



                // The gallery click is likewise dropped while mFm is null.
                fmJavaLangObjectNull = (fm) != (null);
                if (fmJavaLangObjectNull) {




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
