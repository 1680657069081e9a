/*
 * Binds a print-choice sheet with a dismiss icon and two option rows, and connects their clicks to
 * a PrintTypeBottomSheet and a Boolean callback. Setters store a variable, raise a bit in
 * mDirtyFlags and request a rebind. The next executeBindings pass takes and clears those bits,
 * subscribes to the sheet's isEmptyListGroup LiveData, and passes the negated value to enable on
 * the group row. Clicks reach _internalCallbackOnClick with a source number: 1 dismisses the
 * sheet, 2 calls onClicked(true) and 3 calls onClicked(false). The constructor ends with
 * invalidateAll, so the first pass attaches the listeners.
 */
package co.solvaza.printer.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import co.solvaza.printer.R;

import unnamed.CallbackListener;

public class LayoutChooseTypePrintBindingImpl extends LayoutChooseTypePrintBinding implements CallbackListener.CallbackHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // This table places views that have ids but no expressions at slots 4 to 7. With slots 0
        // to 3, which the constructor also reads, that makes the 8 entries requested from
        // mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iconToYourPrinter, 4);
        sViewsWithIds.put(R.id.txtToYourPrinter, 5);
        sViewsWithIds.put(R.id.iconPrintViaGroup, 6);
        sViewsWithIds.put(R.id.txtPrintViaGroup, 7);
    }

    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback16;
    @Nullable
    private final android.view.View.OnClickListener mCallback17;
    @Nullable
    private final android.view.View.OnClickListener mCallback15;

    public LayoutChooseTypePrintBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an 8-slot array from the inflated tree, and the private constructor
        // casts each slot to a fixed view type, so the slot numbers in both places must agree.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private LayoutChooseTypePrintBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of local observable fields; it matches the single LiveData tracked
        // as local id 0 in onFieldChange and updateLiveDataRegistration.
        super(bindingComponent, root, 1
            , (ImageView) bindings[6]
            , (ImageView) bindings[4]
            , (ImageView) bindings[1]
            , (ConstraintLayout) bindings[2]
            , (ConstraintLayout) bindings[3]
            , (TextView) bindings[7]
            , (TextView) bindings[5]
            );
        this.imgDismiss.setTag(null);
        this.layoutPrintToYourPrinter.setTag(null);
        this.layoutPrintViaGroup.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback16 = new CallbackListener(this, 2);
        mCallback17 = new CallbackListener(this, 3);
        mCallback15 = new CallbackListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x8 is set here, but it falls inside mask 0xb as well, so a full pass
                // both attaches listeners and reads the LiveData.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit means a pass is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 3 and 14 select fm and onClicked; any other id returns false so the caller knows the
        // variable does not belong to this layout.
        if (3 == variableId) {
            setFm((co.solvaza.printer.features.printshare.bottomSheet.PrintTypeBottomSheet) variable);
        }
        else if (14 == variableId) {
            setOnClicked((kotlin.jvm.functions.Function1<Boolean, kotlin.Unit>) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFm(@Nullable co.solvaza.printer.features.printshare.bottomSheet.PrintTypeBottomSheet Fm) {
        this.mFm = Fm;
        synchronized(this) {
            // Bit 0x2 lies inside mask 0xb, so the next pass reads isEmptyListGroup from the new
            // sheet and moves the LiveData registration to it.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Override
    public void setOnClicked(@Nullable kotlin.jvm.functions.Function1<Boolean, kotlin.Unit> OnClicked) {
        this.mOnClicked = OnClicked;
        synchronized(this) {
            // No mask in executeBindings tests bit 0x4; the callback is read from mOnClicked at
            // click time, so a new value takes effect on the next click.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the isEmptyListGroup LiveData registered in executeBindings; returning
        // true asks for a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeFmIsEmptyListGroup((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFmIsEmptyListGroup(androidx.lifecycle.MutableLiveData<java.lang.Boolean> FmIsEmptyListGroup, int fieldId) {
        // Only field id 0 raises bit 0x1; other ids return false and cause no rebind.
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
            // Copying and clearing under the lock means a setter that runs during this pass raises
            // bits for the next pass instead of losing them.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        co.solvaza.printer.features.printshare.bottomSheet.PrintTypeBottomSheet fm = mFm;
        boolean fmIsEmptyListGroupEnable = false;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> fmIsEmptyListGroup = null;
        java.lang.Boolean fmIsEmptyListGroupGetValue = null;
        boolean fmIsEmptyListGroupBoolean0 = false;

        // Mask 0xb covers 0x1 (LiveData value), 0x2 (fm) and 0x8 (full rebind); bit 0x4 alone
        // skips the read.
        if ((dirtyFlags & 0xbL) != 0) {



                    // read fm != null
                    boolean fmJavaLangObjectNull = false;
                    // read fm
                    fmJavaLangObjectNull = (fm) != (null);



                    if (fmJavaLangObjectNull) {


                        // read fm.isEmptyListGroup()
                        fmIsEmptyListGroup = fm.isEmptyListGroup();
                    }
                    // Registering a null LiveData here drops the earlier subscription, so
                    // switching to a null fm stops watching the old sheet.
                    updateLiveDataRegistration(0, fmIsEmptyListGroup);


                    if (fmIsEmptyListGroup != null) {
                        // read fm.isEmptyListGroup().getValue()
                        fmIsEmptyListGroupGetValue = fmIsEmptyListGroup.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(fm.isEmptyListGroup().getValue())
                    fmIsEmptyListGroupBoolean0 = androidx.databinding.ViewDataBinding.safeUnbox(fmIsEmptyListGroupGetValue);


                    // read !(androidx.databinding.ViewDataBinding.safeUnbox(fm.isEmptyListGroup().getValue()))
                    fmIsEmptyListGroupEnable = !(fmIsEmptyListGroupBoolean0);
        }
        // Only a full invalidation attaches the click listeners; the listener objects are fixed,
        // so later passes need not repeat this.
        if ((dirtyFlags & 0x8L) != 0) {

            co.solvaza.printer.utils.ViewExtensionKt.onSafeClick(this.imgDismiss, (android.view.View.OnClickListener)mCallback15);
            co.solvaza.printer.utils.ViewExtensionKt.onSafeClick(this.layoutPrintToYourPrinter, (android.view.View.OnClickListener)mCallback16);
            co.solvaza.printer.utils.ViewExtensionKt.onSafeClick(this.layoutPrintViaGroup, (android.view.View.OnClickListener)mCallback17);
        }
        if ((dirtyFlags & 0xbL) != 0) {

            // Runs on the same mask as the read above, so the row's enabled state changes whenever
            // fm, the LiveData value or a full rebind changes.
            co.solvaza.printer.utils.ViewExtensionKt.enable(this.layoutPrintViaGroup, fmIsEmptyListGroupEnable);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // fm != null
        boolean fmJavaLangObjectNull = false;
        // onClicked != null
        boolean onClickedJavaLangObjectNull = false;
        // fm
        co.solvaza.printer.features.printshare.bottomSheet.PrintTypeBottomSheet fm = mFm;
        // onClicked
        kotlin.jvm.functions.Function1<Boolean, kotlin.Unit> onClicked = mOnClicked;



        // The fields were copied into locals first, so each null check and the call that follows
        // use the same reference even if a setter runs in between.
        switch(sourceId) {
            // Dismiss icon: a click while fm is null does nothing.
            case 1: {
                // fm != null
                fmJavaLangObjectNull = (fm) != (null);
                // fm != null

                if (fmJavaLangObjectNull) {

                    // fm.dismiss()
                    fm.dismiss();
                }
                break;
            }
            // Own-printer row: passes true to onClicked; a null callback ignores the click.
            case 2: {
                // onClicked != null
                onClickedJavaLangObjectNull = (onClicked) != (null);
                // onClicked != null

                if (onClickedJavaLangObjectNull) {

                    // onClicked.invoke(true)
                    onClicked.invoke(true);
                }
                break;
            }
            // Group row: passes false, so one callback handles both choices.
            case 3: {
                // onClicked != null
                onClickedJavaLangObjectNull = (onClicked) != (null);
                // onClicked != null

                if (onClickedJavaLangObjectNull) {

                    // onClicked.invoke(false)
                    onClicked.invoke(false);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): fm.isEmptyListGroup
        flag 1 (0x2L): fm
        flag 2 (0x4L): onClicked
        flag 3 (0x8L): null
    flag mapping end*/
}
