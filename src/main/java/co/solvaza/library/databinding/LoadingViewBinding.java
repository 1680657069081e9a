/*
 * Gives typed access to loading_view's title text view. The inflate overloads build a fresh view
 * tree from R.layout.loading_view, and bind wraps a tree that was already inflated. Overloads
 * without a component pass DataBindingUtil.getDefaultComponent() to the ones that take one. Every
 * path ends in a ViewDataBinding static that resolves the binding by layout id, which yields
 * LoadingViewBindingImpl.
 */
package co.solvaza.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.solvaza.library.R;

/**
 * Holds the title of loading_view.
 */
public abstract class LoadingViewBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView loadingTitleTextView;

  /**
   * The field count is how many observable fields the binding tracks; LoadingViewBindingImpl
   * passes 0.
   */
  public LoadingViewBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatTextView loadingTitleTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loadingTitleTextView = loadingTitleTextView;
  }

  @NonNull
  public static LoadingViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LoadingViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters; with true, the new view is
    // also added to root.
    return ViewDataBinding.<LoadingViewBinding>inflateInternal(inflater, R.layout.loading_view, root, attachToRoot, component);
  }

  @NonNull
  public static LoadingViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LoadingViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent, the layout's root receives no parent layout parameters and is attached
    // nowhere.
    return ViewDataBinding.<LoadingViewBinding>inflateInternal(inflater, R.layout.loading_view, null, false, component);
  }

  public static LoadingViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LoadingViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of loading_view. The library mapper throws
    // IllegalArgumentException when the root's tag names another layout.
    return (LoadingViewBinding)bind(component, view, R.layout.loading_view);
  }
}
