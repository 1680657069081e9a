/*
 * Gives typed access to the views of the item_edit_photo layout: a ConstraintLayout container and
 * an AppCompatImageView ivPhoto, both final and set once in the constructor. Every inflate
 * overload ends in ViewDataBinding.inflateInternal with the item_edit_photo layout id. Overloads
 * without a component argument pass DataBindingUtil's default component. The bind overloads wrap a
 * view that is already inflated instead of creating new views. Callers hold this abstract type,
 * while instances come from a subclass such as ItemEditPhotoBindingImpl.
 */
package co.solvaza.printer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.solvaza.printer.R;

public abstract class ItemEditPhotoBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final AppCompatImageView ivPhoto;

  /**
   * Receives views the subclass has already located; _localFieldCount is passed unchanged to
   * ViewDataBinding.
   */
  public ItemEditPhotoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout container, AppCompatImageView ivPhoto) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.ivPhoto = ivPhoto;
  }

  @NonNull
  public static ItemEditPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the returned root is not attached to any ViewGroup.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemEditPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemEditPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // When attachToParent is true the inflated root is added to parent; when false, parent only
    // supplies layout parameters.
    return ViewDataBinding.<ItemEditPhotoBinding>inflateInternal(inflater, R.layout.item_edit_photo, parent, attachToParent, component);
  }

  @NonNull
  @Deprecated
  public static ItemEditPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemEditPhotoBinding>inflateInternal(inflater, R.layout.item_edit_photo, null, false, component);
  }

  public static ItemEditPhotoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemEditPhotoBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id lets the library check that the view was built from item_edit_photo before the
    // cast.
    return (ItemEditPhotoBinding)bind(component, view, R.layout.item_edit_photo);
  }
}
