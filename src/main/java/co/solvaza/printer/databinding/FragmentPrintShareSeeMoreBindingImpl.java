/*
 * Connects the print-share see-more layout to a PrintShareSeeMoreFragment. The constructor maps
 * the views, creates two click callbacks and marks the binding dirty. executeBindings then
 * attaches the listeners and sets the buttons' visibility from the fragment's isHostGroup
 * LiveData. Bits in mDirtyFlags record what changed: 0x1 for a LiveData change through
 * onFieldChange, 0x2 for setFragment and 0x4 for invalidateAll. Button clicks return through
 * _internalCallbackOnClick, which looks up mFragment at that moment.
 */
package co.solvaza.printer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import co.solvaza.printer.R;

import unnamed.CallbackListener;

@SuppressWarnings("unchecked")
public class FragmentPrintShareSeeMoreBindingImpl extends FragmentPrintShareSeeMoreBinding implements CallbackListener.CallbackHandler {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // rvGroup has no binding tag, so it is mapped by id into slot 3.
        sViewsWithIds.put(R.id.rvGroup, 3);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback19;
    @Nullable
    private final android.view.View.OnClickListener mCallback20;

    public FragmentPrintShareSeeMoreBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Slot 0 is the root and slots 1 and 2 are the tagged buttons; the array size of 4 covers
        // them all.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentPrintShareSeeMoreBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Exactly one observable field is declared: slot 0, the isHostGroup LiveData.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[1]
            , (android.widget.Button) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            );
        // The binding tags are cleared once the tagged views have been captured.
        this.btnCreateGroup.setTag(null);
        this.btnEnterCode.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback19 = new CallbackListener(this, 1);
        // Source id 1 is the create-group button and id 2 is the enter-code button, matching the
        // cases in _internalCallbackOnClick.
        mCallback20 = new CallbackListener(this, 2);
        // This replaces the all-ones initial flag value with 0x4.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 alone passes both the 0x7 test and the 0x4 test in executeBindings, so it
                // triggers a full bind.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Bits stay set until executeBindings clears them.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 4 is handled; any other id returns false.
        if (4 == variableId) {
            setFragment((co.solvaza.printer.features.printshare.seemore.PrintShareSeeMoreFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFragment(@Nullable co.solvaza.printer.features.printshare.seemore.PrintShareSeeMoreFragment Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            // Bit 0x2 falls inside the 0x7 test, so visibility is recomputed. It misses the 0x4
            // test, so the existing listeners stay, and they read mFragment at click time.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 matches the updateLiveDataRegistration(0, ...) call in executeBindings.
                return onChangeFragmentIsHostGroup((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFragmentIsHostGroup(androidx.lifecycle.MutableLiveData<java.lang.Boolean> FragmentIsHostGroup, int fieldId) {
        // Only fieldId 0 marks the binding dirty; other ids return false and cause no rebind.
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
            // Flags are copied and cleared atomically, so updates during this bind produce a later
            // bind and are not dropped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> fragmentIsHostGroup = null;
        boolean fragmentIsHostGroupGetValueFalseBoolean = false;
        boolean fragmentIsHostGroupGetValueBoolean = false;
        co.solvaza.printer.features.printshare.seemore.PrintShareSeeMoreFragment fragment = mFragment;
        java.lang.Boolean fragmentIsHostGroupGetValue = null;

        if ((dirtyFlags & 0x7L) != 0) {



                if (fragment != null) {
                    // read fragment.isHostGroup()
                    fragmentIsHostGroup = fragment.isHostGroup();
                }
                // Passing null here also drops the observation of an earlier fragment's LiveData.
                updateLiveDataRegistration(0, fragmentIsHostGroup);


                // If the LiveData or its value is null, safeUnbox yields false, which shows the
                // create-group button and hides the enter-code flag. A value of true gives the
                // opposite.
                if (fragmentIsHostGroup != null) {
                    // read fragment.isHostGroup().getValue()
                    fragmentIsHostGroupGetValue = fragmentIsHostGroup.getValue();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(fragment.isHostGroup().getValue())
                fragmentIsHostGroupGetValueBoolean = androidx.databinding.ViewDataBinding.safeUnbox(fragmentIsHostGroupGetValue);
            // read !androidx.databinding.ViewDataBinding.safeUnbox(fragment.isHostGroup().getValue())
            fragmentIsHostGroupGetValueFalseBoolean = androidx.databinding.ViewDataBinding.safeUnbox(!fragmentIsHostGroupGetValueBoolean);
        }
        // Listeners are attached only on a full invalidation and not on the 0x1 or 0x2 updates.
        if ((dirtyFlags & 0x4L) != 0) {

            co.solvaza.printer.utils.ViewExtensionKt.onSafeClick(this.btnCreateGroup, mCallback19);
            co.solvaza.printer.utils.ViewExtensionKt.onSafeClick(this.btnEnterCode, mCallback20);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Create-group gets the negation of isHostGroup and enter-code gets the value itself.
            co.solvaza.printer.base_lib.extension.ViewKt.setVisible(this.btnCreateGroup, fragmentIsHostGroupGetValueFalseBoolean);
            co.solvaza.printer.base_lib.extension.ViewKt.setVisible(this.btnEnterCode, fragmentIsHostGroupGetValueBoolean);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // fragment
                co.solvaza.printer.features.printshare.seemore.PrintShareSeeMoreFragment fragment = mFragment;
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;



                // A click made while no fragment is bound is ignored.
                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {



                    fragment.showCreateGroupBottomSheet();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // fragment
                co.solvaza.printer.features.printshare.seemore.PrintShareSeeMoreFragment fragment = mFragment;
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;



                // The enter-code click is likewise ignored when mFragment is null.
                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {




                    fragment.showEnterCodeBottomSheet();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): fragment.isHostGroup()
        flag 1 (0x2L): fragment
        flag 2 (0x4L): null
    flag mapping end*/
}
