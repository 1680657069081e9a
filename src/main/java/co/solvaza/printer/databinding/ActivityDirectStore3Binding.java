/*
 * Gives code typed access to the close icon, the next button and the included subscription terms
 * block of activity_direct_store_3, and provides the static ways to obtain such a binding. The
 * inflate overloads either inflate R.layout.activity_direct_store_3 through
 * ViewDataBinding.inflateInternal or first supply DataBindingUtil.getDefaultComponent() and then
 * delegate. The bind methods wrap a view that has already been inflated. Subclasses pass the found
 * views into the constructor, and the final fields keep them for the life of the binding.
 */
package co.solvaza.printer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.solvaza.printer.R;

/**
 * Holds the close and next buttons and the subscription terms of activity_direct_store_3.
 */
public abstract class ActivityDirectStore3Binding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView btnNext;

  @NonNull
  public final AppCompatImageView ivClose;

  /**
   * This is the binding of the included terms layout, not a plain view; reach the views inside it
   * through this object.
   */
  @NonNull
  public final ContentSubscriptionViewBinding subscriptionTermsView;

  /**
   * Stores the views a subclass located. _localFieldCount goes to ViewDataBinding unchanged.
   */
  public ActivityDirectStore3Binding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatTextView btnNext, AppCompatImageView ivClose, ContentSubscriptionViewBinding subscriptionTermsView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnNext = btnNext;
    this.ivClose = ivClose;
    this.subscriptionTermsView = subscriptionTermsView;
  }

  /**
   * When attachToRoot is false, root only supplies layout parameters and the returned binding's
   * root is not added to it.
   */
  @NonNull
  public static ActivityDirectStore3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDirectStore3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityDirectStore3Binding>inflateInternal(inflater, R.layout.activity_direct_store_3, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityDirectStore3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Behaves like the four-argument form with no parent, so the inflated root stays detached.
   */
  @NonNull
  @Deprecated
  public static ActivityDirectStore3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityDirectStore3Binding>inflateInternal(inflater, R.layout.activity_direct_store_3, null, false, component);
  }

  public static ActivityDirectStore3Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must be the root of an inflated activity_direct_store_3, because the result is cast
   * to this type.
   */
  @Deprecated
  public static ActivityDirectStore3Binding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityDirectStore3Binding)bind(component, view, R.layout.activity_direct_store_3);
  }
}
