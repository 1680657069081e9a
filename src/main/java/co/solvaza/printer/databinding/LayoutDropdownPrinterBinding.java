/*
 * Gives typed access to the dropdown printer layout: an included current-printer item binding and
 * a RecyclerView of available printers. Every inflate overload ends in inflateInternal with
 * R.layout.layout_dropdown_printer and fills in DataBindingUtil's default component when none is
 * given. bind wraps a view already inflated from that layout. The concrete subclass supplies both
 * fields through the constructor.
 */
package co.solvaza.printer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import co.solvaza.printer.R;

public abstract class LayoutDropdownPrinterBinding extends ViewDataBinding {
  @NonNull
  public final ItemAvailablePrinterBinding layoutCurrentPrinter;

  @NonNull
  public final RecyclerView rvAvailablePrinter;

  public LayoutDropdownPrinterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ItemAvailablePrinterBinding layoutCurrentPrinter, RecyclerView rvAvailablePrinter) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutCurrentPrinter = layoutCurrentPrinter;
    this.rvAvailablePrinter = rvAvailablePrinter;
  }

  @NonNull
  public static LayoutDropdownPrinterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutDropdownPrinterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies LayoutParams and the inflated view is not added
    // to it.
    return ViewDataBinding.<LayoutDropdownPrinterBinding>inflateInternal(inflater, R.layout.layout_dropdown_printer, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutDropdownPrinterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutDropdownPrinterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the result is never attached and gets no LayoutParams from a parent.
    return ViewDataBinding.<LayoutDropdownPrinterBinding>inflateInternal(inflater, R.layout.layout_dropdown_printer, null, false, component);
  }

  public static LayoutDropdownPrinterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutDropdownPrinterBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view was inflated from layout_dropdown_printer, whose binding is of
    // this type.
    return (LayoutDropdownPrinterBinding)bind(component, view, R.layout.layout_dropdown_printer);
  }
}
