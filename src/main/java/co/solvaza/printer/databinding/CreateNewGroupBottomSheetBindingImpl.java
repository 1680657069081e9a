/*
 * Binds the create-group bottom sheet layout to an InputNameBottomSheet (fm) and a String click
 * callback, keeping the name EditText and the fm.getName() LiveData in step in both directions.
 * Setters and LiveData changes set bits in mDirtyFlags and request a rebind. executeBindings later
 * takes and clears those bits and refreshes only the views whose inputs changed. Text typed into
 * the EditText flows back through edtGroupNameandroidTextAttrChanged into fm.getName(). Clicks on
 * the dismiss icon, the root and the continue button arrive in _internalCallbackOnClick, keyed by
 * the source id each listener was built with.
 */
package co.solvaza.printer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import co.solvaza.printer.generated.callback.AfterTextChanged;

import unnamed.CallbackListener;

public class CreateNewGroupBottomSheetBindingImpl extends CreateNewGroupBottomSheetBinding implements CallbackListener.CallbackHandler, AfterTextChanged.AfterTextChangedListener {

    /**
     * Both statics are null: there are no included layouts and no views found by id alone, so
     * mapBindings locates all five views through the layout's binding tags.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    @Nullable
    private final View.OnClickListener mCallback49;
    /**
     * Built with id 3 and handed to the EditText's text watcher in executeBindings;
     * _internalCallbackAfterTextChanged does not check that id.
     */
    @Nullable
    private final TextViewBindingAdapter.AfterTextChanged mCallback50;
    @Nullable
    private final View.OnClickListener mCallback48;
    @Nullable
    private final View.OnClickListener mCallback51;
    // Inverse Binding Event Handlers
    private InverseBindingListener edtGroupNameandroidTextAttrChanged = new InverseBindingListener() {
        // Runs when the EditText text changes, since setTextWatcher registers it as the inverse
        // listener, and copies the current text into fm.getName(); if fm or its name LiveData is
        // null, the typed text is not stored anywhere.
        @Override
        public void onChange() {
            // Inverse of fm.getName().getValue()
            //         is fm.getName().setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(edtGroupName);
            // localize variables for thread safety
            // fm
            co.solvaza.printer.features.printshare.bottomSheet.InputNameBottomSheet fm = mFm;
            // fm.getName()
            androidx.lifecycle.MutableLiveData<java.lang.String> fmName = null;
            // fm != null
            boolean fmJavaLangObjectNull = false;
            // fm.getName() != null
            boolean fmNameJavaLangObjectNull = false;



            fmJavaLangObjectNull = (fm) != (null);
            if (fmJavaLangObjectNull) {


                fmName = fm.getName();

                fmNameJavaLangObjectNull = (fmName) != (null);
                if (fmNameJavaLangObjectNull) {




                    // MutableLiveData.setValue must run on the main thread; it then notifies this
                    // binding through the slot-0 registration, which marks 0x1 so the button state
                    // is recomputed from the new text.
                    fmName.setValue(((java.lang.String) callbackArg_0));
                }
            }
        }
    };

