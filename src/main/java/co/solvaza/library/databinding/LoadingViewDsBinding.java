/*
 * Gives typed access to loading_view_ds's close button. The inflate overloads build a new view
 * tree from R.layout.loading_view_ds, and bind wraps an existing one. Overloads without a
 * component forward DataBindingUtil.getDefaultComponent() to those that take one. All of them end
 * in ViewDataBinding statics that resolve the binding by layout id, which yields
 * LoadingViewDsBindingImpl.
 */
package co.solvaza.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.solvaza.library.R;

/**
 * Holds the close button of loading_view_ds.
 */
public abstract class LoadingViewDsBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView btnClose;

  /**
   * The field count sets how many observable fields are tracked; LoadingViewDsBindingImpl passes
   * 0.
   */
  public LoadingViewDsBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatImageView btnClose) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnClose = btnClose;
  }

  @NonNull
  public static LoadingViewDsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LoadingViewDsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the new view to root; false uses root only for layout parameters.
    return ViewDataBinding.<LoadingViewDsBinding>inflateInternal(inflater, R.layout.loading_view_ds, root, attachToRoot, component);
  }

  @NonNull
  public static LoadingViewDsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LoadingViewDsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent leaves the layout's root without parent layout parameters and unattached.
    return ViewDataBinding.<LoadingViewDsBinding>inflateInternal(inflater, R.layout.loading_view_ds, null, false, component);
  }

  public static LoadingViewDsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LoadingViewDsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is valid only for a root of loading_view_ds. A root tagged for another layout makes
    // the library mapper throw IllegalArgumentException.
    return (LoadingViewDsBinding)bind(component, view, R.layout.loading_view_ds);
  }
}
