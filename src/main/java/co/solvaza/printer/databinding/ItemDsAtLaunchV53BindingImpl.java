/*
 * Concrete binding for item_ds_at_launch_v53. It copies isTrial and price into two views during a
 * rebind. Setters and invalidateAll set bits in mDirtyFlags under the instance lock and request a
 * rebind. executeBindings takes and clears those bits, then updates only the views whose bits were
 * set. Bit 0x1 is isTrial, 0x2 is price and 0x4 means everything, so one rebind can cover several
 * setter calls.
 */
package co.solvaza.printer.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import co.solvaza.printer.R;
import co.solvaza.printer.base_lib.extension.ViewKt;

public class ItemDsAtLaunchV53BindingImpl extends ItemDsAtLaunchV53Binding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Slots 3 to 7 by id. Slots 1 and 2 are tvTrial and tvPriceA, the views that take bound
    // values. Slot 0 is the root.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.vTop, 3);
    sViewsWithIds.put(R.id.vBottom, 4);
    sViewsWithIds.put(R.id.tvName, 5);
    sViewsWithIds.put(R.id.tvBestOffer, 6);
    sViewsWithIds.put(R.id.imageView, 7);
  }

  // views
  @NonNull
  private final ConstraintLayout mboundView0;

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Starts as true and becomes false only when variableId matches neither variable. The caller
    // can use the result to tell whether this layout knows the id.
    boolean variableSet = true;
    // 4 is the isTrial variable id, 6 the price variable id
    if (4 == variableId) {
      setIsTrial((Boolean) variable);
    }
    else if (6 == variableId) {
      setPrice((String) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setIsTrial(@Nullable Boolean isTrial) {
    // The value is stored before the flag is set, so a rebind that sees the bit also reads the new
    // value.
    this.mIsTrial = isTrial;
    synchronized(this) {
      // Ors in rather than assigns, so a pending price change (0x2) or full rebind (0x4) is kept.
      // For example, 0x2 becomes 0x3.
      mDirtyFlags |= 0x1L;
    }
    // Tells property observers of this binding that id 4 changed.
    notifyPropertyChanged(4);
    // Only schedules a rebind. Views change when executeBindings runs.
    super.requestRebind();
  }

  @Override
  public void setPrice(@Nullable String price) {
    this.mPrice = price;
    synchronized(this) {
      // Bit 0x2 is tested by the 0x6 mask in executeBindings, and it does not match the 0x5 mask.
      // Setting only the price therefore leaves tvTrial untouched.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(6);
    super.requestRebind();
  }

  public ItemDsAtLaunchV53BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 8 slots: the root plus seven views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  private ItemDsAtLaunchV53BindingImpl(DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    // Slot order differs from parameter order: imageView is slot 7 but comes first, and tvTrial
    // and tvPriceA are slots 1 and 2 but come fourth and fifth.
    super(bindingComponent, root, 0
        , (AppCompatImageView) bindings[7]
        , (AppCompatTextView) bindings[6]
        , (AppCompatTextView) bindings[5]
        , (AppCompatTextView) bindings[2]
        , (AppCompatTextView) bindings[1]
        , (View) bindings[4]
        , (View) bindings[3]
    );
    mboundView0 = (ConstraintLayout)bindings[0];
    mboundView0.setTag(null);
    // Clears the tags on the two views that take bound values, as with the root.
    this.tvPriceA.setTag(null);
    this.tvTrial.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x4 is the full-rebind bit, and both masks in executeBindings contain it. The first rebind
      // after construction therefore sets the text and the visibility even when neither setter was
      // called.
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
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Reading and clearing the flags under one lock means a setter that runs meanwhile sets a
      // fresh bit for the next rebind instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    Boolean isTrial = mIsTrial;
    String price = mPrice;
    boolean isVisible = false;

    // 0x5 is isTrial plus full rebind. For example, flags 0x1 or 0x4 compute the visibility, but
    // 0x2 alone skips it.
    if ((dirtyFlags & 0x5L) != 0) {
        // safeUnbox turns a null Boolean into false, so tvTrial gets false until isTrial is set to
        // true.
        isVisible = ViewDataBinding.safeUnbox(isTrial);
    }
    if ((dirtyFlags & 0x6L) != 0) {
        // 0x6 is price plus full rebind. A null price is passed through to the text adapter as it
        // is.
        TextViewBindingAdapter.setText(this.tvPriceA, price);
    }
    if ((dirtyFlags & 0x5L) != 0) {
        // Runs under the same 0x5 test as the unboxing above, so isVisible is computed whenever it
        // is used here.
        ViewKt.setVisible(this.tvTrial, isVisible);
    }
  }

  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): isTrial
      flag 1 (0x2L): price
    flag mapping end*/
}
