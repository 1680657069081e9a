/*
 * Abstract base for the pre-loading screen binding. It declares no view fields, so callers reach
 * the layout only through the inherited root. Its inflate and bind factories are fixed to
 * R.layout.activity_pre_loading: those without a component pass
 * DataBindingUtil.getDefaultComponent() to the deprecated overloads, which call ViewDataBinding to
 * build the binding for that layout.
 */
package co.solvaza.printer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.solvaza.printer.R;

/**
 * Binding of activity_pre_loading: no view of it is read by id.
 */
public abstract class ActivityPreLoadingBinding extends ViewDataBinding {
  /**
   * Only forwards to ViewDataBinding, since there are no views to store.
   */
  public ActivityPreLoadingBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ActivityPreLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Keeps root and attachToRoot as given and adds the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPreLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id chooses the binding that is built; the type argument only sets the return
    // type.
    return ViewDataBinding.<ActivityPreLoadingBinding>inflateInternal(inflater, R.layout.activity_pre_loading, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPreLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPreLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, nothing is attached and the root's layout params are not resolved.
    return ViewDataBinding.<ActivityPreLoadingBinding>inflateInternal(inflater, R.layout.activity_pre_loading, null, false, component);
  }

  public static ActivityPreLoadingBinding bind(@NonNull View view) {
    // The view must be the root of an inflated activity_pre_loading.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPreLoadingBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the binding registered for this layout id is of this type.
    return (ActivityPreLoadingBinding)bind(component, view, R.layout.activity_pre_loading);
  }
}
