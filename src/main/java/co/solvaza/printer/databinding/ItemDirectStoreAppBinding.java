/*
 * Gives typed access to the item_direct_store_app layout through the androidx data binding
 * library. The inflate overloads create the view tree from the resource, and the bind overloads
 * wrap an existing one. Both return the binding the library builds for that layout id. Forms
 * without a component argument pass DataBindingUtil's default component to the deprecated forms
 * that accept one, so each path ends in inflateInternal or ViewDataBinding.bind.
 */
package co.solvaza.printer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.solvaza.printer.R;

/**
 * Binding of item_direct_store_app: the adapter reads its views through the item view.
 */
public abstract class ItemDirectStoreAppBinding extends ViewDataBinding {
  /**
   * Forwards the component, the root and the count of watched observable fields to ViewDataBinding
   * unchanged.
   */
  public ItemDirectStoreAppBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ItemDirectStoreAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Reads the default component per call, so a component set later through DataBindingUtil
    // applies to later inflations.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDirectStoreAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, a non-null root only lends layout parameters; when true, the
    // tree is added to it.
    return ViewDataBinding.<ItemDirectStoreAppBinding>inflateInternal(inflater, R.layout.item_direct_store_app, root, attachToRoot, component);
  }

  @NonNull
  public static ItemDirectStoreAppBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDirectStoreAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false leave the tree detached and without layout parameters from a parent.
    return ViewDataBinding.<ItemDirectStoreAppBinding>inflateInternal(inflater, R.layout.item_direct_store_app, null, false, component);
  }

  public static ItemDirectStoreAppBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemDirectStoreAppBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view was inflated from item_direct_store_app, since the lookup
    // goes by that layout id.
    return (ItemDirectStoreAppBinding)bind(component, view, R.layout.item_direct_store_app);
  }
}
