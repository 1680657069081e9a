/*
 * Declares typed fields for the plugin list, the description text and the step container of the
 * fragment_add_plugin layout, with its inflate and bind entry points. Every inflate overload ends
 * in ViewDataBinding.inflateInternal with R.layout.fragment_add_plugin. Every bind overload casts
 * the result of ViewDataBinding's bind for that layout id. Overloads without a component use
 * DataBindingUtil's default component. FragmentAddPluginBindingImpl is the concrete subclass that
 * supplies the views.
 */
package co.solvaza.printer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import co.solvaza.printer.R;

public abstract class FragmentAddPluginBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvPlugin;

  @NonNull
  public final AppCompatTextView tvDes;

  @NonNull
  public final LinearLayout viewStep;

  /**
   * The order is rvPlugin, tvDes, viewStep, and the fields are fixed once set.
   */
  public FragmentAddPluginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rvPlugin, AppCompatTextView tvDes, LinearLayout viewStep) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvPlugin = rvPlugin;
    this.tvDes = tvDes;
    this.viewStep = viewStep;
  }

  @NonNull
  public static FragmentAddPluginBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the view is returned detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentAddPluginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component and defers to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAddPluginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentAddPluginBinding>inflateInternal(inflater, R.layout.fragment_add_plugin, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentAddPluginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentAddPluginBinding>inflateInternal(inflater, R.layout.fragment_add_plugin, null, false, component);
  }

  public static FragmentAddPluginBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAddPluginBinding bind(@NonNull View view, @Nullable Object component) {
    // view should be the root of a fragment_add_plugin tree, since the binding found for it is
    // cast to this type.
    return (FragmentAddPluginBinding)bind(component, view, R.layout.fragment_add_plugin);
  }
}
