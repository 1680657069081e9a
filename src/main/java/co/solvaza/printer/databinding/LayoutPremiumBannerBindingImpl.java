/*
 * Turns the isJapan variable into view state. When it is true, tvContent and tvPremium are hidden
 * and tvUnlockAll shows premium_text; otherwise both stay visible and tvUnlockAll shows
 * premium_banner_unclock_all. setVariable and setIsJapan store the value, set dirty flag 0x1 and
 * request a rebind. executeBindings snapshots and clears the flags under the lock, then recomputes
 * and applies all three results when flag 0 or 1 is set.
 */
package co.solvaza.printer.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import co.solvaza.printer.R;

public class LayoutPremiumBannerBindingImpl extends LayoutPremiumBannerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 3 go to tvUnlockAll, tvPremium and tvContent, which the constructor reads
        // back and whose tags it clears.
        sViewsWithIds.put(R.id.layout_btn, 4);
        sViewsWithIds.put(R.id.ic_crown, 5);
        sViewsWithIds.put(R.id.tv_start_plan, 6);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public LayoutPremiumBannerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: the root, three expression views and three views found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private LayoutPremiumBannerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Clears the tags that identified these views during mapping.
        this.tvContent.setTag(null);
        this.tvPremium.setTag(null);
        this.tvUnlockAll.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 1 (0x2L) forces executeBindings to recompute even though isJapan was never
                // set.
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
        // variable id 2 is isJapan
        if (2 == variableId) {
            // The cast throws ClassCastException if a non-Boolean is passed for id 2; null is
            // accepted.
            setIsJapan((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setIsJapan(@Nullable Boolean IsJapan) {
        this.mIsJapan = IsJapan;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // notifyPropertyChanged(2) tells any property-change listeners on this binding that
        // isJapan changed.
        notifyPropertyChanged(2);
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
            // Copying and clearing in one locked step means a setIsJapan that lands during binding
            // sets the flag again and gets its own pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The field is read once, so the whole pass works from a single value.
        java.lang.Boolean isJapan = mIsJapan;
        boolean androidxDatabindingViewDataBindingSafeUnboxIsJapan = false;
        int tvContentVisibilityIsJapanViewGONEViewVISIBLE = 0;
        int tvPremiumVisibilityIsJapanViewGONEViewVISIBLE = 0;
        java.lang.String isJapanTvUnlockAllAndroidStringPremiumTextTvUnlockAllAndroidStringPremiumBannerUnclockAll = null;

        // 0x3L covers isJapan (0x1) and the full-refresh flag (0x2), so either one recomputes all
        // three results.
        if ((dirtyFlags & 0x3L) != 0) {



                // The local stays false when isJapan is null, so an unset value gives the
                // non-Japan state.
                if (isJapan != null) {
                    // read isJapan
                    androidxDatabindingViewDataBindingSafeUnboxIsJapan = androidx.databinding.ViewDataBinding.safeUnbox(isJapan);
                }
            if ((dirtyFlags & 0x3L) != 0) {
                // Example: isJapan true yields View.GONE for tvContent and tvPremium and the
                // premium_text string for tvUnlockAll. False or null yields View.VISIBLE and
                // premium_banner_unclock_all. Both strings are read from tvUnlockAll's Resources
                // at bind time.
                if(androidxDatabindingViewDataBindingSafeUnboxIsJapan) {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x4L;
                        dirtyFlags |= 0x10L;
                }
            }


                // read isJapan ? View.GONE : View.VISIBLE
                tvContentVisibilityIsJapanViewGONEViewVISIBLE = ((androidxDatabindingViewDataBindingSafeUnboxIsJapan) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                // read isJapan ? View.GONE : View.VISIBLE
                tvPremiumVisibilityIsJapanViewGONEViewVISIBLE = ((androidxDatabindingViewDataBindingSafeUnboxIsJapan) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                // read isJapan ? @string/premium_text : @string/premium_banner_unclock_all
                isJapanTvUnlockAllAndroidStringPremiumTextTvUnlockAllAndroidStringPremiumBannerUnclockAll = ((androidxDatabindingViewDataBindingSafeUnboxIsJapan) ? (tvUnlockAll.getResources().getString(R.string.premium_text)) : (tvUnlockAll.getResources().getString(R.string.premium_banner_unclock_all)));
        }
        // The views are touched only when a relevant flag was set, and the three values are
        // applied together.
        if ((dirtyFlags & 0x3L) != 0) {

            this.tvContent.setVisibility(tvContentVisibilityIsJapanViewGONEViewVISIBLE);
            this.tvPremium.setVisibility(tvPremiumVisibilityIsJapanViewGONEViewVISIBLE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvUnlockAll, isJapanTvUnlockAllAndroidStringPremiumTextTvUnlockAllAndroidStringPremiumBannerUnclockAll);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): isJapan
        flag 1 (0x2L): null
    flag mapping end*/
}
