/*
 * Binds the invite sheet: three clickable views call back into the InviteBottomSheet set through
 * setFm, and txtCode shows the current value of that sheet's groupCode LiveData. Three dirty bits
 * coordinate the work: 0x1 when the observed groupCode changes, 0x2 when setFm stores a sheet, and
 * 0x4 on full invalidation. executeBindings takes and clears the bits under the lock, re-reads
 * groupCode if any bit is set, registers it as observed field 0 and sets the text. Click listeners
 * are attached only on 0x4.
 */
package co.solvaza.printer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import co.solvaza.printer.R;
import co.solvaza.printer.utils.ViewExtensionKt;

public class InviteBottomSheetBindingImpl extends InviteBottomSheetBinding implements unnamed.CallbackListener.CallbackHandler {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Maps ids to slots 5 to 8. Slots 1 to 4 are imgDismiss, txtCode, imgCopy and btnSubmit,
        // which the constructor reads directly and whose tags it clears.
        sViewsWithIds.put(R.id.txtInvite, 5);
        sViewsWithIds.put(R.id.imgQrCode, 6);
        sViewsWithIds.put(R.id.layoutCode, 7);
        sViewsWithIds.put(R.id.txtDescription, 8);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // variables
    @Nullable
    private final android.view.View.OnClickListener mCallback27;
    @Nullable
    private final android.view.View.OnClickListener mCallback25;
    @Nullable
    private final android.view.View.OnClickListener mCallback26;

    public InviteBottomSheetBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private InviteBottomSheetBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, slot 0, kept for fm.groupCode. onFieldChange and
        // updateLiveDataRegistration both use that index.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[4]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[5]
            );
        this.btnSubmit.setTag(null);
        this.imgCopy.setTag(null);
        this.imgDismiss.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.txtCode.setTag(null);
        setRootTag(root);
        // listeners
        mCallback27 = new unnamed.CallbackListener(this, 3);
        mCallback25 = new unnamed.CallbackListener(this, 1);
        mCallback26 = new unnamed.CallbackListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning only 0x4 clears 0x1 and 0x2. This is harmless, because 0x4 alone
                // already satisfies the 0x7 mask and re-reads everything.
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
        // 3 is the id of the "fm" variable
        if (3 == variableId) {
            setFm((co.solvaza.printer.features.printshare.bottomSheet.InviteBottomSheet) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFm(@Nullable co.solvaza.printer.features.printshare.bottomSheet.InviteBottomSheet Fm) {
        this.mFm = Fm;
        synchronized(this) {
            // Example: setFm(sheet) sets 0x2. On the next executeBindings the 0x7 mask matches, so
            // groupCode is read from the new sheet and txtCode is updated. Bit 0x4 is clear, so
            // the listeners are not attached again.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // The cast relies on slot 0 only ever holding the groupCode LiveData that
                // executeBindings registers.
                return onChangeFmGroupCode((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFmGroupCode(androidx.lifecycle.MutableLiveData<java.lang.String> FmGroupCode, int fieldId) {
        // field id 0 means the whole object changed
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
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
        androidx.lifecycle.LiveData<java.lang.String> fmGroupCode = null;
        co.solvaza.printer.features.printshare.bottomSheet.InviteBottomSheet fm = mFm;
        java.lang.String fmGroupCodeGetValue = null;

        if ((dirtyFlags & 0x7L) != 0) {



                if (fm != null) {
                    // read fm.groupCode
                    fmGroupCode = fm.getGroupCode();
                }
                // Runs even when fmGroupCode is null, so moving to no sheet clears the slot 0
                // registration instead of leaving the previous LiveData observed.
                updateLiveDataRegistration(0, fmGroupCode);


                // With no sheet, or no groupCode, fmGroupCodeGetValue stays null and txtCode is
                // set to null below.
                if (fmGroupCode != null) {
                    // read fm.groupCode.getValue()
                    fmGroupCodeGetValue = fmGroupCode.getValue();
                }
        }
        // Attaches the listeners only on full invalidation. They read mFm at click time, so they
        // never need rebinding after setFm.
        if ((dirtyFlags & 0x4L) != 0) {
            ViewExtensionKt.onSafeClick(this.btnSubmit, mCallback27);
            ViewExtensionKt.onSafeClick(this.imgCopy, mCallback26);
            ViewExtensionKt.onSafeClick(this.imgDismiss, mCallback25);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // Runs for any of the three bits, so a groupCode change alone (0x1) updates just this
            // text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtCode, fmGroupCodeGetValue);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch (sourceId) {
            case 1: {
                // Typed as BottomSheetDialogFragment because only dismiss is needed. The dismiss
                // icon closes the sheet directly, without any InviteBottomSheet method in between.
                com.google.android.material.bottomsheet.BottomSheetDialogFragment fm = mFm;
                boolean fmJavaLangObjectNull = (fm) != (null);
                if (fmJavaLangObjectNull) {
                    fm.dismiss();
                }
                break;
            }
            case 2: {
                co.solvaza.printer.features.printshare.bottomSheet.InviteBottomSheet fm = mFm;
                boolean fmJavaLangObjectNull = (fm) != (null);
                if (fmJavaLangObjectNull) {
                    fm.onCopy();
                }
                break;
            }
            case 3: {
                co.solvaza.printer.features.printshare.bottomSheet.InviteBottomSheet fm = mFm;
                boolean fmJavaLangObjectNull = (fm) != (null);
                if (fmJavaLangObjectNull) {
                    fm.onInvite();
                }
                break;
            }
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): fm.groupCode
        flag 1 (0x2L): fm
        flag 2 (0x4L): null
    flag mapping end*/
}
