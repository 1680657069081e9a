/*
 * Gives typed access to the item_email_selection layout: a ConstraintLayout container and an
 * AppCompatTextView tvName, assigned once in the constructor and never changed. New views are
 * created only through the inflate overloads, and every one of them reaches inflateInternal with
 * R.layout.item_email_selection. The two bind overloads attach a binding to views that already
 * exist. When no component is given, the default from DataBindingUtil is used, so the one- and
 * three-argument forms behave like their deprecated counterparts.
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

public abstract class ItemEmailSelectionBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final AppCompatTextView tvName;

  /**
   * The subclass passes in the views it found; this constructor only stores them and forwards the
   * field count.
   */
  public ItemEmailSelectionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout container, AppCompatTextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.tvName = tvName;
  }

  @NonNull
  public static ItemEmailSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root, because this delegates with a null parent and attachToParent false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemEmailSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemEmailSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // Setting attachToParent to true adds the new root to parent; a null parent requires
    // attachToParent false.
    return ViewDataBinding.<ItemEmailSelectionBinding>inflateInternal(inflater, R.layout.item_email_selection, parent, attachToParent, component);
  }

  @NonNull
  @Deprecated
  public static ItemEmailSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemEmailSelectionBinding>inflateInternal(inflater, R.layout.item_email_selection, null, false, component);
  }

  public static ItemEmailSelectionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemEmailSelectionBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from item_email_selection, because the cast assumes the library returns a
    // binding for that layout id.
    return (ItemEmailSelectionBinding)bind(component, view, R.layout.item_email_selection);
  }
}
