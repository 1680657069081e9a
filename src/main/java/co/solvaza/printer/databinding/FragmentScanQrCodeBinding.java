/*
 * Declares the typed view holder for the fragment_scan_qr_code layout. It exposes six inflated
 * views as final fields and one bindable ScanQrCodeFragment variable. Every static inflate and
 * bind overload ends in ViewDataBinding.inflateInternal or bind with that same layout id, and uses
 * the default binding component when none is passed. setFm is abstract, so a concrete subclass
 * decides how a new fragment reaches the views, while getFm only returns the last stored value.
 */
package co.solvaza.printer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.solvaza.printer.R;
import co.solvaza.printer.features.printshare.scan.ScanQrCodeFragment;

public abstract class FragmentScanQrCodeBinding extends ViewDataBinding {
  @NonNull
  public final PreviewView cameraView;

  @NonNull
  public final CardView cameraborder;

  @NonNull
  public final ImageView icGallery;

  @NonNull
  public final ImageView imgDismiss;

  @NonNull
  public final LinearLayout layoutGallery;

  @NonNull
  public final TextView txtGallery;

  /**
   * Holds the fragment that click handling calls into. It stays null until setFm runs, so any
   * reader must allow for null.
   */
  @Bindable
  protected ScanQrCodeFragment mFm;

  /**
   * Receives views that the subclass has already located and only stores them. The first three
   * arguments go unchanged to ViewDataBinding.
   */
  public FragmentScanQrCodeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PreviewView cameraView, CardView cameraborder, ImageView icGallery, ImageView imgDismiss,
      LinearLayout layoutGallery, TextView txtGallery) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cameraView = cameraView;
    this.cameraborder = cameraborder;
    this.icGallery = icGallery;
    this.imgDismiss = imgDismiss;
    this.layoutGallery = layoutGallery;
    this.txtGallery = txtGallery;
  }

  public abstract void setFm(@Nullable ScanQrCodeFragment fm);

  @Nullable
  public ScanQrCodeFragment getFm() {
    return mFm;
  }

  @NonNull
  public static FragmentScanQrCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentScanQrCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the root view is not added to any
    // container by this call.
    return ViewDataBinding.<FragmentScanQrCodeBinding>inflateInternal(inflater, R.layout.fragment_scan_qr_code, null, false, component);
  }

  @NonNull
  public static FragmentScanQrCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentScanQrCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentScanQrCodeBinding>inflateInternal(inflater, R.layout.fragment_scan_qr_code, root, attachToRoot, component);
  }

  public static FragmentScanQrCodeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentScanQrCodeBinding bind(@NonNull View view, @Nullable Object component) {
    // The result is cast to this type, so the view passed in should come from
    // fragment_scan_qr_code.
    return (FragmentScanQrCodeBinding)bind(component, view, R.layout.fragment_scan_qr_code);
  }
}
