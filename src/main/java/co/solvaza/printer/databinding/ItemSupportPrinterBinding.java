/*
 * Wraps item_support_printer for code that needs its one text view. The static inflate overloads
 * create the layout through ViewDataBinding.inflateInternal, and the bind overloads wrap a view
 * that was already inflated. The overloads without a component argument supply
 * DataBindingUtil.getDefaultComponent and delegate to the deprecated ones that take it.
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
 * Holds the printer name of item_support_printer.
 */
public abstract class ItemSupportPrinterBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView tvSupportPrinterName;

  public ItemSupportPrinterBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatTextView tvSupportPrinterName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvSupportPrinterName = tvSupportPrinterName;
  }

  @NonNull
  public static ItemSupportPrinterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot is passed through unchanged: true adds the inflated view to root, while false
    // only uses root to resolve layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSupportPrinterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemSupportPrinterBinding>inflateInternal(inflater, R.layout.item_support_printer, root, attachToRoot, component);
  }

  @NonNull
  public static ItemSupportPrinterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSupportPrinterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemSupportPrinterBinding>inflateInternal(inflater, R.layout.item_support_printer, null, false, component);
  }

  public static ItemSupportPrinterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSupportPrinterBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view was inflated from item_support_printer, and the returned binding is
    // the one the library creates for that layout id.
    return (ItemSupportPrinterBinding)bind(component, view, R.layout.item_support_printer);
  }
}
