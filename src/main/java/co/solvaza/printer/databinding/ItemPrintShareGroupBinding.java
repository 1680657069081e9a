/*
 * Declares the view fields and bindable state for the item_print_share_group layout. There are two
 * guidelines, three images, and description and name texts, plus a Group item and a Group click
 * handler. Static inflate and bind methods create the binding from
 * R.layout.item_print_share_group. The short overloads forward DataBindingUtil's default component
 * to the deprecated overloads, which call ViewDataBinding. Setting either variable is left
 * abstract, so the subclass controls how it marks views for rebind, while the getters just return
 * the stored fields.
 */
package co.solvaza.printer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.solvaza.printer.R;
import co.solvaza.printer.data.firebase.entity.Group;


public abstract class ItemPrintShareGroupBinding extends ViewDataBinding {
  @NonNull
  public final Guideline glLeft5;

  @NonNull
  public final Guideline glRight95;

  @NonNull
  public final ImageView imgArrow;

  @NonNull
  public final ImageView imgGroup;

  @NonNull
  public final ImageView imgUpdated;

  @NonNull
  public final TextView txtDescription;

  @NonNull
  public final TextView txtGroupName;

  /**
   * Read at rebind time for the name, the description and the updated marker, and passed as is to
   * the click handler.
   */
  @Bindable
  protected Group mItem;

  /**
   * May be null, and then clicks on the row do nothing.
   */
  @Bindable
  protected kotlin.jvm.functions.Function1<co.solvaza.printer.data.firebase.entity.Group, kotlin.Unit> mOnItemClicked;

  /**
   * Views are stored in argument order, and the subclass constructor must follow that order when
   * it casts its binding slots.
   */
  public ItemPrintShareGroupBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Guideline glLeft5, Guideline glRight95, ImageView imgArrow, ImageView imgGroup,
      ImageView imgUpdated, TextView txtDescription, TextView txtGroupName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.glLeft5 = glLeft5;
    this.glRight95 = glRight95;
    this.imgArrow = imgArrow;
    this.imgGroup = imgGroup;
    this.imgUpdated = imgUpdated;
    this.txtDescription = txtDescription;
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
  public static ItemPrintShareGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemPrintShareGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static ItemPrintShareGroupBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemPrintShareGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout params and the new view is not added to
    // it.
    return ViewDataBinding.<ItemPrintShareGroupBinding>inflateInternal(inflater, R.layout.item_print_share_group, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemPrintShareGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemPrintShareGroupBinding>inflateInternal(inflater, R.layout.item_print_share_group, null, false, component);
  }

  @Deprecated
  public static ItemPrintShareGroupBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view already inflated from item_print_share_group, and the cast assumes that layout.
    return (ItemPrintShareGroupBinding)bind(component, view, R.layout.item_print_share_group);
  }
}
