/*
 * Gives typed, non-null access to four views of fragment_scan_printer: a Lottie animation, a
 * Material linear progress indicator and two text views. inflate creates the tree from the layout,
 * and bind wraps one that already exists. Overloads lacking a component take DataBindingUtil's
 * default and forward, ending in ViewDataBinding with the fragment_scan_printer id.
 */
package co.solvaza.printer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.solvaza.printer.R;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.progressindicator.LinearProgressIndicator;

/**
 * Holds the searching text, the animation and the scan progress of fragment_scan_printer.
 */
public abstract class FragmentScanPrinterBinding extends ViewDataBinding {
  @NonNull
  public final LottieAnimationView ivPrinter;

  /**
   * This is a Material LinearProgressIndicator rather than a plain ProgressBar, so its
   * Material-specific setters are available without a cast.
   */
  @NonNull
  public final LinearProgressIndicator scanProgress;

  /**
   * tvScanValue and tvSearching share a type, so swapping their constructor arguments compiles but
   * crosses the two fields.
   */
  @NonNull
  public final AppCompatTextView tvScanValue;

  @NonNull
  public final AppCompatTextView tvSearching;

  /**
   * Views must arrive in field order: animation, progress indicator, then the two text views.
   */
  public FragmentScanPrinterBinding(Object _bindingComponent, View _root, int _localFieldCount, LottieAnimationView ivPrinter, LinearProgressIndicator scanProgress, AppCompatTextView tvScanValue, AppCompatTextView tvSearching) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivPrinter = ivPrinter;
    this.scanProgress = scanProgress;
    this.tvScanValue = tvScanValue;
    this.tvSearching = tvSearching;
  }

  @NonNull
  public static FragmentScanPrinterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the parent only for layout params unless attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentScanPrinterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentScanPrinterBinding>inflateInternal(inflater, R.layout.fragment_scan_printer, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentScanPrinterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentScanPrinterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentScanPrinterBinding>inflateInternal(inflater, R.layout.fragment_scan_printer, null, false, component);
  }

  public static FragmentScanPrinterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentScanPrinterBinding bind(@NonNull View view, @Nullable Object component) {
    // The view should be the root of a fragment_scan_printer tree, since the library picks the
    // binding class from the layout id.
    return (FragmentScanPrinterBinding)bind(component, view, R.layout.fragment_scan_printer);
  }
}
