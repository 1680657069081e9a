/*
 * Holds the views and bindable state of the item_group_name layout: three child views exposed as
 * final fields, a Group item, and a click handler that takes a Group. The static inflate and bind
 * methods build instances from R.layout.item_group_name through ViewDataBinding. The shorter
 * overloads pass DataBindingUtil's default component to the deprecated overloads that take a
 * component. The setters are abstract, so the concrete subclass decides how a new value reaches
 * the views, while the getters return the stored fields.
 */
package co.solvaza.printer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.solvaza.printer.R;
import co.solvaza.printer.data.firebase.entity.Group;


public abstract class ItemGroupNameBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgArrow;

  @NonNull
  public final ImageView imgGroup;

  @NonNull
  public final TextView txtGroupName;

  /**
   * Backing value for getItem. The subclass setter writes it, and it is read again on each rebind
   * and when a click arrives.
   */
  @Bindable
  protected Group mItem;

  /**
   * Receives the current Group on a click. It may stay null, and then clicks do nothing.
   */
  @Bindable
  protected kotlin.jvm.functions.Function1<co.solvaza.printer.data.firebase.entity.Group, kotlin.Unit> mOnItemClicked;

  /**
   * _localFieldCount goes to ViewDataBinding unchanged. The three views must already be located in
   * the inflated layout and are stored as given.
   */
  public ItemGroupNameBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgArrow, ImageView imgGroup, TextView txtGroupName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgArrow = imgArrow;
    this.imgGroup = imgGroup;
    this.txtGroupName = txtGroupName;
  }

  public abstract void setItem(@Nullable Group item);

  @Nullable
  public Group getItem() {
    return mItem;
  }

  public abstract void setOnItemClicked(@Nullable kotlin.jvm.functions.Function1<co.solvaza.printer.data.firebase.entity.Group, kotlin.Unit> onItemClicked);

  @Nullable
  public kotlin.jvm.functions.Function1<co.solvaza.printer.data.firebase.entity.Group, kotlin.Unit> getOnItemClicked() {
    return mOnItemClicked;
  }

  @NonNull
  public static ItemGroupNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemGroupNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Binds an existing view instead of inflating one. The view is expected to be the root of
   * item_group_name, since the component overload casts the result to this type.
   */
  public static ItemGroupNameBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemGroupNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemGroupNameBinding>inflateInternal(inflater, R.layout.item_group_name, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemGroupNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the new root is not attached and gets no layout params from a
    // parent.
    return ViewDataBinding.<ItemGroupNameBinding>inflateInternal(inflater, R.layout.item_group_name, null, false, component);
  }

  @Deprecated
  public static ItemGroupNameBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemGroupNameBinding)bind(component, view, R.layout.item_group_name);
  }
}
