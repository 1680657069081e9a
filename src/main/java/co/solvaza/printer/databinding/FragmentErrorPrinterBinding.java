/*
 * Declares typed fields for the id-bearing views of the printer error screen and the static entry
 * points that produce them. Each inflate overload ends in ViewDataBinding.inflateInternal with
 * R.layout.fragment_error_printer, and each bind overload ends in ViewDataBinding's bind with the
 * same id, so the object returned is a subclass that fills these fields, such as
 * FragmentErrorPrinterBindingImpl. Overloads without a component argument use
 * DataBindingUtil.getDefaultComponent().
 */
package co.solvaza.printer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.solvaza.printer.R;

public abstract class FragmentErrorPrinterBinding extends ViewDataBinding {
  @NonNull
  public final Button btnRetry;

  @NonNull
  public final Button btnRetryError;

  @NonNull
  public final Button btnSetupGuide;

  @NonNull
  public final ConstraintLayout errorContainer;

  @NonNull
  public final Guideline guide1;

  @NonNull
  public final AppCompatImageView icHome;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final ImageView ivErrorMark;

  @NonNull
  public final ImageView ivPrinter;

  @NonNull
  public final ConstraintLayout mainContainer;

  @NonNull
  public final ConstraintLayout notFoundContainer;

  @NonNull
  public final AppCompatTextView tvDes;

  @NonNull
  public final AppCompatTextView tvErrorDes;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Every field is final and assigned once here from the views the subclass found;
   * _localFieldCount goes to ViewDataBinding, which sizes its per-field observer slots by it, and
   * FragmentErrorPrinterBindingImpl passes 0.
   */
  public FragmentErrorPrinterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnRetry, Button btnRetryError, Button btnSetupGuide, ConstraintLayout errorContainer,
      Guideline guide1, AppCompatImageView icHome, ImageView imageView2, ImageView ivErrorMark,
      ImageView ivPrinter, ConstraintLayout mainContainer, ConstraintLayout notFoundContainer,
      AppCompatTextView tvDes, AppCompatTextView tvErrorDes, AppCompatTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnRetry = btnRetry;
    this.btnRetryError = btnRetryError;
    this.btnSetupGuide = btnSetupGuide;
    this.errorContainer = errorContainer;
    this.guide1 = guide1;
    this.icHome = icHome;
    this.imageView2 = imageView2;
    this.ivErrorMark = ivErrorMark;
    this.ivPrinter = ivPrinter;
    this.mainContainer = mainContainer;
    this.notFoundContainer = notFoundContainer;
    this.tvDes = tvDes;
    this.tvErrorDes = tvErrorDes;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static FragmentErrorPrinterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentErrorPrinterBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attach, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentErrorPrinterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root may be null only with attachToRoot false; a non-null root lends its layout params to
    // the inflated view even when it is not attached.
    return ViewDataBinding.<FragmentErrorPrinterBinding>inflateInternal(inflater, R.layout.fragment_error_printer, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentErrorPrinterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the layout params declared on the layout's root element are not applied, so
    // the caller's container decides the size when the root is added.
    return ViewDataBinding.<FragmentErrorPrinterBinding>inflateInternal(inflater, R.layout.fragment_error_printer, null, false, component);
  }

  public static FragmentErrorPrinterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentErrorPrinterBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the result of ViewDataBinding's bind, which looks the view up under
    // fragment_error_printer's layout id.
    return (FragmentErrorPrinterBinding)bind(component, view, R.layout.fragment_error_printer);
  }
}
