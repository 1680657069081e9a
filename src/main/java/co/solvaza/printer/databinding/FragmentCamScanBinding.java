/*
 * Gives typed entry points for the camera-scan layout. Each inflate overload ends in
 * ViewDataBinding.inflateInternal with the fragment_cam_scan layout id, and each bind overload
 * wraps an existing view through ViewDataBinding.bind with the same id. The overloads without a
 * component argument supply DataBindingUtil's default component, so paired forms differ only in
 * where the component comes from.
 */
package co.solvaza.printer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.solvaza.printer.R;

/**
 * Binding of fragment_cam_scan: no view of it is read by id.
 */
public abstract class FragmentCamScanBinding extends ViewDataBinding {
  /**
   * _localFieldCount is how many observable fields the subclass tracks; FragmentCamScanBindingImpl
   * passes 0.
   */
  public FragmentCamScanBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static FragmentCamScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCamScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated view is added to root; with false a non-null root still
    // supplies layout parameters.
    return ViewDataBinding.<FragmentCamScanBinding>inflateInternal(inflater, R.layout.fragment_cam_scan, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCamScanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCamScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses no parent and does not attach, so the returned root has no parent layout parameters.
    return ViewDataBinding.<FragmentCamScanBinding>inflateInternal(inflater, R.layout.fragment_cam_scan, null, false, component);
  }

  public static FragmentCamScanBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCamScanBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of a layout built from fragment_cam_scan, since the result is cast to
    // this type.
    return (FragmentCamScanBinding)bind(component, view, R.layout.fragment_cam_scan);
  }
}
