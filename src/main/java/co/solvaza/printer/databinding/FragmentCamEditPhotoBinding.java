/*
 * Gives typed access to the photo image of the camera photo edit screen, which the subclass sets
 * once from the mapped view tree. Every inflate overload ends in inflateInternal with
 * R.layout.fragment_cam_edit_photo, and both bind overloads use the base bind with that same
 * layout id. Overloads without a component fill in DataBindingUtil's default component.
 */
package co.solvaza.printer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.solvaza.printer.R;

/**
 * Holds the photo of fragment_cam_edit_photo.
 */
public abstract class FragmentCamEditPhotoBinding extends ViewDataBinding {
  /**
   * The only view held here; it is set once by the subclass constructor.
   */
  @NonNull
  public final AppCompatImageView paper;

  /**
   * Passes the component, the root and the count of observed fields to ViewDataBinding, then keeps
   * the image view.
   */
  public FragmentCamEditPhotoBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatImageView paper) {
    super(_bindingComponent, _root, _localFieldCount);
    this.paper = paper;
  }

  @NonNull
  public static FragmentCamEditPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCamEditPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentCamEditPhotoBinding>inflateInternal(inflater, R.layout.fragment_cam_edit_photo, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCamEditPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, using DataBindingUtil's default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCamEditPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and false, the root comes back unattached.
    return ViewDataBinding.<FragmentCamEditPhotoBinding>inflateInternal(inflater, R.layout.fragment_cam_edit_photo, null, false, component);
  }

  /**
   * Binds a view that is already inflated, using the default component.
   */
  public static FragmentCamEditPhotoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCamEditPhotoBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentCamEditPhotoBinding)bind(component, view, R.layout.fragment_cam_edit_photo);
  }
}
