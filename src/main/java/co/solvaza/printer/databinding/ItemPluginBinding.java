/*
 * Gives typed access to item_plugin through the androidx data binding library, exposing one
 * AppCompatTextView as tvPrinterName. The inflate overloads build the tree from the resource, and
 * the bind overloads wrap an existing one. Both return the instance the library builds for that
 * layout id, whose constructor sets the field. Overloads without a component pass
 * DataBindingUtil's default component to the deprecated ones that take it.
 */
package co.solvaza.printer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.solvaza.printer.R;

/**
 * Holds the vendor name of item_plugin.
 */
public abstract class ItemPluginBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView tvPrinterName;

  /**
   * Forwards the first three arguments to ViewDataBinding and keeps the text view the subclass
   * pulled from the tree.
   */
  public ItemPluginBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatTextView tvPrinterName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvPrinterName = tvPrinterName;
  }

  @NonNull
  public static ItemPluginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is read on every call.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPluginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A non-null root with attachToRoot false only lends layout parameters; with true the tree is
    // added to it.
    return ViewDataBinding.<ItemPluginBinding>inflateInternal(inflater, R.layout.item_plugin, root, attachToRoot, component);
  }

  @NonNull
  public static ItemPluginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPluginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and false leave the tree detached, without parent layout parameters.
    return ViewDataBinding.<ItemPluginBinding>inflateInternal(inflater, R.layout.item_plugin, null, false, component);
  }

  public static ItemPluginBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemPluginBinding bind(@NonNull View view, @Nullable Object component) {
    // Resolved by layout id, so the cast holds only for a view inflated from item_plugin.
    return (ItemPluginBinding)bind(component, view, R.layout.item_plugin);
  }
}
