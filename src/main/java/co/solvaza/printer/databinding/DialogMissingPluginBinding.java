/*
 * Declares typed fields for the title, content and continue text views of the
 * dialog_missing_plugin layout, along with its inflate and bind entry points. Every inflate
 * overload ends in ViewDataBinding.inflateInternal with R.layout.dialog_missing_plugin. Every bind
 * overload casts the result of ViewDataBinding's bind for that layout id. Overloads without a
 * component use DataBindingUtil's default component. DialogMissingPluginBindingImpl is the
 * concrete subclass that fills the fields.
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

public abstract class DialogMissingPluginBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView content;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final AppCompatTextView tvContinue;

  /**
   * The parameter order is content, title, tvContinue, and each field is set exactly once here.
   */
  public DialogMissingPluginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView content, AppCompatTextView title, AppCompatTextView tvContinue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.content = content;
    this.title = title;
    this.tvContinue = tvContinue;
  }

  @NonNull
  public static DialogMissingPluginBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the two-argument overload, so there is no parent and nothing is attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogMissingPluginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component on to the deprecated four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogMissingPluginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogMissingPluginBinding>inflateInternal(inflater, R.layout.dialog_missing_plugin, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static DialogMissingPluginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogMissingPluginBinding>inflateInternal(inflater, R.layout.dialog_missing_plugin, null, false, component);
  }

  public static DialogMissingPluginBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogMissingPluginBinding bind(@NonNull View view, @Nullable Object component) {
    // view should be the root of a dialog_missing_plugin tree, since the binding found for it is
    // cast to this type.
    return (DialogMissingPluginBinding)bind(component, view, R.layout.dialog_missing_plugin);
  }
}
