/*
 * Gives typed access to item_photo_show through the androidx data binding library. An
 * AppCompatImageView, a RadioButton and an AppCompatTextView are exposed as final fields. The
 * inflate overloads build the tree from the resource, and the bind overloads wrap an existing one.
 * Both return the instance the library builds for that layout id, whose constructor fills the
 * fields. Overloads without a component pass DataBindingUtil's default component to the deprecated
 * forms that accept one.
 */
package co.solvaza.printer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.solvaza.printer.R;

/**
 * Holds the photo, its check mark and its order number of item_photo_show.
 */
public abstract class ItemPhotoShowBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView ivPhoto;

  @NonNull
  public final RadioButton rbCheck;

  @NonNull
  public final AppCompatTextView tvIndex;

  /**
   * Takes the views in the order ivPhoto, rbCheck, tvIndex, which here matches their slot order 1
   * to 3.
   */
  public ItemPhotoShowBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatImageView ivPhoto, RadioButton rbCheck, AppCompatTextView tvIndex) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivPhoto = ivPhoto;
    this.rbCheck = rbCheck;
    this.tvIndex = tvIndex;
  }

  @NonNull
  public static ItemPhotoShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is looked up per call.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPhotoShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the tree joins root; with false a non-null root only supplies layout
    // parameters.
    return ViewDataBinding.<ItemPhotoShowBinding>inflateInternal(inflater, R.layout.item_photo_show, root, attachToRoot, component);
  }

  @NonNull
  public static ItemPhotoShowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPhotoShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false inflate the tree detached, without parent layout parameters.
    return ViewDataBinding.<ItemPhotoShowBinding>inflateInternal(inflater, R.layout.item_photo_show, null, false, component);
  }

  public static ItemPhotoShowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemPhotoShowBinding bind(@NonNull View view, @Nullable Object component) {
    // Resolved by layout id, so the cast holds only for a view inflated from item_photo_show.
    return (ItemPhotoShowBinding)bind(component, view, R.layout.item_photo_show);
  }
}
