/*
 * Declares the typed view holder for the fragment_scan_qr_code_2 layout: a camera PreviewView in a
 * CardView, a dismiss image, and a gallery row with its icon and text, plus the bindable
 * ScanQrCodeFragment2 in mFm. A generated subclass implements setFm and the click wiring. The
 * static inflate and bind overloads all resolve to ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with this layout id. The overloads without a component argument use
 * DataBindingUtil.getDefaultComponent().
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
import co.solvaza.printer.feature2.printshare.scan.ScanQrCodeFragment2;

public abstract class FragmentScanQrCode2Binding extends ViewDataBinding {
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
   * The subclass's click callbacks read this field when a click happens, not when the field is
   * set.
   */
  @Bindable
  protected ScanQrCodeFragment2 mFm;

  public FragmentScanQrCode2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      PreviewView cameraView, CardView cameraborder, ImageView icGallery, ImageView imgDismiss,
      LinearLayout layoutGallery, TextView txtGallery) {
    // The subclass passes 0 here, because this layout observes no LiveData or observable fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.cameraView = cameraView;
    this.cameraborder = cameraborder;
    this.icGallery = icGallery;
    this.imgDismiss = imgDismiss;
    this.layoutGallery = layoutGallery;
    this.txtGallery = txtGallery;
  }

  /**
   * Implementations store the fragment and request a rebind.
   */
  public abstract void setFm(@Nullable ScanQrCodeFragment2 fm);

  @Nullable
  public ScanQrCodeFragment2 getFm() {
    return mFm;
  }

  @NonNull
  public static FragmentScanQrCode2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentScanQrCode2Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and attachToRoot false, so the caller attaches the root itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentScanQrCode2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Both inflate paths take the layout id from here, so replacing the layout changes every
    // overload.
    return ViewDataBinding.<FragmentScanQrCode2Binding>inflateInternal(inflater, R.layout.fragment_scan_qr_code_2, null, false, component);
  }

  @Deprecated
  @NonNull
  public static FragmentScanQrCode2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentScanQrCode2Binding>inflateInternal(inflater, R.layout.fragment_scan_qr_code_2, root, attachToRoot, component);
  }

  public static FragmentScanQrCode2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentScanQrCode2Binding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view came from fragment_scan_qr_code_2.
    return (FragmentScanQrCode2Binding)ViewDataBinding.bind(component, view, R.layout.fragment_scan_qr_code_2);
  }
}