    /**
     * mapBindings is asked for 5 views: as the casts in the private constructor show, index 0 is
     * the root ConstraintLayout, 1 the dismiss icon, 2 the title, 3 the name field and 4 the
     * continue button.
     */
    public CreateNewGroupBottomSheetBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private CreateNewGroupBottomSheetBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 tells the base class there is one observable local field slot, used for
        // fm.getName() at index 0.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[4]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        // Each bound view's tag is reset to null once mapBindings has found it, and setRootTag
        // then attaches this binding to root.
        this.btnContinue.setTag(null);
        this.edtGroupName.setTag(null);
        this.imgDismiss.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.txtGroupNameTitle.setTag(null);
        setRootTag(root);
        // listeners
        mCallback49 = new CallbackListener(this, 2);
        mCallback50 = new AfterTextChanged(this, 3);
        mCallback48 = new CallbackListener(this, 1);
        mCallback51 = new CallbackListener(this, 4);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x8 is the full-refresh bit, and since the 0xb and 0xa
                // masks both contain it, every view-setting branch runs on the next pass.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Outside executeBindings, mDirtyFlags only ever holds the input bits 0x1, 0x2, 0x4
            // and 0x8, so any nonzero value means a pending input change.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns true only for ids 3 and 11, the same ids the setters pass to notifyPropertyChanged;
     * any other id is ignored and reported as not set, and a wrong object type fails at the cast.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (3 == variableId) {
            setFm((co.solvaza.printer.features.printshare.bottomSheet.InputNameBottomSheet) variable);
        }
        else if (11 == variableId) {
            setOnButtonClicked((kotlin.jvm.functions.Function1<String, kotlin.Unit>) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Marks 0x2, which feeds both the 0xb branch (name, button) and the 0xa branch (title, focus
     * listener), so replacing fm refreshes every fm-derived view.
     */
    public void setFm(@Nullable co.solvaza.printer.features.printshare.bottomSheet.InputNameBottomSheet Fm) {
        this.mFm = Fm;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    /**
     * Bit 0x4 is in neither the 0xb nor the 0xa mask, so this setter changes no view; the new
     * function is only read when the continue button is clicked.
     */
    public void setOnButtonClicked(@Nullable kotlin.jvm.functions.Function1<String, kotlin.Unit> OnButtonClicked) {
        this.mOnButtonClicked = OnButtonClicked;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    /**
     * Slot 0 is the only registered field, so every other localFieldId returns false.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeFmName((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0 counts as a change; it marks 0x1 so the next pass rereads the name value and
     * the button state.
     */
    private boolean onChangeFmName(androidx.lifecycle.MutableLiveData<java.lang.String> FmName, int fieldId) {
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
        // Copying and zeroing mDirtyFlags under the lock means changes arriving during this pass
        // set fresh bits and schedule another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String fmNameValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> fmName = null;
        java.lang.String fmTitle = null;
        android.view.View.OnFocusChangeListener fmOnFocusChangeListener = null;
        boolean fmNameValueIsBlank = false;
        boolean fmEqualInitValue = false;
        boolean fmNameValueIsEmpty = false;
        co.solvaza.printer.features.printshare.bottomSheet.InputNameBottomSheet fm = mFm;
        boolean enableButtonBtnContinueAndEndTimestampIsAfterStartTimestampFmEndTimestampAndEndTimestampIsAfterStartTimestampFmEndTimestamp = false;

        // 0xb is 0x1 | 0x2 | 0x8: the name value is reread when the LiveData changed, fm was
        // replaced, or a full refresh is due.
        if ((dirtyFlags & 0xbL) != 0) {


                if (fm != null) {
                    // read fm.getName()
                    fmName = fm.getName();
                }
            // Re-registers slot 0 against the current LiveData, so replacing fm stops observing
            // the old one; a null fmName leaves the slot observing nothing.
            updateLiveDataRegistration(0, fmName);


            if (fmName != null) {
                // read fm.getName().getValue()
                fmNameValue = fmName.getValue();
            }


            // read fm.getName().getValue().isEmpty()
            fmNameValueIsEmpty = false;
            if ((fmNameValue) != (null)) {

                fmNameValueIsEmpty = fmNameValue.isEmpty();
            }
            // 0x80 and 0x40 record whether the value was empty on the local copy only; just the
            // 0x40 path below calls isBlank, since an empty string already counts as blank.
            if ((dirtyFlags & 0xbL) != 0) {
                if (fmNameValueIsEmpty) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
        }
        // 0xa is 0x2 | 0x8: the title and focus listener depend only on fm itself, not on the name
        // value.
        if ((dirtyFlags & 0xaL) != 0) {
                if (fm != null) {
                    // read fm.getOnFocusChangeListener()
                    fmOnFocusChangeListener = fm.getOnFocusChangeListener();
                    // read fm.getTitle()
                    fmTitle = fm.getTitle();
                }
        }
        if ((dirtyFlags & 0x40L) != 0) {
                if ((fmNameValue) != (null)) {
                    // read fm.getName().getValue().isBlank()
                    fmNameValueIsBlank = fmNameValue.isBlank();
                }
        }
        // An empty name forces blank to true; 0x20 then marks empty-or-blank, and 0x10 marks a
        // non-blank name for which isEqualInitValue must be read.
        if ((dirtyFlags & 0xbL) != 0) {
                // is fmNameValueIsEmpty ? true : fmNameValue.isBlank()
                if (fmNameValueIsEmpty) {
                        fmNameValueIsBlank = true;
                }
                if (fmNameValueIsBlank) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
        }
        // safeUnbox turns a null Boolean into false, and a null fm also yields false.
        if ((dirtyFlags & 0x10L) != 0) {
                // read fm.isEqualInitValue()
                fmEqualInitValue = ViewDataBinding.safeUnbox(fm != null ? fm.isEqualInitValue() : null);
        }

        // The button is enabled when the name is not blank and isEqualInitValue is false: for
        // "Print team" with isEqualInitValue false the XOR gives true; for "   " isBlank is true
        // and the result is false; a null name skips isEmpty and isBlank, so isEqualInitValue
        // alone decides.
        if ((dirtyFlags & 0xbL) != 0) {


                if (fmNameValueIsBlank) {

                        // is empty or blank ? true : fm.isEqualInitValue()
                        enableButtonBtnContinueAndEndTimestampIsAfterStartTimestampFmEndTimestampAndEndTimestampIsAfterStartTimestampFmEndTimestamp = true;
                }
                else {

                        // is empty or blank ? true : fm.isEqualInitValue()
                        enableButtonBtnContinueAndEndTimestampIsAfterStartTimestampFmEndTimestampAndEndTimestampIsAfterStartTimestampFmEndTimestamp = fmEqualInitValue;
                }
                enableButtonBtnContinueAndEndTimestampIsAfterStartTimestampFmEndTimestampAndEndTimestampIsAfterStartTimestampFmEndTimestamp = (enableButtonBtnContinueAndEndTimestampIsAfterStartTimestampFmEndTimestampAndEndTimestampIsAfterStartTimestampFmEndTimestamp) ^ (true);
        }
        // batch finished
        if ((dirtyFlags & 0x8L) != 0) {

            // Listeners are attached only on the full-refresh pass (0x8) because they are final
            // fields that never change; the text watcher also carries the inverse listener that
            // writes typed text into fm.getName().
            co.solvaza.printer.utils.ViewExtensionKt.onSafeClick(this.btnContinue, mCallback51);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.edtGroupName, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)mCallback50, (androidx.databinding.InverseBindingListener)edtGroupNameandroidTextAttrChanged);
            co.solvaza.printer.utils.ViewExtensionKt.onSafeClick(this.imgDismiss, mCallback49);
            co.solvaza.printer.utils.ViewExtensionKt.onSafeClick(this.mboundView0, mCallback48);
        }
        if ((dirtyFlags & 0xbL) != 0) {

            co.solvaza.printer.utils.ViewExtensionKt.enableButton(this.btnContinue, enableButtonBtnContinueAndEndTimestampIsAfterStartTimestampFmEndTimestampAndEndTimestampIsAfterStartTimestampFmEndTimestamp);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.edtGroupName, fmNameValue);
            co.solvaza.printer.utils.ViewExtensionKt.showIconClear(this.edtGroupName, fmNameValue);
        }
        if ((dirtyFlags & 0xaL) != 0) {

            // With a null fm this passes null, removing any earlier focus listener, and sets a
            // null title.
            this.edtGroupName.setOnFocusChangeListener(fmOnFocusChangeListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtGroupNameTitle, fmTitle);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // fm
        co.solvaza.printer.features.printshare.bottomSheet.InputNameBottomSheet fm = mFm;
        // onButtonClicked
        kotlin.jvm.functions.Function1<String, kotlin.Unit> onButtonClicked = mOnButtonClicked;
        // fm.getName() != null
        boolean fmNameJavaLangObjectNull = false;
        // fm != null
        boolean fmJavaLangObjectNull = false;
        // onButtonClicked != null
        boolean onButtonClickedJavaLangObjectNull = false;
        // fm.getName()
        androidx.lifecycle.MutableLiveData<java.lang.String> fmName = null;
        // onButtonClicked.invoke( String )
        Object onButtonClickedInvokeFmNameGetValue = null;
        // fm.getName().getValue()
        java.lang.String fmNameGetValue = null;


        // A null fm makes the root and dismiss-icon cases do nothing.
        switch(sourceId) {
            case 2: {
                // fm
                fm = mFm;
                // fm != null
                fmJavaLangObjectNull = (fm) != (null);
                if (fmJavaLangObjectNull) {



                    fm.dismiss();
                }
                break;
            }
            case 1: {
                // fm
                fm = mFm;
                // fm != null
                fmJavaLangObjectNull = (fm) != (null);
                if (fmJavaLangObjectNull) {



                    fm.clearFocusEditText();
                }
                break;
            }
            case 4: {
                // fm
                fm = mFm;
                // onButtonClicked
                onButtonClicked = mOnButtonClicked;
                // onButtonClicked != null
                onButtonClickedJavaLangObjectNull = (onButtonClicked) != (null);
                // fm != null
                fmJavaLangObjectNull = (fm) != (null);
                // The continue click reaches onButtonClicked only when the callback, fm and
                // fm.getName() are all non-null; the current value, which may itself be null, is
                // passed and the returned Unit is ignored.
                if (onButtonClickedJavaLangObjectNull) {
                    if (fmJavaLangObjectNull) {


                        // fm.getName()
                        fmName = fm.getName();

                        fmNameJavaLangObjectNull = (fmName) != (null);
                        if (fmNameJavaLangObjectNull) {




                            // fm.getName().getValue()
                            fmNameGetValue = fmName.getValue();

                            // onButtonClicked.invoke( String )
                            onButtonClickedInvokeFmNameGetValue = onButtonClicked.invoke(fmNameGetValue);
                        }
                    }
                }
                break;
            }
        }
    }
    /**
     * sourceId is not checked; the only AfterTextChanged built here is mCallback50 (id 3), and
     * every text change is forwarded to fm.onTextChanged when fm is set.
     */
    public final void _internalCallbackAfterTextChanged(int sourceId , android.text.Editable callbackArg_0) {
        // localize variables for thread safety
        // fm
        co.solvaza.printer.features.printshare.bottomSheet.InputNameBottomSheet fm = mFm;
        // fm != null
        boolean fmJavaLangObjectNull = false;



        fmJavaLangObjectNull = (fm) != (null);
        if (fmJavaLangObjectNull) {



            fm.onTextChanged();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): fm.name
        flag 1 (0x2L): fm
        flag 2 (0x4L): onButtonClicked
        flag 3 (0x8L): null
        flag 4 (0x10L): fm.name.value empty or blank == false
        flag 5 (0x20L): fm.name.value empty or blank == true
        flag 6 (0x40L): fm.name.value.empty == false
        flag 7 (0x80L): fm.name.value.empty == true
    flag mapping end*/
}
