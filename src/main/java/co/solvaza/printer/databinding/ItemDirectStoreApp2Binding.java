/*
 * Describes a store item in the item_direct_store_app_2 layout: a ConstraintLayout container
 * holding name, trial-name, price and trial text views. The static inflate and bind methods
 * resolve that layout through DataBindingUtil and ViewDataBinding and return the typed binding
 * whose final fields the constructor fills. The overloads without a component use
 * DataBindingUtil's default component and forward to the deprecated overloads that take one.
 */
package co.solvaza.printer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.solvaza.printer.R;

public abstract class ItemDirectStoreApp2Binding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout ds2Container;

  @NonNull
  public final AppCompatTextView tvName;

  @NonNull
  public final AppCompatTextView tvNameTrial;

  @NonNull
  public final AppCompatTextView tvPrice;

  @NonNull
  public final AppCompatTextView tvTrial;

  /**
   * The parameters run alphabetically by field name. The subclass relies on this order when it
   * maps array slots, so reordering them would swap views.
   */
  public ItemDirectStoreApp2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout ds2Container, AppCompatTextView tvName, AppCompatTextView tvNameTrial,
      AppCompatTextView tvPrice, AppCompatTextView tvTrial) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ds2Container = ds2Container;
    this.tvName = tvName;
    this.tvNameTrial = tvNameTrial;
    this.tvPrice = tvPrice;
    this.tvTrial = tvTrial;
  }

  @NonNull
  public static ItemDirectStoreApp2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDirectStoreApp2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot false keeps the item detached while still taking layout params from a non-null
    // root.
    return ViewDataBinding.<ItemDirectStoreApp2Binding>inflateInternal(inflater, R.layout.item_direct_store_app_2, root, attachToRoot, component);
  }

  @NonNull
  public static ItemDirectStoreApp2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDirectStoreApp2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the container gets no parent layout params.
    return ViewDataBinding.<ItemDirectStoreApp2Binding>inflateInternal(inflater, R.layout.item_direct_store_app_2, null, false, component);
  }

  public static ItemDirectStoreApp2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemDirectStoreApp2Binding bind(@NonNull View view, @Nullable Object component) {
    // The result is cast on the assumption that the view came from item_direct_store_app_2.
    return (ItemDirectStoreApp2Binding)bind(component, view, R.layout.item_direct_store_app_2);
  }
}
