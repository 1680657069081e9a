/*
 * Gives typed access to store_fragment's product list and its subscription-terms container. The
 * inflate overloads create a view tree from R.layout.store_fragment, and bind adopts an existing
 * one. Overloads without a component forward DataBindingUtil.getDefaultComponent(). Every path
 * reaches a ViewDataBinding static that resolves the binding by layout id, which yields
 * StoreFragmentBindingImpl. Both views are final and set once in the constructor.
 */
package co.solvaza.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import co.solvaza.library.R;

/**
 * Holds the product list and the container of the subscription terms of store_fragment.
 */
public abstract class StoreFragmentBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final FrameLayout subscriptionTermsView;

  /**
   * The field count is the number of observable fields to track; StoreFragmentBindingImpl passes
   * 0.
   */
  public StoreFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView listView, FrameLayout subscriptionTermsView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.listView = listView;
    this.subscriptionTermsView = subscriptionTermsView;
  }

  @NonNull
  public static StoreFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static StoreFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the view to root, while false only borrows root's layout parameters.
    return ViewDataBinding.<StoreFragmentBinding>inflateInternal(inflater, R.layout.store_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static StoreFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static StoreFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent gives the layout's root no parent layout parameters and no attachment.
    return ViewDataBinding.<StoreFragmentBinding>inflateInternal(inflater, R.layout.store_fragment, null, false, component);
  }

  public static StoreFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static StoreFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is valid only for a store_fragment root. A root tagged for another layout makes the
    // library mapper throw IllegalArgumentException.
    return (StoreFragmentBinding)bind(component, view, R.layout.store_fragment);
  }
}
