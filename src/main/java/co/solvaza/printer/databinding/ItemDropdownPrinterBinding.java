/*
 * Gives typed access to the three views of the printer dropdown row and builds that binding from a
 * LayoutInflater or from a view already inflated from item_dropdown_printer. Every inflate and
 * bind overload ends in ViewDataBinding's inflateInternal or bind for that layout id. Overloads
 * without a component pass DataBindingUtil's default component, and the concrete subclass supplies
 * the view fields through the constructor.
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

import co.solvaza.printer.R;

public abstract class ItemDropdownPrinterBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final AppCompatImageView ivStatus;

  @NonNull
  public final AppCompatTextView tvPrinterName;

  /**
   * Subclasses pass views already located in the inflated tree. _localFieldCount is the number of
   * observed fields given to ViewDataBinding, and ItemDropdownPrinterBindingImpl passes 0.
   */
  public ItemDropdownPrinterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout container, AppCompatImageView ivStatus, AppCompatTextView tvPrinterName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.ivStatus = ivStatus;
    this.tvPrinterName = tvPrinterName;
  }

  @NonNull
  public static ItemDropdownPrinterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemDropdownPrinterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // Inflates item_dropdown_printer under root and returns the binding that data binding creates
    // for it. attachToRoot has its usual LayoutInflater meaning.
    return ViewDataBinding.<ItemDropdownPrinterBinding>inflateInternal(inflater, R.layout.item_dropdown_printer, root, attachToRoot, component);
  }

  @NonNull
  public static ItemDropdownPrinterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemDropdownPrinterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Works like the four-argument form with no parent and no attaching, so the root gets no
    // layout params from a container.
    return ViewDataBinding.<ItemDropdownPrinterBinding>inflateInternal(inflater, R.layout.item_dropdown_printer, null, false, component);
  }

  public static ItemDropdownPrinterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemDropdownPrinterBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Expects a view inflated from item_dropdown_printer and casts ViewDataBinding's untyped
    // result to this type.
    return (ItemDropdownPrinterBinding)bind(component, view, R.layout.item_dropdown_printer);
  }
}
