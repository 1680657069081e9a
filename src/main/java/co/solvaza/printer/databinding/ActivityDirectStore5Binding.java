/*
 * Offers typed inflate and bind entry points for activity_direct_store_5 and exposes no views of
 * it. The inflate overloads either inflate R.layout.activity_direct_store_5 through
 * ViewDataBinding.inflateInternal or first add DataBindingUtil.getDefaultComponent() and delegate.
 * bind wraps a root that is already inflated and casts the result to this class, so the view must
 * come from that layout.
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
 * Binding of activity_direct_store_5: no view of it is read by id.
 */
public abstract class ActivityDirectStore5Binding extends ViewDataBinding {
  /**
   * Holds no view fields; it only passes the component, the root and the local field count to
   * ViewDataBinding.
   */
  public ActivityDirectStore5Binding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * With attachToRoot false, root lends only layout parameters and the new root is not added to
   * it.
   */
  @NonNull
  public static ActivityDirectStore5Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDirectStore5Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityDirectStore5Binding>inflateInternal(inflater, R.layout.activity_direct_store_5, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityDirectStore5Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Equivalent to the four-argument inflate with no parent and no attaching.
   */
  @NonNull
  @Deprecated
  public static ActivityDirectStore5Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityDirectStore5Binding>inflateInternal(inflater, R.layout.activity_direct_store_5, null, false, component);
  }

  public static ActivityDirectStore5Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Uses the given component instead of the default one; the cast needs a root of
   * activity_direct_store_5.
   */
  @Deprecated
  public static ActivityDirectStore5Binding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityDirectStore5Binding)bind(component, view, R.layout.activity_direct_store_5);
  }
}
