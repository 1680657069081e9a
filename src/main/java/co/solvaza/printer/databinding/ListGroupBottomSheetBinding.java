/*
 * Declares the binding type for the list_group_bottom_sheet layout. It holds the imgDismiss,
 * rvGroup and txtJoinGroup views and two bindable variables: the sheet fragment and a function
 * that takes a Group. The setters are abstract, so a subclass decides how a change is recorded;
 * the getters return the stored fields. Every inflate and bind overload ends in inflateInternal or
 * bind with R.layout.list_group_bottom_sheet, and the overloads without a component pass
 * DataBindingUtil.getDefaultComponent().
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
import androidx.recyclerview.widget.RecyclerView;

import co.solvaza.printer.R;
import co.solvaza.printer.features.printshare.bottomSheet.ListGroupBottomSheet;


public abstract class ListGroupBottomSheetBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgDismiss;

  @NonNull
  public final RecyclerView rvGroup;

  @NonNull
  public final TextView txtJoinGroup;

  @Bindable
  protected ListGroupBottomSheet mFm;

  /**
   * Function from a Group to Unit, stored by the subclass and returned by getOnClicked; nothing in
   * this type invokes it.
   */
  @Bindable
  protected kotlin.jvm.functions.Function1<co.solvaza.printer.data.firebase.entity.Group, kotlin.Unit> mOnClicked;

  /**
   * The views arrive already resolved by the subclass; _localFieldCount passes on to
   * ViewDataBinding as the number of observed field slots.
   */
  public ListGroupBottomSheetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgDismiss, RecyclerView rvGroup, TextView txtJoinGroup) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgDismiss = imgDismiss;
    this.rvGroup = rvGroup;
    this.txtJoinGroup = txtJoinGroup;
  }

  public abstract void setFm(@Nullable ListGroupBottomSheet fm);

  @Nullable
  public ListGroupBottomSheet getFm() {
    return mFm;
  }

  public abstract void setOnClicked(@Nullable kotlin.jvm.functions.Function1<co.solvaza.printer.data.firebase.entity.Group, kotlin.Unit> onClicked);

  @Nullable
  public kotlin.jvm.functions.Function1<co.solvaza.printer.data.firebase.entity.Group, kotlin.Unit> getOnClicked() {
    return mOnClicked;
  }

  @NonNull
  public static ListGroupBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, which the deprecated four-argument overload then hands
    // to inflateInternal.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ListGroupBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListGroupBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ListGroupBottomSheetBinding>inflateInternal(inflater, R.layout.list_group_bottom_sheet, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ListGroupBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the returned root view is not added to
    // any ViewGroup.
    return ViewDataBinding.<ListGroupBottomSheetBinding>inflateInternal(inflater, R.layout.list_group_bottom_sheet, null, false, component);
  }

  public static ListGroupBottomSheetBinding bind(@NonNull View view) {
    // Same delegation pattern as inflate: the one-argument form supplies the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListGroupBottomSheetBinding bind(@NonNull View view, @Nullable Object component) {
    return (ListGroupBottomSheetBinding)bind(component, view, R.layout.list_group_bottom_sheet);
  }
}
