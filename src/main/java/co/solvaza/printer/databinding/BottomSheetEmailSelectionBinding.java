/*
 * Gives typed access to the email selection bottom sheet's single list view, which the subclass
 * reads from the mapped view tree. Every inflate overload ends in inflateInternal with
 * R.layout.bottom_sheet_email_selection, and both bind overloads use the base bind with that same
 * layout id. Overloads without a component fill in DataBindingUtil's default component.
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

/**
 * Holds the list of bottom_sheet_email_selection.
 */
public abstract class BottomSheetEmailSelectionBinding extends ViewDataBinding {
  /**
   * Set once by the subclass from the slot the id table gives R.id.recyclerview.
   */
  @NonNull
  public final RecyclerView recyclerview;

  /**
   * Passes the component, the root and the count of observed fields to ViewDataBinding, then keeps
   * the list the subclass found.
   */
  public BottomSheetEmailSelectionBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView recyclerview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerview = recyclerview;
  }

  @NonNull
  public static BottomSheetEmailSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BottomSheetEmailSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<BottomSheetEmailSelectionBinding>inflateInternal(inflater, R.layout.bottom_sheet_email_selection, root, attachToRoot, component);
  }

  @NonNull
  public static BottomSheetEmailSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BottomSheetEmailSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and false, the root is returned unattached, and the caller adds it where
    // it is needed.
    return ViewDataBinding.<BottomSheetEmailSelectionBinding>inflateInternal(inflater, R.layout.bottom_sheet_email_selection, null, false, component);
  }

  public static BottomSheetEmailSelectionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BottomSheetEmailSelectionBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the base bind result for bottom_sheet_email_selection to this type.
    return (BottomSheetEmailSelectionBinding)bind(component, view, R.layout.bottom_sheet_email_selection);
  }
}
