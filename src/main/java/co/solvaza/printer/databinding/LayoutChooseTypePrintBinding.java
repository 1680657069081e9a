/*
 * Holds typed references to the views of the layout_choose_type_print layout, named for printing
 * to your printer, printing via a group and dismissing. Alongside them are two bindable variables:
 * a Kotlin callback taking a Boolean and a PrintTypeBottomSheet. The inflate and bind methods come
 * in pairs. The short forms fetch the default binding component and hand it to the deprecated
 * overloads, which fix the layout resource.
 */
package co.solvaza.printer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.solvaza.printer.R;
import co.solvaza.printer.features.printshare.bottomSheet.PrintTypeBottomSheet;


public abstract class LayoutChooseTypePrintBinding extends ViewDataBinding {
  @NonNull
  public final ImageView iconPrintViaGroup;

  @NonNull
  public final ImageView iconToYourPrinter;

  @NonNull
  public final ImageView imgDismiss;

  @NonNull
  public final ConstraintLayout layoutPrintToYourPrinter;

  @NonNull
  public final ConstraintLayout layoutPrintViaGroup;

  @NonNull
  public final TextView txtPrintViaGroup;

  @NonNull
  public final TextView txtToYourPrinter;

  /**
   * A Kotlin Function1 from Boolean to Unit, so a Java implementation must return Unit.INSTANCE
   * from invoke.
   */
  @Bindable
  protected kotlin.jvm.functions.Function1<Boolean, kotlin.Unit> mOnClicked;

  /**
   * Null until a subclass setter assigns it; getFm only returns the field.
   */
  @Bindable
  protected PrintTypeBottomSheet mFm;

  /**
   * Only stores the views passed in; _localFieldCount goes to the superclass unchanged.
   */
  public LayoutChooseTypePrintBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView iconPrintViaGroup, ImageView iconToYourPrinter,
      ImageView imgDismiss, ConstraintLayout layoutPrintToYourPrinter,
      ConstraintLayout layoutPrintViaGroup, TextView txtPrintViaGroup, TextView txtToYourPrinter) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconPrintViaGroup = iconPrintViaGroup;
    this.iconToYourPrinter = iconToYourPrinter;
    this.imgDismiss = imgDismiss;
    this.layoutPrintToYourPrinter = layoutPrintToYourPrinter;
    this.layoutPrintViaGroup = layoutPrintViaGroup;
    this.txtPrintViaGroup = txtPrintViaGroup;
    this.txtToYourPrinter = txtToYourPrinter;
  }

  /**
   * Abstract, so storing the callback and any rebind it triggers belong to a subclass;
   * getOnClicked only returns the field, null until then.
   */
  public abstract void setOnClicked(@Nullable kotlin.jvm.functions.Function1<Boolean, kotlin.Unit> onClicked);

  @Nullable
  public kotlin.jvm.functions.Function1<Boolean, kotlin.Unit> getOnClicked() {
    return mOnClicked;
  }

  public abstract void setFm(@Nullable PrintTypeBottomSheet fm);

  @Nullable
  public PrintTypeBottomSheet getFm() {
    return mFm;
  }

  @NonNull
  public static LayoutChooseTypePrintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutChooseTypePrintBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the caller must place getRoot() into its own container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutChooseTypePrintBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutChooseTypePrintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // All inflate paths reach this call, which fixes the layout to layout_choose_type_print; the
    // view joins root only when attachToRoot is true.
    return ViewDataBinding.<LayoutChooseTypePrintBinding>inflateInternal(inflater, R.layout.layout_choose_type_print, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static LayoutChooseTypePrintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutChooseTypePrintBinding>inflateInternal(inflater, R.layout.layout_choose_type_print, null, false, component);
  }

  @Deprecated
  public static LayoutChooseTypePrintBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from layout_choose_type_print.
    return (LayoutChooseTypePrintBinding)bind(component, view, R.layout.layout_choose_type_print);
  }
}
