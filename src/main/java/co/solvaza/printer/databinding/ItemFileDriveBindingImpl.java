/*
 * Concrete binding for item_file_drive that turns the isLoadingView Boolean into view visibility.
 * mapBindings collects six views. Slots 3 to 5 are found by id, while the root frame, container
 * and progressView (slots 0 to 2) are found through their layout tags, and those tags are cleared
 * afterwards. setIsLoadingView stores the value, sets bit 0x1 and requests a rebind, and
 * invalidateAll sets bit 0x2. executeBindings takes and clears the flags under lock and, if either
 * bit is set, shows the progress bar or the item content.
 */
package co.solvaza.printer.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import co.solvaza.printer.R;

public class ItemFileDriveBindingImpl extends ItemFileDriveBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only views without a binding tag are listed here; slots 1 and 2 are filled from the tags
        // of container and progressView.
        sViewsWithIds.put(R.id.icon, 3);
        sViewsWithIds.put(R.id.tvName, 4);
        sViewsWithIds.put(R.id.tvCreatedDate, 5);
    }
    @NonNull
    private final FrameLayout mboundView0;

    public ItemFileDriveBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The six slots run from the root (slot 0) up to tvCreatedDate (slot 5), so the array size
        // must match the highest slot plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemFileDriveBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[1]
            , (ImageView) bindings[3]
            , (ProgressBar) bindings[2]
            , (AppCompatTextView) bindings[5]
            , (AppCompatTextView) bindings[4]
            );
        this.container.setTag(null);
        // The root FrameLayout is kept privately because the abstract class exposes no field for
        // it.
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.progressView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 stands for "rebind everything"; executeBindings tests the mask 0x3, so this
                // bit alone is enough to reapply visibility.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only isLoadingView is known, so any other id leaves variableSet false.
        boolean variableSet = true;
        // 3 is the generated id of the isLoadingView variable
        if (3 == variableId) {
            setIsLoadingView((Boolean) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setIsLoadingView(@Nullable Boolean IsLoadingView) {
        this.mIsLoadingView = IsLoadingView;
        synchronized(this) {
            // Bit 0x1 marks just this variable dirty; the OR keeps a pending 0x2 from
            // invalidateAll.
            mDirtyFlags |= 0x1L;
        }
        // Tells property observers of this binding that the variable changed, before the views
        // themselves are rebound.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        // The flags are copied and reset together under the lock, so a setter that runs during
        // this pass sets new bits for the next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Boolean isLoadingView = mIsLoadingView;
        int isLoadingViewContainerAndroidVisibil = 0;
        int isLoadingViewProgressViewAndroidVisi = 0;

        if ((dirtyFlags & 0x3L) != 0) {
                // read isLoadingView
                boolean isLoadingViewJavaLangBoolean = ViewDataBinding.safeUnbox(isLoadingView);
                if ((dirtyFlags & 0x3L) != 0) {
                    if (isLoadingViewJavaLangBoolean) {
                            dirtyFlags |= 0x8L;
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x4L;
                            dirtyFlags |= 0x10L;
                    }
                }

                // read isLoadingView ? View.GONE : View.VISIBLE
                isLoadingViewContainerAndroidVisibil = ((isLoadingViewJavaLangBoolean) ? (View.GONE) : (View.VISIBLE));
                // read isLoadingView ? View.VISIBLE : View.GONE
                isLoadingViewProgressViewAndroidVisi = ((isLoadingViewJavaLangBoolean) ? (View.VISIBLE) : (View.GONE));
        }
        // Views are only touched when 0x1 or 0x2 was set; otherwise both locals keep 0 and are
        // never applied.
        if ((dirtyFlags & 0x3L) != 0) {
            this.container.setVisibility(isLoadingViewContainerAndroidVisibil);
            this.progressView.setVisibility(isLoadingViewProgressViewAndroidVisi);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
