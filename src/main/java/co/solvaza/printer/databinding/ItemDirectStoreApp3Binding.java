/*
 * Provides inflate and bind entry points for item_direct_store_app_3 through a binding that
 * exposes no view fields, only the root reachable from ViewDataBinding. Overloads without a
 * component supply DataBindingUtil's default and forward to those that pass the
 * item_direct_store_app_3 id to ViewDataBinding.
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
 * Binding of item_direct_store_app_3: the adapter finds its views by id.
 */
public abstract class ItemDirectStoreApp3Binding extends ViewDataBinding {
  /**
   * Takes no views, so subclasses pass only the component, root and local field count.
   */
  public ItemDirectStoreApp3Binding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ItemDirectStoreApp3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, the parent only supplies layout params, which suits a list item
    // that the list attaches itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDirectStoreApp3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemDirectStoreApp3Binding>inflateInternal(inflater, R.layout.item_direct_store_app_3, root, attachToRoot, component);
  }

  @NonNull
  public static ItemDirectStoreApp3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDirectStoreApp3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root comes back detached and without container layout params.
    return ViewDataBinding.<ItemDirectStoreApp3Binding>inflateInternal(inflater, R.layout.item_direct_store_app_3, null, false, component);
  }

  public static ItemDirectStoreApp3Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemDirectStoreApp3Binding bind(@NonNull View view, @Nullable Object component) {
    // The cast is valid when the view is a root of item_direct_store_app_3.
    return (ItemDirectStoreApp3Binding)bind(component, view, R.layout.item_direct_store_app_3);
  }
}
