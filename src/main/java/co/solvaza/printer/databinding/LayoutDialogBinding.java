/*
 * Base binding for layout_dialog. It holds four text views that the subclass constructor passes
 * in, and three bindable variables: a PrintShareDialog and two no-argument callbacks. The static
 * inflate and bind methods go through ViewDataBinding, which returns the concrete subclass
 * registered for R.layout.layout_dialog. The setters are abstract so that the subclass can mark
 * dirty state and request a rebind; the getters only return the fields, which may be null.
 */
package co.solvaza.printer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.solvaza.printer.R;
import co.solvaza.printer.features.printshare.utils.PrintShareDialog;


public abstract class LayoutDialogBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnNegative;

  @NonNull
  public final TextView btnPositive;

  @NonNull
  public final TextView txtDescription;

  @NonNull
  public final TextView txtTitle;

  /**
   * The bindable fields are written through the subclass setters; reading them through these
   * getters never triggers a rebind.
   */
  @Bindable
  protected PrintShareDialog mFm;

  @Bindable
  protected kotlin.jvm.functions.Function0<kotlin.Unit> mOnNegativeButtonClicked;

  @Bindable
  protected kotlin.jvm.functions.Function0<kotlin.Unit> mOnPositiveButtonClicked;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks; the four views come
   * from its mapped bindings array.
   */
  public LayoutDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnNegative, TextView btnPositive, TextView txtDescription, TextView txtTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnNegative = btnNegative;
    this.btnPositive = btnPositive;
    this.txtDescription = txtDescription;
    this.txtTitle = txtTitle;
  }

  @NonNull
  public static LayoutDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The overloads without a component use DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated view is added to root, as with LayoutInflater.
    return ViewDataBinding.<LayoutDialogBinding>inflateInternal(inflater, R.layout.layout_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null root and false, so the view is inflated without a parent.
    return ViewDataBinding.<LayoutDialogBinding>inflateInternal(inflater, R.layout.layout_dialog, null, false, component);
  }

  public static LayoutDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view that is already inflated; the cast assumes the view was inflated from
    // layout_dialog.
    return (LayoutDialogBinding)bind(component, view, R.layout.layout_dialog);
  }

  @Nullable
  public PrintShareDialog getFm() {
    return mFm;
  }

  public abstract void setFm(@Nullable PrintShareDialog fm);

  @Nullable
  public kotlin.jvm.functions.Function0<kotlin.Unit> getOnNegativeButtonClicked() {
    return mOnNegativeButtonClicked;
  }

  public abstract void setOnNegativeButtonClicked(@Nullable kotlin.jvm.functions.Function0<kotlin.Unit> onNegativeButtonClicked);

  @Nullable
  public kotlin.jvm.functions.Function0<kotlin.Unit> getOnPositiveButtonClicked() {
    return mOnPositiveButtonClicked;
  }

  public abstract void setOnPositiveButtonClicked(@Nullable kotlin.jvm.functions.Function0<kotlin.Unit> onPositiveButtonClicked);
}
