/*
 * Declares the views and two bindable variables of the create-new-group bottom sheet layout, plus
 * the static ways to inflate or bind it. The variables are an InputNameBottomSheet and a callback
 * taking a String. Their setters are abstract and left to a concrete subclass, while the getters
 * just return the protected fields. Overloads without a component use DataBindingUtil's default
 * one and forward to inflateInternal or bind with R.layout.create_new_group_bottom_sheet.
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
import co.solvaza.printer.features.printshare.bottomSheet.InputNameBottomSheet;


public abstract class CreateNewGroupBottomSheetBinding extends ViewDataBinding {
  @NonNull
  public final Button btnContinue;

  @NonNull
  public final AppCompatEditText edtGroupName;

  @NonNull
  public final ImageView imgDismiss;

  @NonNull
  public final TextView txtGroupNameTitle;

  @Bindable
  protected InputNameBottomSheet mFm;

  /**
   * A Kotlin function from String to Unit, held as a layout variable; it is null until a setter
   * assigns it.
   */
  @Bindable
  protected kotlin.jvm.functions.Function1<String, kotlin.Unit> mOnButtonClicked;

  public CreateNewGroupBottomSheetBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnContinue, AppCompatEditText edtGroupName,
      ImageView imgDismiss, TextView txtGroupNameTitle) {
    // The three leading arguments go to ViewDataBinding; the four views are stored as final
    // fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnContinue = btnContinue;
    this.edtGroupName = edtGroupName;
    this.imgDismiss = imgDismiss;
    this.txtGroupNameTitle = txtGroupNameTitle;
  }

  public abstract void setFm(@Nullable InputNameBottomSheet fm);

  @Nullable
  public InputNameBottomSheet getFm() {
    return mFm;
  }

  public abstract void setOnButtonClicked(@Nullable kotlin.jvm.functions.Function1<String, kotlin.Unit> onButtonClicked);

  @Nullable
  public kotlin.jvm.functions.Function1<String, kotlin.Unit> getOnButtonClicked() {
    return mOnButtonClicked;
  }

  @NonNull
  public static CreateNewGroupBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component; root and attachToRoot follow LayoutInflater.inflate
    // rules.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CreateNewGroupBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  @SuppressWarnings("unchecked")
  public static CreateNewGroupBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CreateNewGroupBottomSheetBinding>inflateInternal(inflater, R.layout.create_new_group_bottom_sheet, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  @SuppressWarnings("unchecked")
  public static CreateNewGroupBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching.
    return ViewDataBinding.<CreateNewGroupBottomSheetBinding>inflateInternal(inflater, R.layout.create_new_group_bottom_sheet, null, false, component);
  }

  public static CreateNewGroupBottomSheetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @SuppressWarnings("unchecked")
  public static CreateNewGroupBottomSheetBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Casts the binding the library returns for an existing view, so that view must come from
    // create_new_group_bottom_sheet.
    return (CreateNewGroupBottomSheetBinding)bind(component, view, R.layout.create_new_group_bottom_sheet);
  }
}
