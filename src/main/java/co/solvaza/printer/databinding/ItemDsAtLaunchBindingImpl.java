/*
 * Concrete binding for item_ds_at_launch. It maps the inflated tree into nine slots, passes eight
 * of them to the parent constructor and keeps the root ConstraintLayout in its own field. There
 * are no variables, so the dirty flag is set by invalidateAll and only cleared by executeBindings,
 * and no view is written to.
 */
package co.solvaza.printer.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import co.solvaza.printer.R;

import com.airbnb.lottie.LottieAnimationView;

public class ItemDsAtLaunchBindingImpl extends ItemDsAtLaunchBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Each id gets the slot index that the private constructor reads. Slot 0 is the root, which
    // needs no id.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.cardView, 1);
    sViewsWithIds.put(R.id.guide_line, 2);
    sViewsWithIds.put(R.id.background_selected, 3);
    sViewsWithIds.put(R.id.background_unselected, 4);
    sViewsWithIds.put(R.id.tvName, 5);
    sViewsWithIds.put(R.id.tvDescr, 6);
    sViewsWithIds.put(R.id.tvPrice, 7);
    sViewsWithIds.put(R.id.tag_promote, 8);
  }

  // views
  @NonNull
  private final ConstraintLayout mboundView0;

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // No variable fields exist here, so any variableId returns true and nothing is stored.
    return true;
  }

  public ItemDsAtLaunchBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Nine slots: the root plus the eight views listed above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }

  private ItemDsAtLaunchBindingImpl(DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    // Slots are reordered to match the parent's parameter list. For example, backgroundSelected is
    // slot 3 and backgroundUnselected is slot 4, yet they come first. Swapping two indexes would
    // give the wrong views, or a ClassCastException where the types differ.
    super(bindingComponent, root, 0
        , (View) bindings[3]
        , (View) bindings[4]
        , (CardView) bindings[1]
        , (Guideline) bindings[2]
        , (LottieAnimationView) bindings[8]
        , (AppCompatTextView) bindings[6]
        , (AppCompatTextView) bindings[5]
        , (AppCompatTextView) bindings[7]
    );
    // The root ConstraintLayout is held here because the parent class has no field for it.
    mboundView0 = (ConstraintLayout)bindings[0];
    mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // The single flag 0x1 marks a pending rebind. hasPendingBindings returns true until
      // executeBindings sets it back to 0.
      mDirtyFlags = 0x1L;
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
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }

  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
