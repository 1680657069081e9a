/*
 * Typed access to the item_store layout: a guideline and four text views for name, trial name,
 * price and trial are held as final fields. Static factories either inflate the layout or wrap a
 * view already inflated from it. The plain overloads add DataBindingUtil's default component and
 * forward to the deprecated ones, which alone name the layout resource.
 */
package co.solvaza.printer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ItemStoreBinding extends ViewDataBinding {
  @NonNull
  public final Guideline guide1;

  @NonNull
  public final AppCompatTextView tvName;

  @NonNull
  public final AppCompatTextView tvNameTrial;

  @NonNull
  public final AppCompatTextView tvPrice;

  @NonNull
  public final AppCompatTextView tvTrial;

  /**
   * Only stores views that a subclass has found and cast; the guideline is held like the text
   * views even though it only positions them.
   */
  public ItemStoreBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Guideline guide1, AppCompatTextView tvName, AppCompatTextView tvNameTrial,
      AppCompatTextView tvPrice, AppCompatTextView tvTrial) {
    super(_bindingComponent, _root, _localFieldCount);
    this.guide1 = guide1;
    this.tvName = tvName;
    this.tvNameTrial = tvNameTrial;
    this.tvPrice = tvPrice;
    this.tvTrial = tvTrial;
  }

  /**
   * Wraps an existing view rather than inflating one, so the view should be an item_store root.
   */
  public static ItemStoreBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemStoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemStoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemStoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only provides layout parameters and the returned view still
    // has no parent.
    return ViewDataBinding.<ItemStoreBinding>inflateInternal(inflater, co.solvaza.printer.R.layout.item_store, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemStoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must place the returned root
    // view itself.
    return ViewDataBinding.<ItemStoreBinding>inflateInternal(inflater, co.solvaza.printer.R.layout.item_store, null, false, component);
  }

  @Deprecated
  public static ItemStoreBinding bind(@NonNull View view, @Nullable Object component) {
    // The library chooses the binding class from the item_store id passed here, which is what
    // makes this cast hold.
    return (ItemStoreBinding)bind(component, view, co.solvaza.printer.R.layout.item_store);
  }
}
