/*
 * Connects the print-share see-more layout to a PrintShareSeeMoreFragment2. The constructor maps
 * the inflated views, creates two click callbacks and marks everything dirty; executeBindings
 * later pushes state to the views. Bits in mDirtyFlags record what changed: setFragment sets 0x2,
 * a change in the fragment's isHostGroup LiveData sets 0x1 through onFieldChange, and
 * invalidateAll sets 0x4. Any of the three bits makes executeBindings recompute the two buttons'
 * visibility, but only 0x4 attaches the click listeners. Clicks come back through
 * _internalCallbackOnClick, which reads mFragment at click time and calls one of the fragment's
 * bottom-sheet methods.
 */
package co.solvaza.printer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import co.solvaza.printer.R;

import unnamed.CallbackListener;

@SuppressWarnings("unchecked")
public class FragmentPrintShareSeeMore2BindingImpl extends FragmentPrintShareSeeMore2Binding implements CallbackListener.CallbackHandler {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only rvGroup is found by id, and it lands in slot 3 of the bindings array; the root and
        // the two buttons are found through the layout's binding tags instead.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rvGroup, 3);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback21;
    @Nullable
    private final android.view.View.OnClickListener mCallback22;

    public FragmentPrintShareSeeMore2BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns 4 slots: 0 is the root RelativeLayout, 1 and 2 are the buttons and 3
        // is the RecyclerView, matching the casts in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentPrintShareSeeMore2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable local fields; slot 0 holds the isHostGroup LiveData
        // that executeBindings registers.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[1]
            , (android.widget.Button) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            );
        // Views that were found by binding tag have the tag cleared once they are mapped.
        this.btnCreateGroup.setTag(null);
        this.btnEnterCode.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback21 = new CallbackListener(this, 1);
        // Source ids 1 and 2 are the cases _internalCallbackOnClick switches on: 1 is the
        // create-group button and 2 is the enter-code button.
        mCallback22 = new CallbackListener(this, 2);
        // The field initializer has already set every bit; invalidateAll narrows this to 0x4, so
        // the first bind both attaches listeners and computes visibility.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x4 instead of OR-ing it is enough, because executeBindings tests 0x7
                // for visibility and 0x4 for listeners, so this one bit triggers every binding.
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
        // Id 4 is the only variable accepted here, and it is the same id that setFragment
        // notifies; any other id returns false so the caller knows nothing was applied.
        if (4 == variableId) {
            setFragment((co.solvaza.printer.feature2.printshare.seemore.PrintShareSeeMoreFragment2) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFragment(@Nullable co.solvaza.printer.feature2.printshare.seemore.PrintShareSeeMoreFragment2 Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            // 0x2 re-reads visibility from the new fragment's LiveData but does not re-attach
            // listeners. That is not needed, because the listeners look up mFragment when clicked.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeFragmentIsHostGroup((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFragmentIsHostGroup(androidx.lifecycle.MutableLiveData<java.lang.Boolean> FragmentIsHostGroup, int fieldId) {
        // Returning true lets the base class schedule a rebind, and bit 0x1 makes executeBindings
        // re-read the LiveData value.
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
            // The flags are copied and cleared under the lock, so a change that arrives mid-bind
            // sets fresh bits and gets its own rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> fragmentIsHostGroup = null;
        boolean fragmentIsHostGroupGetValueFalseBoolean = false;
        boolean fragmentIsHostGroupGetValueBoolean = false;
        co.solvaza.printer.feature2.printshare.seemore.PrintShareSeeMoreFragment2 fragment = mFragment;
        java.lang.Boolean fragmentIsHostGroupGetValue = null;

        if ((dirtyFlags & 0x7L) != 0) {



                if (fragment != null) {
                    // read fragment.isHostGroup()
                    fragmentIsHostGroup = fragment.isHostGroup();
                }
                // This runs even when the LiveData is null, so a previous fragment's LiveData
                // stops being observed when the fragment is replaced or cleared.
                updateLiveDataRegistration(0, fragmentIsHostGroup);


                // safeUnbox turns null into false, so a missing fragment, a missing LiveData or an
                // unset value all count as false. Example: true gives btnEnterCode true and
                // btnCreateGroup false; null gives the reverse.
                if (fragmentIsHostGroup != null) {
                    // read fragment.isHostGroup().getValue()
                    fragmentIsHostGroupGetValue = fragmentIsHostGroup.getValue();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(fragment.isHostGroup().getValue())
                fragmentIsHostGroupGetValueBoolean = androidx.databinding.ViewDataBinding.safeUnbox(fragmentIsHostGroupGetValue);
            // read !androidx.databinding.ViewDataBinding.safeUnbox(fragment.isHostGroup().getValue())
            fragmentIsHostGroupGetValueFalseBoolean = androidx.databinding.ViewDataBinding.safeUnbox(!fragmentIsHostGroupGetValueBoolean);
        }
        // This is reached only when 0x4 is set, which is the constructor's first bind; a
        // LiveData-only change (0x1) skips it.
        if ((dirtyFlags & 0x4L) != 0) {

            co.solvaza.printer.utils.ViewExtensionKt.onSafeClick(this.btnCreateGroup, mCallback21);
            co.solvaza.printer.utils.ViewExtensionKt.onSafeClick(this.btnEnterCode, mCallback22);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // The two flags are always opposites, so exactly one of the buttons is given a true
            // flag.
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
                co.solvaza.printer.feature2.printshare.seemore.PrintShareSeeMoreFragment2 fragment = mFragment;
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;



                // With no fragment bound, a click on the create-group button does nothing.
                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {



                    fragment.showCreateGroupBottomSheet();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // fragment
                co.solvaza.printer.feature2.printshare.seemore.PrintShareSeeMoreFragment2 fragment = mFragment;
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;



                // Same guard as source 1: with no fragment bound, a click on the enter-code button
                // does nothing.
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
