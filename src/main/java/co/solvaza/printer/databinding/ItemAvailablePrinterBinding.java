/*
 * Describes a card row for a printer: the card container, a disconnected-status icon, add and
 * arrow-down icons, and the printer name. The static inflate and bind methods go through
 * DataBindingUtil and ViewDataBinding, which create the binding for item_available_printer and
 * hand its views to the constructor. The overloads without a component pass DataBindingUtil's
 * default component to the deprecated overloads, which do the actual work.
 * ItemAvailablePrinterBindingImpl fills the fields once, and they stay final.
 */
package co.solvaza.printer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.solvaza.printer.R;

public abstract class ItemAvailablePrinterBinding extends ViewDataBinding {
  @NonNull
  public final CardView container;

  @NonNull
  public final AppCompatImageView icStatusDisconnect;

  @NonNull
  public final AppCompatImageView ivAdd;

  @NonNull
  public final AppCompatImageView ivArrowDown;

  @NonNull
  public final AppCompatTextView tvPrinterName;

  /**
   * In ItemAvailablePrinterBindingImpl, container comes from slot 0, the root of the row, so it
   * stands for the whole card. The other four views come from the slots that have ids.
   */
  public ItemAvailablePrinterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView container, AppCompatImageView icStatusDisconnect, AppCompatImageView ivAdd,
      AppCompatImageView ivArrowDown, AppCompatTextView tvPrinterName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.icStatusDisconnect = icStatusDisconnect;
    this.ivAdd = ivAdd;
    this.ivArrowDown = ivArrowDown;
    this.tvPrinterName = tvPrinterName;
  }

  @NonNull
  public static ItemAvailablePrinterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemAvailablePrinterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root may be null, in which case no layout params come from a parent. The row is added to
    // root only when attachToRoot is true.
    return ViewDataBinding.<ItemAvailablePrinterBinding>inflateInternal(inflater, R.layout.item_available_printer, root, attachToRoot, component);
  }

  @NonNull
  public static ItemAvailablePrinterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemAvailablePrinterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the inflated card has no container layout params and stays detached.
    return ViewDataBinding.<ItemAvailablePrinterBinding>inflateInternal(inflater, R.layout.item_available_printer, null, false, component);
  }

  public static ItemAvailablePrinterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemAvailablePrinterBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view was inflated from item_available_printer.
    return (ItemAvailablePrinterBinding)bind(component, view, R.layout.item_available_printer);
  }
}
