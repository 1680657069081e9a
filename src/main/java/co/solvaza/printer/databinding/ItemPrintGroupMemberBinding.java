/*
 * Gives typed access to one item_print_group_member row through the androidx data binding library.
 * Two ImageViews and two TextViews are exposed as final fields, and three bindable properties are
 * held: a Device, a PrintShareMembersAdapter.MemberActionListener and a boxed Boolean. The getters
 * return the protected fields directly. The setters are abstract, so a concrete subclass stores
 * each value and decides when views refresh. The inflate and bind overloads resolve the layout by
 * id and return the instance the library builds for it.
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
import co.solvaza.printer.data.firebase.entity.Device;
import co.solvaza.printer.features.printshare.group_detail.members.adapter.PrintShareMembersAdapter;

/**
 * Holds one member row of item_print_group_member: the e-mail text, the name, and the edit and
 * remove buttons that only the host sees. item, onItemClicked and isHostGroup drive it.
 */
public abstract class ItemPrintGroupMemberBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgEdit;

  @NonNull
  public final ImageView imgRemove;

  @NonNull
  public final TextView txtMail;

  @NonNull
  public final TextView txtName;

  @Bindable
  protected Device mItem;

  @Bindable
  protected PrintShareMembersAdapter.MemberActionListener mOnItemClicked;

  @Bindable
  protected Boolean mIsHostGroup;

  /**
   * Views arrive as imgEdit, imgRemove, txtMail, txtName; the bindable fields are left null here.
   */
  public ItemPrintGroupMemberBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgEdit, ImageView imgRemove, TextView txtMail, TextView txtName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgEdit = imgEdit;
    this.imgRemove = imgRemove;
    this.txtMail = txtMail;
    this.txtName = txtName;
  }

  /**
   * Abstract: the subclass must assign mItem, or getItem keeps returning the old value.
   */
  public abstract void setItem(@Nullable Device item);

  @Nullable
  public Device getItem() {
    return mItem;
  }

  /**
   * Abstract like setItem; the subclass decides how the listener reaches the views.
   */
  public abstract void setOnItemClicked(@Nullable PrintShareMembersAdapter.MemberActionListener onItemClicked);

  @Nullable
  public PrintShareMembersAdapter.MemberActionListener getOnItemClicked() {
    return mOnItemClicked;
  }

  /**
   * Takes a nullable Boolean, so callers may clear the value as well as set it.
   */
  public abstract void setIsHostGroup(@Nullable Boolean isHostGroup);

  @Nullable
  public Boolean getIsHostGroup() {
    return mIsHostGroup;
  }

  @NonNull
  public static ItemPrintGroupMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is read on every call.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPrintGroupMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false a non-null root only lends layout parameters; with true the tree is
    // added to it.
    return ViewDataBinding.<ItemPrintGroupMemberBinding>inflateInternal(inflater, R.layout.item_print_group_member, root, attachToRoot, component);
  }

  @NonNull
  public static ItemPrintGroupMemberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPrintGroupMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and false leave the row detached, without parent layout parameters.
    return ViewDataBinding.<ItemPrintGroupMemberBinding>inflateInternal(inflater, R.layout.item_print_group_member, null, false, component);
  }

  public static ItemPrintGroupMemberBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemPrintGroupMemberBinding bind(@NonNull View view, @Nullable Object component) {
    // Resolved by layout id, so the cast holds only for a view inflated from
    // item_print_group_member.
    return (ItemPrintGroupMemberBinding)bind(component, view, R.layout.item_print_group_member);
  }
}
