/*
 * Data-binding entry points for the activity_no_network layout. Each inflate and bind overload
 * ends in ViewDataBinding with R.layout.activity_no_network, and those given no component use
 * DataBindingUtil's default one.
 */
package co.solvaza.printer.base_lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.solvaza.printer.base_lib.R;

/**
 * Binding of activity_no_network: no view of it is read by id.
 */
public abstract class ActivityNoNetworkBinding extends ViewDataBinding {
  /**
   * localFieldCount is how many observable fields the subclass tracks.
   */
  public ActivityNoNetworkBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ActivityNoNetworkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityNoNetworkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityNoNetworkBinding>inflateInternal(inflater, R.layout.activity_no_network, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityNoNetworkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityNoNetworkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflated with no parent and not attached, so the root's XML layout params are dropped.
    return ViewDataBinding.<ActivityNoNetworkBinding>inflateInternal(inflater, R.layout.activity_no_network, null, false, component);
  }

  public static ActivityNoNetworkBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityNoNetworkBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the binding mapper which binding class to build for this already
    // inflated view.
    return (ActivityNoNetworkBinding)bind(component, view, R.layout.activity_no_network);
  }
}
