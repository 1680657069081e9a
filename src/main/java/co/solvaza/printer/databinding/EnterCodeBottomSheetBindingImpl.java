/*
 * Connects the enter-code bottom sheet layout to an EnterCodeBottomSheet host. The host's
 * groupCode and errorMessage LiveData drive the code field, the submit button's enabled state and
 * the error text, and edits in the field flow back into groupCode. Setters and LiveData observers
 * only OR bits into mDirtyFlags and request a rebind. executeBindings later snapshots and clears
 * those bits under the lock, then refreshes only the views whose inputs changed. Five listener
 * objects built in the constructor carry source ids 1 to 5 back into the two callback methods,
 * which read mFm and mOnButtonClicked when the event fires.
 */
package co.solvaza.printer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import co.solvaza.printer.R;
import co.solvaza.printer.base_lib.extension.ViewKt;
import co.solvaza.printer.features.printshare.bottomSheet.EnterCodeBottomSheet;
import co.solvaza.printer.generated.callback.OnTextChanged;
import co.solvaza.printer.utils.ViewExtensionKt;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import unnamed.CallbackListener;

/**
 * Implements both callback handler interfaces so that the listener objects created in the
 * constructor can route clicks and text changes back here by source id.
 */
public class EnterCodeBottomSheetBindingImpl extends EnterCodeBottomSheetBinding implements CallbackListener.CallbackHandler, OnTextChanged.OnTextChangedListener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // These two text views are found by resource id and stored at slots 6 and 7 of the
        // eight-slot bindings array. No expression updates them, so they are only handed to the
        // base class.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.txtJoinGroup, 6);
        sViewsWithIds.put(R.id.txtDescription, 7);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener edtEnterCodeandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Runs when the edit text changes and copies its text into fm.groupCode. If fm or its
        // groupCode is null, the edit is not stored anywhere.
        @Override
        public void onChange() {
            // Inverse of fm.groupCode.value
            //         is fm.groupCode.value = (value)
            boolean isBinderAlive = false;
            androidx.lifecycle.MutableLiveData<java.lang.String> fmgroupCodeGetValue1 = null;

            // Converts the field's current text to a String so it can be stored in the String
            // LiveData.
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(edtEnterCode);
            EnterCodeBottomSheet fm = mFm;
            isBinderAlive = (null != fm);
            if (isBinderAlive) {


                fmgroupCodeGetValue1 = fm.getGroupCode();

                boolean fmgroupCodeGetValue1JavaLangObjectNull = false;


                fmgroupCodeGetValue1JavaLangObjectNull = (fmgroupCodeGetValue1) != (null);
                if (fmgroupCodeGetValue1JavaLangObjectNull) {


                    fmgroupCodeGetValue1.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Starts with every bit set, so hasPendingBindings is true even before the constructor's
     * invalidateAll narrows it to 0x10. The extra bits 0x20, 0x40, 0x80 and 0x100 are only set on
     * the local copy inside executeBindings, never here.
     */
    private long mDirtyFlags = -1L;
    /**
     * The numeric suffixes of these fields differ from the source ids passed in the constructor.
     * The callback switches dispatch on the source ids.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback47;
    @Nullable
    private final androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged mCallback45;
    @Nullable
    private final android.view.View.OnClickListener mCallback43;
    @Nullable
    private final android.view.View.OnClickListener mCallback46;
    @Nullable
    private final android.view.View.OnClickListener mCallback44;

    public EnterCodeBottomSheetBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an eight-slot array. Slot 0 is the root layout, slots 1 to 5 hold the
        // dismiss icon, edit text, error text, scan icon and submit button, and sViewsWithIds
        // places the two id-only text views at 6 and 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private EnterCodeBottomSheetBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 2 reserves observer slots 0 and 1, which updateLiveDataRegistration
        // later fills with groupCode and errorMessage.
        super(bindingComponent, root, 2
                , (android.widget.Button) bindings[5]
                , (androidx.appcompat.widget.AppCompatEditText) bindings[2]
                , (android.widget.ImageView) bindings[1]
                , (android.widget.ImageView) bindings[4]
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[6]
        );

        // Resets the tags on the views that the bindings array was built from.
        this.btnSubmit.setTag(null);
        this.edtEnterCode.setTag(null);
        this.imgDismiss.setTag(null);
        this.imgScan.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.txtError.setTag(null);
        // Associates this binding with the root view so it can be looked up from that view later.
        setRootTag(root);
        // listeners
        mCallback47 = new CallbackListener(this, 5);
        mCallback45 = new OnTextChanged(this, 3);
        mCallback43 = new CallbackListener(this, 1);
        mCallback46 = new CallbackListener(this, 4);
        mCallback44 = new CallbackListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs. 0x10 alone passes every mask tested in executeBindings
            // (0x14, 0x15, 0x16 and 0x17), so a single bit forces a full pass.
            mDirtyFlags = 0x10L;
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
        // Variable id 3 maps to fm and id 11 to onButtonClicked. Any other id returns false,
        // telling the caller this layout has no such variable.
        if (3 == variableId) {
            setFm((co.solvaza.printer.features.printshare.bottomSheet.EnterCodeBottomSheet) variable);
        } else if (11 == variableId) {
            setOnButtonClicked((kotlin.jvm.functions.Function1<String, kotlin.Unit>) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setFm(@Nullable co.solvaza.printer.features.printshare.bottomSheet.EnterCodeBottomSheet Fm) {
        this.mFm = Fm;
        synchronized (this) {
            // Bit 0x4 satisfies masks 0x14, 0x15 and 0x16. A new host therefore has its focus
            // listener and both LiveData fields re-read, and its observers re-registered.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public void setOnButtonClicked(@Nullable kotlin.jvm.functions.Function1<String, kotlin.Unit> OnButtonClicked) {
        this.mOnButtonClicked = OnButtonClicked;
        synchronized (this) {
            // No view reads onButtonClicked during binding, because the submit callback fetches
            // mOnButtonClicked at click time. Bit 0x8 only keeps hasPendingBindings true until the
            // next pass clears it.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the observer slot given to updateLiveDataRegistration: 0 for groupCode
        // and 1 for errorMessage. Returning true tells the base class that a rebind is needed.
        switch (localFieldId) {
            case 0:
                return onChangeFmGroupCode((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1:
                return onChangeFmErrorMessage((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeFmGroupCode(androidx.lifecycle.MutableLiveData<java.lang.String> FmGroupCode, int fieldId) {
        // LiveData changes arrive with fieldId 0. Any other field id is ignored and reports no
        // change.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeFmErrorMessage(androidx.lifecycle.MutableLiveData<java.lang.String> FmErrorMessage, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock. Bits set by another thread while the
        // views are being updated stay in mDirtyFlags and trigger the next pass rather than being
        // lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String fmErrorMessageGetValue = null;
        android.view.View.OnFocusChangeListener fmOnFocusChangeListener = null;
        java.lang.String fmGroupCodeGetValue = null;
        boolean fmGroupCodeGetValueEmpty = false;
        boolean fmGroupCodeGetValueBlank = false;
        boolean fmErrorMessageGetValueJavaLangObjectNull = false;
        boolean fmErrorMessageGetValueEmpty = false;
        boolean txtErrorHidden = false;
        boolean btnSubmitEnabled = false;
        MutableLiveData<java.lang.String> fmGroupCode = null;
        LiveData<java.lang.String> fmErrorMessage = null;
        EnterCodeBottomSheet fm = this.mFm;

        // 0x17 covers groupCode, errorMessage, fm and the full-rebind bit. A change to
        // onButtonClicked alone (0x8) skips all reads.
        if ((dirtyFlags & 0x17L) != 0) {


            if ((dirtyFlags & 0x14L) != 0) {
                // read fm != null ? fm.onFocusChangeListener : null
                if (fm != null) {
                    fmOnFocusChangeListener = fm.getOnFocusChangeListener();
                }
            }

            // Runs for a groupCode change, a new fm or a full rebind. An empty value sets branch
            // bit 0x100, and anything else sets 0x80, which is the only path on which isBlank is
            // evaluated.
            if ((dirtyFlags & 0x15L) != 0) {

                // read fm.groupCode
                if (fm != null) {
                    fmGroupCode = fm.getGroupCode();
                }
                // Called even when fm is null or has no groupCode, so slot 0 follows whatever
                // LiveData the current host offers.
                updateLiveDataRegistration(0, fmGroupCode);

                // read fm.groupCode.value
                if (fmGroupCode != null) {
                    fmGroupCodeGetValue = fmGroupCode.getValue();
                }
                // read fm.groupCode.value.empty
                if (fmGroupCodeGetValue != null) {
                    fmGroupCodeGetValueEmpty = fmGroupCodeGetValue.isEmpty();
                }
                if (fmGroupCodeGetValueEmpty) {
                    dirtyFlags |= 0x100L;
                } else {
                    dirtyFlags |= 0x80L;
                }
            }
            // Runs for an errorMessage change, a new fm or a full rebind. A null message sets
            // branch bit 0x40, and a non-null one sets 0x20, which is the only path on which
            // isEmpty is checked.
            if ((dirtyFlags & 0x16L) != 0) {

                // read fm.errorMessage
                if (fm != null) {
                    fmErrorMessage = fm.getErrorMessage();
                }
                updateLiveDataRegistration(1, fmErrorMessage);

                // read fm.errorMessage.value
                if (fmErrorMessage != null) {
                    fmErrorMessageGetValue = fmErrorMessage.getValue();
                }
                // read fm.errorMessage.value == null
                fmErrorMessageGetValueJavaLangObjectNull = (fmErrorMessageGetValue) == (null);
                if((dirtyFlags & 0x16L) != 0) {
                    if(fmErrorMessageGetValueJavaLangObjectNull) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }
            }
        }
        // read fm.groupCode.value.blank, only needed when the value is not empty
        if ((dirtyFlags & 0x80L) != 0) {
            if (fmGroupCodeGetValue != null) {
                fmGroupCodeGetValueBlank = fmGroupCodeGetValue.isBlank();
            }
        }
        // read fm.errorMessage.value.empty, only needed when the value is not null
        if ((dirtyFlags & 0x20L) != 0) {
            if (fmErrorMessageGetValue != null) {
                fmErrorMessageGetValueEmpty = fmErrorMessageGetValue.isEmpty();
            }
        }
        if ((dirtyFlags & 0x16L) != 0) {
            // Examples: null hides txtError, an empty string hides it, and a non-empty message
            // shows it.
            txtErrorHidden = fmErrorMessageGetValueJavaLangObjectNull ? true : fmErrorMessageGetValueEmpty;
        }
        if ((dirtyFlags & 0x15L) != 0) {
            // Examples: "" disables submit through the empty check, "  " disables it because
            // isBlank is true, and "AB12" enables it.
            btnSubmitEnabled = !(fmGroupCodeGetValueEmpty ? true : fmGroupCodeGetValueBlank);
        }
        // batch finished
        if ((dirtyFlags & 0x10L) != 0) {

            // Listeners are attached only on a full rebind (0x10). They look up mFm when fired, so
            // swapping fm later needs no reattachment.
            ViewExtensionKt.onSafeClick(this.btnSubmit, mCallback47);
            // One watcher serves two roles: mCallback45 forwards each text change to
            // fm.onTextChanged, and the inverse listener writes the text back into groupCode.
            TextViewBindingAdapter.setTextWatcher(this.edtEnterCode, (TextViewBindingAdapter.BeforeTextChanged)null, mCallback45, (TextViewBindingAdapter.AfterTextChanged)null, edtEnterCodeandroidTextAttrChanged);
            ViewExtensionKt.onSafeClick(this.imgDismiss, mCallback44);
            ViewExtensionKt.onSafeClick(this.imgScan, mCallback46);
            ViewExtensionKt.onSafeClick(this.mboundView0, mCallback43);
        }
        if ((dirtyFlags & 0x15L) != 0) {

            ViewExtensionKt.enableButton(this.btnSubmit, btnSubmitEnabled);
            TextViewBindingAdapter.setText(this.edtEnterCode, fmGroupCodeGetValue);
            // Receives the same groupCode value as the field, so the clear-icon state follows the
            // current code.
            ViewExtensionKt.showIconClear(this.edtEnterCode, fmGroupCodeGetValue);
        }
        if ((dirtyFlags & 0x14L) != 0) {

            // Reapplied when fm changes or on a full rebind. A null fm leaves the field with a
            // null focus listener.
            this.edtEnterCode.setOnFocusChangeListener(fmOnFocusChangeListener);
        }
        if ((dirtyFlags & 0x16L) != 0) {

            TextViewBindingAdapter.setText(this.txtError, fmErrorMessageGetValue);
            // The error text is set even when the view is about to be hidden, so it is already
            // current when a later message shows it.
            ViewKt.setGone(this.txtError, txtErrorHidden);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // verifying if all arguments hold non-null values
        boolean variableNonNull = false;
        // Dispatches on the source ids assigned in the constructor. Each branch does nothing while
        // a required variable is null, so clicks before setFm have no effect.
        switch(sourceId) {
            case 4: {
                EnterCodeBottomSheet fm = this.mFm;
                variableNonNull = (null != fm);
                if (variableNonNull) {

                    fm.showScanScreen();
                }
                break;
            }
            case 5: {
                MutableLiveData<java.lang.String> fmGroupCode = null;
                kotlin.jvm.functions.Function1<String, kotlin.Unit> onButtonClicked = this.mOnButtonClicked;
                EnterCodeBottomSheet fm = this.mFm;
                variableNonNull = ((null != onButtonClicked) && (null != fm));
                if (variableNonNull) {


                    // Submit passes the current groupCode value to onButtonClicked. Both fm and
                    // the callback must be set, and fm must expose a non-null groupCode.
                    fmGroupCode = fm.getGroupCode();

                    boolean fmGroupCodeJavaLangObjectNull = false;


                    fmGroupCodeJavaLangObjectNull = (fmGroupCode) != (null);
                    if (fmGroupCodeJavaLangObjectNull) {


                        onButtonClicked.invoke(fmGroupCode.getValue());
                    }

                }
                break;
            }
            case 1: {
            EnterCodeBottomSheet fm = this.mFm;
            variableNonNull = (null != fm);
            if (variableNonNull)
            {
                fm.clearFocusEditText();
            }
            break;
        }
            case 2: {
            // Typed as BottomSheetDialogFragment because only dismiss is called. The assignment
            // from mFm compiles because EnterCodeBottomSheet extends that class.
            BottomSheetDialogFragment fm = this.mFm;
            variableNonNull = (null != fm);
            if (variableNonNull)
            {
                fm.dismiss();
            }
            break;
        }
            default: {
            }
        }
    }
    /**
     * Only one text-changed listener exists (source id 3), so sourceId and the text arguments are
     * ignored. fm.onTextChanged is called for every change once fm is set.
     */
    @Override
    public final void _internalCallbackOnTextChanged(int sourceId, java.lang.CharSequence callbackArg_0, int callbackArg_1, int callbackArg_2, int callbackArg_3) {
        // verifying if all arguments hold non-null values
        EnterCodeBottomSheet fm = this.mFm;
        boolean variableNonNull = (null != fm);
        if (variableNonNull)
        {
            fm.onTextChanged();
        }

    }
    // dirty flag
    /* flag mapping
        flag 0 (0x1L): fm.groupCode
        flag 1 (0x2L): fm.errorMessage
        flag 2 (0x4L): fm
        flag 3 (0x8L): onButtonClicked
        flag 4 (0x10L): null
    flag mapping end*/
}
