/*
 * Base binding for layout_print_share_host_group_empty: a create-group button, a host image and
 * one bindable no-argument callback for the button. The static inflate and bind overloads return
 * the subclass registered for this layout. The setter is abstract so that the subclass can record
 * the change, and the getter returns the stored callback, which may be null.
 */
package co.solvaza.printer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.solvaza.printer.R;


public abstract class LayoutPrintShareHostGroupEmptyBinding extends ViewDataBinding {
  @NonNull
  public final Button btnCreateGroup;

  @NonNull
  public final ImageView imgGroupHost;

  /**
   * Written through the subclass setter; with no callback set, a button click does nothing.
   */
  @Bindable
  protected kotlin.jvm.functions.Function0<kotlin.Unit> mOnButtonCreateNewGroupClicked;

  /**
   * The subclass supplies the button and image from its mapped bindings array, along with its
   * count of observable fields.
   */
  public LayoutPrintShareHostGroupEmptyBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnCreateGroup, ImageView imgGroupHost) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCreateGroup = btnCreateGroup;
    this.imgGroupHost = imgGroupHost;
  }

  @NonNull
  public static LayoutPrintShareHostGroupEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Without a component argument, DataBindingUtil's default component is used.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutPrintShareHostGroupEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the new view is added to root.
    return ViewDataBinding.<LayoutPrintShareHostGroupEmptyBinding>inflateInternal(inflater, R.layout.layout_print_share_host_group_empty, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutPrintShareHostGroupEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutPrintShareHostGroupEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and false inflate the view without a parent.
    return ViewDataBinding.<LayoutPrintShareHostGroupEmptyBinding>inflateInternal(inflater, R.layout.layout_print_share_host_group_empty, null, false, component);
  }

  public static LayoutPrintShareHostGroupEmptyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutPrintShareHostGroupEmptyBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view was inflated from layout_print_share_host_group_empty.
    return (LayoutPrintShareHostGroupEmptyBinding)bind(component, view, R.layout.layout_print_share_host_group_empty);
  }

  @Nullable
  public kotlin.jvm.functions.Function0<kotlin.Unit> getOnButtonCreateNewGroupClicked() {
    return mOnButtonCreateNewGroupClicked;
  }

  public abstract void setOnButtonCreateNewGroupClicked(
      @Nullable kotlin.jvm.functions.Function0<kotlin.Unit> onButtonCreateNewGroupClicked);
}
