/*
 * Gives typed access to the five views of item_sub_printable. The static inflate overloads create
 * the layout through ViewDataBinding.inflateInternal, and the bind overloads wrap a view that was
 * already inflated. Each returns the concrete binding the data binding library builds for this
 * layout id, such as ItemSubPrintableBindingImpl. The overloads without a component argument fill
 * in DataBindingUtil.getDefaultComponent and delegate to the deprecated overloads that take a
 * component explicitly. The fields are final and set once in the constructor.
 */
package co.solvaza.printer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.solvaza.printer.R;

import com.andexert.library.RippleView;

/**
 * Holds the tappable card with its image, premium mark, check mark and name of item_sub_printable.
 */
public abstract class ItemSubPrintableBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView ivPhoto;

  @NonNull
  public final AppCompatImageView premiumIcon;

  @NonNull
  public final RadioButton rbCheck;

  @NonNull
  public final RippleView rippleEffect;

  @NonNull
  public final AppCompatTextView tvName;

  /**
   * The subclass supplies each view after mapBindings has located it. _localFieldCount is the
   * number of observed fields, which the subclass here passes as 0.
   */
  public ItemSubPrintableBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatImageView ivPhoto, AppCompatImageView premiumIcon, RadioButton rbCheck, RippleView rippleEffect, AppCompatTextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivPhoto = ivPhoto;
    this.premiumIcon = premiumIcon;
    this.rbCheck = rbCheck;
    this.rippleEffect = rippleEffect;
    this.tvName = tvName;
  }

  @NonNull
  public static ItemSubPrintableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSubPrintableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemSubPrintableBinding>inflateInternal(inflater, R.layout.item_sub_printable, root, attachToRoot, component);
  }

  @NonNull
  public static ItemSubPrintableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSubPrintableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the view is returned unattached, and the layout
    // parameters on its root element are not resolved against any parent.
    return ViewDataBinding.<ItemSubPrintableBinding>inflateInternal(inflater, R.layout.item_sub_printable, null, false, component);
  }

  public static ItemSubPrintableBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSubPrintableBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemSubPrintableBinding)bind(component, view, R.layout.item_sub_printable);
  }
}
