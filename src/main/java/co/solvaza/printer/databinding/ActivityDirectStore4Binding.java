/*
 * Gives typed access to the limit text and the included subscription terms block of
 * activity_direct_store_4. The inflate overloads either inflate R.layout.activity_direct_store_4
 * with ViewDataBinding.inflateInternal or add DataBindingUtil.getDefaultComponent() and delegate
 * to the form that does. The bind methods wrap an already inflated root view instead. A subclass
 * finds the views and hands them to the constructor, which fixes them in final fields.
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

/**
 * Holds the limit text and the subscription terms of activity_direct_store_4.
 */
public abstract class ActivityDirectStore4Binding extends ViewDataBinding {
  /**
   * Binding object of the included terms layout; its inner views are reached through it rather
   * than from this class.
   */
  @NonNull
  public final ContentSubscriptionViewBinding subscriptionTermsView;

  @NonNull
  public final AppCompatTextView tvLimit;

  /**
   * Stores the located views in the final fields; _localFieldCount is forwarded to
   * ViewDataBinding.
   */
  public ActivityDirectStore4Binding(Object _bindingComponent, View _root, int _localFieldCount, ContentSubscriptionViewBinding subscriptionTermsView, AppCompatTextView tvLimit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.subscriptionTermsView = subscriptionTermsView;
    this.tvLimit = tvLimit;
  }

  /**
   * With attachToRoot false, root is used only for layout parameters and the inflated root is not
   * added to it.
   */
  @NonNull
  public static ActivityDirectStore4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDirectStore4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityDirectStore4Binding>inflateInternal(inflater, R.layout.activity_direct_store_4, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityDirectStore4Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Same as the four-argument inflate with a null parent and no attaching.
   */
  @NonNull
  @Deprecated
  public static ActivityDirectStore4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityDirectStore4Binding>inflateInternal(inflater, R.layout.activity_direct_store_4, null, false, component);
  }

  public static ActivityDirectStore4Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must be the root of an inflated activity_direct_store_4, since the result is cast to
   * this class.
   */
  @Deprecated
  public static ActivityDirectStore4Binding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityDirectStore4Binding)bind(component, view, R.layout.activity_direct_store_4);
  }
}
