/*
 * Declares the bindable variables and view fields for the enter_code_bottom_sheet layout: seven
 * views, an EnterCodeBottomSheet (mFm) and a String callback (mOnButtonClicked). The setters are
 * abstract and left to a subclass that tracks dirty state; the getters return the protected
 * fields. Every inflate and bind overload ends in ViewDataBinding.inflateInternal or bind with
 * this layout id. Those calls use DataBindingUtil's default component unless one is passed in.
 */
package co.solvaza.printer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.solvaza.printer.R;
import co.solvaza.printer.features.printshare.bottomSheet.EnterCodeBottomSheet;


public abstract class EnterCodeBottomSheetBinding extends ViewDataBinding {
  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final AppCompatEditText edtEnterCode;

  @NonNull
  public final ImageView imgDismiss;

  @NonNull
  public final ImageView imgScan;

  @NonNull
  public final TextView txtDescription;

  @NonNull
  public final TextView txtError;

  @NonNull
  public final TextView txtJoinGroup;

  @Bindable
  protected EnterCodeBottomSheet mFm;

  @Bindable
  protected kotlin.jvm.functions.Function1<String, kotlin.Unit> mOnButtonClicked;

  /**
   * _localFieldCount is passed straight to ViewDataBinding, which sizes its observable field slots
   * from it; the views are stored as given.
   */
  public EnterCodeBottomSheetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnSubmit, AppCompatEditText edtEnterCode, ImageView imgDismiss, ImageView imgScan,
      TextView txtDescription, TextView txtError, TextView txtJoinGroup) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSubmit = btnSubmit;
    this.edtEnterCode = edtEnterCode;
    this.imgDismiss = imgDismiss;
    this.imgScan = imgScan;
    this.txtDescription = txtDescription;
    this.txtError = txtError;
    this.txtJoinGroup = txtJoinGroup;
  }

  public abstract void setFm(@Nullable EnterCodeBottomSheet fm);

  @Nullable
  public EnterCodeBottomSheet getFm() {
    return mFm;
  }

  public abstract void setOnButtonClicked(@Nullable kotlin.jvm.functions.Function1<String, kotlin.Unit> onButtonClicked);

  @Nullable
  public kotlin.jvm.functions.Function1<String, kotlin.Unit> getOnButtonClicked() {
    return mOnButtonClicked;
  }

  @NonNull
  public static EnterCodeBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static EnterCodeBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Passes a null root and false, so the inflated view is not attached to any parent.
    return ViewDataBinding.<EnterCodeBottomSheetBinding>inflateInternal(inflater, R.layout.enter_code_bottom_sheet, null, false, bindingComponent);
  }

  @NonNull
  public static EnterCodeBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static EnterCodeBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return ViewDataBinding.<EnterCodeBottomSheetBinding>inflateInternal(inflater, R.layout.enter_code_bottom_sheet, root, attachToRoot, bindingComponent);
  }

  public static EnterCodeBottomSheetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EnterCodeBottomSheetBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // Delegates to ViewDataBinding.bind with this layout id and casts the result, so the binding
    // for that layout must be a subclass of this type.
    return (EnterCodeBottomSheetBinding)bind(bindingComponent, view, R.layout.enter_code_bottom_sheet);
  }
}
