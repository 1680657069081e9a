/*
 * Typed access to the item_printer layout: a container, an add icon and two text views for a
 * printer name and an IP address are held as final fields. Static factories either inflate the
 * layout or wrap a view already inflated from it. The plain overloads pass DataBindingUtil's
 * default component to the deprecated ones, and only those name the layout resource.
 */
package co.solvaza.printer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ItemPrinterBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final AppCompatImageView ivAdd;

  @NonNull
  public final AppCompatTextView tvIpAddress;

  @NonNull
  public final AppCompatTextView tvPrinterName;

  /**
   * Stores views a subclass has already found and cast; every one of them belongs to the hierarchy
   * under _root.
   */
  public ItemPrinterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout container, AppCompatImageView ivAdd, AppCompatTextView tvIpAddress,
      AppCompatTextView tvPrinterName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.ivAdd = ivAdd;
    this.tvIpAddress = tvIpAddress;
    this.tvPrinterName = tvPrinterName;
  }

  /**
   * Wraps a view that is already inflated, so it should come from item_printer for the returned
   * binding to be this type.
   */
  public static ItemPrinterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemPrinterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemPrinterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemPrinterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false the parent only provides layout parameters; true adds the inflated
    // view to root straight away.
    return ViewDataBinding.<ItemPrinterBinding>inflateInternal(inflater, co.solvaza.printer.R.layout.item_printer, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemPrinterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the caller has to attach the returned root view itself.
    return ViewDataBinding.<ItemPrinterBinding>inflateInternal(inflater, co.solvaza.printer.R.layout.item_printer, null, false, component);
  }

  @Deprecated
  public static ItemPrinterBinding bind(@NonNull View view, @Nullable Object component) {
    // The library chooses the binding class from the item_printer id passed here, which is what
    // makes the cast hold.
    return (ItemPrinterBinding)bind(component, view, co.solvaza.printer.R.layout.item_printer);
  }
}
