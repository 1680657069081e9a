/*
 * Binds the onboarding sheet to an OnboardingPrintShareBottomSheet: four views route clicks to the
 * fragment, and its isOnboarding LiveData decides which buttons are shown. The constructor maps
 * nine views, wraps four callbacks with source ids 1 to 4, and calls invalidateAll, so the first
 * pass both attaches the callbacks and computes visibility. setFm sets 0x2, and a LiveData change
 * sets 0x1 through onFieldChange. Either bit makes the next executeBindings re-read isOnboarding,
 * re-register it on observer slot 0 and reapply visibility, while callbacks are attached only when
 * 0x4 is set.
 */
package co.solvaza.printer.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import co.solvaza.printer.R;

import unnamed.CallbackListener;
import kotlin.Unit;

public class OnboardingPrintShareBindingImpl extends OnboardingPrintShareBinding implements CallbackListener.CallbackHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 5 to 8 hold untagged views found by resource id; they reach the base constructor
        // as imgOnboard, txtPrintShare, layout1 and layout2.
        sViewsWithIds.put(R.id.imgOnboard, 5);
        sViewsWithIds.put(R.id.txtPrintShare, 6);
        sViewsWithIds.put(R.id.layout1, 7);
        sViewsWithIds.put(R.id.layout2, 8);
    }

    @androidx.annotation.NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @Nullable
    private final android.view.View.OnClickListener mCallback38;
    @Nullable
    private final android.view.View.OnClickListener mCallback39;
    @Nullable
    private final android.view.View.OnClickListener mCallback37;
    @Nullable
    private final android.view.View.OnClickListener mCallback40;

    public OnboardingPrintShareBindingImpl(
            @Nullable androidx.databinding.DataBindingComponent bindingComponent,
            @androidx.annotation.NonNull View root) {
        // Nine slots: 0 is the root ConstraintLayout; 1 to 4 are the tagged imgDismiss, btnGotIt,
        // btnCreateGroup and btnEnterCode; 5 to 8 come from sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9,
                sIncludes, sViewsWithIds));
    }

    private OnboardingPrintShareBindingImpl(
            androidx.databinding.DataBindingComponent bindingComponent,
            View root,
            Object[] bindings) {
        // The 1 reserves one observed field slot, slot 0, which executeBindings fills with
        // fm.isOnboarding.
        super(
                bindingComponent,
                root,
                1,
                (android.widget.Button) bindings[3],
                (android.widget.Button) bindings[4],
                (android.widget.Button) bindings[2],
                (android.widget.ImageView) bindings[1],
                (android.widget.ImageView) bindings[5],
                (android.widget.LinearLayout) bindings[7],
                (android.widget.LinearLayout) bindings[8],
                (android.widget.TextView) bindings[6]
        );
        this.btnCreateGroup.setTag(null);
        this.btnEnterCode.setTag(null);
        this.btnGotIt.setTag(null);
        this.imgDismiss.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback38 = new CallbackListener(this, 2);
        mCallback39 = new CallbackListener(this, 3);
        mCallback37 = new CallbackListener(this, 1);
        mCallback40 = new CallbackListener(this, 4);
        invalidateAll();
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // localize variables for thread safety
        // fm
        co.solvaza.printer.features.printshare.bottomSheet.OnboardingPrintShareBottomSheet fm = mFm;

        // Every case does nothing when fm is null at click time; fm is read once, before the
        // switch.
        switch (sourceId) {
            case 2: {
                // fm != null
                boolean fmJavaLangObjectNull = false;

                fmJavaLangObjectNull = (fm) != (null);
                if (fmJavaLangObjectNull) {
                    fm.onGotItClicked();
                }
                break;
            }
            // btnCreateGroup: the function is fetched from fm at click time and invoked only if it
            // is set, so a function assigned after binding is still used.
            case 3: {
                // fm.onCreateGroup
                kotlin.jvm.functions.Function0<? extends Unit> fmOnCreateGroup = null;
                // fm != null
                boolean fmJavaLangObjectNull = false;
                // fmOnCreateGroup != null
                boolean fmOnCreateGroupJavaLangObjectNull = false;
                // fmOnCreateGroup.invoke()
                Unit fmOnCreateGroupCallback0InvokeCallbackArg_0 = null;

                fmJavaLangObjectNull = (fm) != (null);
                if (fmJavaLangObjectNull) {
                    fmOnCreateGroup = fm.getOnCreateGroup();

                    fmOnCreateGroupJavaLangObjectNull = (fmOnCreateGroup) != (null);
                    if (fmOnCreateGroupJavaLangObjectNull) {
                        fmOnCreateGroupCallback0InvokeCallbackArg_0 = fmOnCreateGroup.invoke();
                    }
                }
                break;
            }
            case 1: {
                // fm != null
                boolean fmJavaLangObjectNull = false;

                fmJavaLangObjectNull = (fm) != (null);
                if (fmJavaLangObjectNull) {
                    fm.dismiss();
                }
                break;
            }
            // btnEnterCode follows the same steps as case 3, with getOnEnterCode.
            case 4: {
                // fm.onEnterCode
                kotlin.jvm.functions.Function0<? extends Unit> fmOnEnterCode = null;
                // fm != null
                boolean fmJavaLangObjectNull = false;
                // fmOnEnterCode != null
                boolean fmOnEnterCodeJavaLangObjectNull = false;
                // fmOnEnterCode.invoke()
                Unit fmOnEnterCodeCallback0InvokeCallbackArg_0 = null;

                fmJavaLangObjectNull = (fm) != (null);
                if (fmJavaLangObjectNull) {
                    fmOnEnterCode = fm.getOnEnterCode();

                    fmOnEnterCodeJavaLangObjectNull = (fmOnEnterCode) != (null);
                    if (fmOnEnterCodeJavaLangObjectNull) {
                        fmOnEnterCodeCallback0InvokeCallbackArg_0 = fmOnEnterCode.invoke();
                    }
                }
                break;
            }
        }
    }

    @Override
    public void setFm(@Nullable co.solvaza.printer.features.printshare.bottomSheet.OnboardingPrintShareBottomSheet Fm) {
        this.mFm = Fm;
        synchronized (this) {
            // 0x2 lies inside the 0x7 mask, so the next pass reads isOnboarding from the new
            // fragment and moves the slot 0 registration to its LiveData.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (3 == variableId) {
            // Only id 3 is accepted; any other id stores nothing and returns false.
            setFm((co.solvaza.printer.features.printshare.bottomSheet.OnboardingPrintShareBottomSheet) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 also lies inside 0x7, so a full invalidation both reattaches the clicks and
            // recomputes visibility.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0, the isOnboarding LiveData, is handled; any other slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeFmIsOnboarding((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * Setting 0x1 lets the next pass reread the value and redo visibility; any fieldId other than
     * 0 leaves the flags unchanged and returns false.
     */
    private boolean onChangeFmIsOnboarding(androidx.lifecycle.MutableLiveData<java.lang.Boolean> FmIsOnboarding, int fieldId) {
        // field id 0 means any property changed
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so a setFm or LiveData change arriving mid-pass
        // leaves its bit for the following pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // fm
        co.solvaza.printer.features.printshare.bottomSheet.OnboardingPrintShareBottomSheet fm = mFm;
        // fm.isOnboarding
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> fmIsOnboarding = null;
        // fmIsOnboarding.getValue()
        java.lang.Boolean fmIsOnboardingGetValue = null;
        // androidx.databinding.ViewDataBinding.safeUnbox(fmIsOnboardingGetValue)
        boolean fmIsOnboardingSafeUnboxFmIsOnboardingGetValue = false;
        // androidx.databinding.ViewDataBinding.safeUnbox(!safeUnbox(fmIsOnboardingGetValue))
        boolean fmIsOnboardingSafeUnboxNotFmIsOnboardingGetValue = false;

        // Any of the three bits triggers a fresh read; with fm null, fmIsOnboarding stays null and
        // that null is what gets registered.
        if ((dirtyFlags & 0x7L) != 0) {

                if (fm != null) {
                    // read fm.isOnboarding
                    fmIsOnboarding = fm.isOnboarding();
                }
                // This runs on every pass through the block, so slot 0 always follows the LiveData
                // returned by the current fm.
                updateLiveDataRegistration(0, fmIsOnboarding);

                // A missing LiveData or a null value unboxes to false. Example: a value of null or
                // false gives false here and true for its negation, so btnCreateGroup and
                // btnEnterCode get true and btnGotIt false; a value of true gives the reverse.
                if (fmIsOnboarding != null) {
                    // read fm.isOnboarding.getValue()
                    fmIsOnboardingGetValue = fmIsOnboarding.getValue();
                }

                // read androidx.databinding.ViewDataBinding.safeUnbox(fm.isOnboarding.getValue())
                fmIsOnboardingSafeUnboxFmIsOnboardingGetValue = androidx.databinding.ViewDataBinding.safeUnbox(fmIsOnboardingGetValue);
                // read androidx.databinding.ViewDataBinding.safeUnbox(!safeUnbox(fm.isOnboarding.getValue()))
                fmIsOnboardingSafeUnboxNotFmIsOnboardingGetValue = androidx.databinding.ViewDataBinding.safeUnbox(java.lang.Boolean.valueOf(!fmIsOnboardingSafeUnboxFmIsOnboardingGetValue));
        }

        // Only 0x4 attaches the click callbacks, so setFm or a LiveData change alone leaves them
        // as they were.
        if ((dirtyFlags & 0x4L) != 0) {
            co.solvaza.printer.utils.ViewExtensionKt.onSafeClick(this.btnCreateGroup, mCallback39);
            co.solvaza.printer.utils.ViewExtensionKt.onSafeClick(this.btnEnterCode, mCallback40);
            co.solvaza.printer.utils.ViewExtensionKt.onSafeClick(this.btnGotIt, mCallback38);
            co.solvaza.printer.utils.ViewExtensionKt.onSafeClick(this.imgDismiss, mCallback37);
        }
        // btnGotIt takes the unboxed value while btnCreateGroup and btnEnterCode take its
        // negation, so the two groups always get opposite flags from visibleOrGone.
        if ((dirtyFlags & 0x7L) != 0) {
            co.solvaza.printer.base_lib.extension.ViewKt.visibleOrGone(this.btnCreateGroup, fmIsOnboardingSafeUnboxNotFmIsOnboardingGetValue);
            co.solvaza.printer.base_lib.extension.ViewKt.visibleOrGone(this.btnEnterCode, fmIsOnboardingSafeUnboxNotFmIsOnboardingGetValue);
            co.solvaza.printer.base_lib.extension.ViewKt.visibleOrGone(this.btnGotIt, fmIsOnboardingSafeUnboxFmIsOnboardingGetValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): fm.isOnboarding
        flag 1 (0x2L): fm
        flag 2 (0x4L): all
    flag mapping end*/
}
