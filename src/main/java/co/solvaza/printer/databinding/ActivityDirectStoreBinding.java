/*
 * Gives typed access to the close icon, the card slider and the included subscription terms block
 * of activity_direct_store. The inflate overloads either inflate R.layout.activity_direct_store
 * through ViewDataBinding.inflateInternal or add DataBindingUtil.getDefaultComponent() and
 * delegate. The bind methods wrap a root that is already inflated. A subclass locates the three
 * views and passes them to the constructor, and the final fields keep them for the life of the
 * binding.
 */
package co.solvaza.printer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.solvaza.printer.R;

import com.github.islamkhsh.CardSliderViewPager;

/**
 * Holds the close button, the header slider and the subscription terms of activity_direct_store.
 */
public abstract class ActivityDirectStoreBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView ivClose;

  /**
   * A CardSliderViewPager from com.github.islamkhsh, typed as that class so its paging methods can
   * be called directly.
   */
  @NonNull
  public final CardSliderViewPager slider;

  /**
   * Binding of the included terms layout, not a view; its own views are reached through it.
   */
  @NonNull
  public final ContentSubscriptionViewBinding subscriptionTermsView;

  /**
   * Stores the views a subclass found; _localFieldCount is passed through to ViewDataBinding.
   */
  public ActivityDirectStoreBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatImageView ivClose, CardSliderViewPager slider, ContentSubscriptionViewBinding subscriptionTermsView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClose = ivClose;
    this.slider = slider;
    this.subscriptionTermsView = subscriptionTermsView;
  }

  /**
   * When attachToRoot is false, root only provides layout parameters and the inflated root is not
   * added to it.
   */
  @NonNull
  public static ActivityDirectStoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDirectStoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityDirectStoreBinding>inflateInternal(inflater, R.layout.activity_direct_store, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityDirectStoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Behaves like the four-argument form with a null parent, so the root stays detached.
   */
  @NonNull
  @Deprecated
  public static ActivityDirectStoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityDirectStoreBinding>inflateInternal(inflater, R.layout.activity_direct_store, null, false, component);
  }

  public static ActivityDirectStoreBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must be the root of an inflated activity_direct_store, since the result is cast to
   * this type.
   */
  @Deprecated
  public static ActivityDirectStoreBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityDirectStoreBinding)bind(component, view, R.layout.activity_direct_store);
  }
}
