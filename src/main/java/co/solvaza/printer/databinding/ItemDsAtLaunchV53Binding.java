/*
 * Gives typed access to the seven views of item_ds_at_launch_v53 and declares two bindable
 * variables, an isTrial Boolean and a price String. The abstract setters are implemented by
 * ItemDsAtLaunchV53BindingImpl, which stores the values in mIsTrial and mPrice and schedules a
 * rebind that writes them to the views. The static inflate and bind overloads end in
 * ViewDataBinding's inflateInternal or bind for this layout. When no component is given,
 * DataBindingUtil's default is used.
 */
package co.solvaza.printer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.solvaza.printer.R;

public abstract class ItemDsAtLaunchV53Binding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final AppCompatTextView tvBestOffer;

  @NonNull
  public final AppCompatTextView tvName;

  @NonNull
  public final AppCompatTextView tvPriceA;

  @NonNull
  public final AppCompatTextView tvTrial;

  @NonNull
  public final View vBottom;

  @NonNull
  public final View vTop;

  /**
   * Holds the last value given to setIsTrial. It is null until then, and the rebind treats null as
   * false.
   */
  @Bindable
  public Boolean mIsTrial;

  /**
   * Holds the last value given to setPrice. It is null until set, and the rebind writes it as the
   * text of tvPriceA.
   */
  @Bindable
  public String mPrice;

  /**
   * Arguments follow field order. The subclass picks each one from its slot array, for example
   * tvTrial from slot 1 and tvPriceA from slot 2.
   */
  public ItemDsAtLaunchV53Binding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView imageView, AppCompatTextView tvBestOffer, AppCompatTextView tvName, AppCompatTextView tvPriceA,
      AppCompatTextView tvTrial, View vBottom, View vTop) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.tvBestOffer = tvBestOffer;
    this.tvName = tvName;
    this.tvPriceA = tvPriceA;
    this.tvTrial = tvTrial;
    this.vBottom = vBottom;
    this.vTop = vTop;
  }

  /**
   * Implementations store the value and request a rebind. The view changes during the next
   * executeBindings, not inside this call.
   */
  public abstract void setIsTrial(@Nullable Boolean isTrial);

  @Nullable
  public Boolean getIsTrial() {
    // Returns the stored field, which may be null when setIsTrial has not been called.
    return mIsTrial;
  }

  public abstract void setPrice(@Nullable String price);

  @Nullable
  public String getPrice() {
    return mPrice;
  }

  @NonNull
  public static ItemDsAtLaunchV53Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemDsAtLaunchV53Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // Inflates item_ds_at_launch_v53 under root and returns the binding that data binding creates
    // for it.
    return ViewDataBinding.<ItemDsAtLaunchV53Binding>inflateInternal(inflater, R.layout.item_ds_at_launch_v53, root, attachToRoot, component);
  }

  @NonNull
  public static ItemDsAtLaunchV53Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemDsAtLaunchV53Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attaching, so the root gets no layout params from a
    // container.
    return ViewDataBinding.<ItemDsAtLaunchV53Binding>inflateInternal(inflater, R.layout.item_ds_at_launch_v53, null, false, component);
  }

  public static ItemDsAtLaunchV53Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemDsAtLaunchV53Binding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must come from item_ds_at_launch_v53, and the untyped result is cast to this type.
    return (ItemDsAtLaunchV53Binding)bind(component, view, R.layout.item_ds_at_launch_v53);
  }
}
