/*
 * Base binding for layout_group_detail_empty. It has a title and a description TextView, and two
 * bindable strings with the same roles. The static inflate and bind overloads return the subclass
 * registered for that layout. The setters are abstract so that the subclass decides how the
 * strings reach the views, while the getters return the stored values, which may be null.
 */
package co.solvaza.printer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.solvaza.printer.R;

public abstract class LayoutGroupDetailEmptyBinding extends ViewDataBinding {
  @NonNull
  public final TextView txtDescription;

  @NonNull
  public final TextView txtTitle;

  /**
   * These fields are written only through the subclass setters; reading them never triggers a
   * rebind.
   */
  @Bindable
  protected String mDescription;

  @Bindable
  protected String mTitle;

  /**
   * The two views come from the subclass's mapped bindings array.
   */
  public LayoutGroupDetailEmptyBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView txtDescription, TextView txtTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.txtDescription = txtDescription;
    this.txtTitle = txtTitle;
  }

  @NonNull
  public static LayoutGroupDetailEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Without a component argument, DataBindingUtil's default component is used.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutGroupDetailEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the new view is added to root.
    return ViewDataBinding.<LayoutGroupDetailEmptyBinding>inflateInternal(inflater, R.layout.layout_group_detail_empty, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutGroupDetailEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutGroupDetailEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and false inflate the view without a parent.
    return ViewDataBinding.<LayoutGroupDetailEmptyBinding>inflateInternal(inflater, R.layout.layout_group_detail_empty, null, false, component);
  }

  public static LayoutGroupDetailEmptyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutGroupDetailEmptyBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from layout_group_detail_empty.
    return (LayoutGroupDetailEmptyBinding)bind(component, view, R.layout.layout_group_detail_empty);
  }

  @Nullable
  public String getDescription() {
    return mDescription;
  }

  public abstract void setDescription(@Nullable String description);

  @Nullable
  public String getTitle() {
    return mTitle;
  }

  public abstract void setTitle(@Nullable String title);
}
