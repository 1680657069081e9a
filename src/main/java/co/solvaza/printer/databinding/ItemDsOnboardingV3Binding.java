/*
 * Declares the binding type for the item_ds_onboarding_v3 layout. It holds final references to
 * eight of its views and three string slots (descr, name, price), whose abstract setters a
 * subclass implements to push text into the views. Every static inflate and bind overload funnels
 * into ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.item_ds_onboarding_v3, using the default binding component unless one is given. The
 * getters only return the last stored value, which stays null until the matching setter runs.
 */
package co.solvaza.printer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.solvaza.printer.R;

public abstract class ItemDsOnboardingV3Binding extends ViewDataBinding {
  @NonNull
  public final ImageView bgFooter;

  @NonNull
  public final View blank;

  @NonNull
  public final ImageView borderHighlight;

  @NonNull
  public final ConstraintLayout layoutFooter;

  @NonNull
  public final AppCompatTextView tvBestOffer;

  @NonNull
  public final AppCompatTextView tvDescr;

  @NonNull
  public final AppCompatTextView tvName;

  @NonNull
  public final AppCompatTextView tvPrice;

  /**
   * Holds the last value passed to setDescr. getDescr returns it and the subclass reads it when it
   * rebinds; it is null until set.
   */
  @Bindable
  public String mDescr;

  @Bindable
  public String mName;

  @Bindable
  public String mPrice;

  /**
   * Stores views that the subclass has already located. _localFieldCount goes to ViewDataBinding
   * as the number of observed fields.
   */
  public ItemDsOnboardingV3Binding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView bgFooter, View blank, ImageView borderHighlight, ConstraintLayout layoutFooter,
      AppCompatTextView tvBestOffer, AppCompatTextView tvDescr, AppCompatTextView tvName,
      AppCompatTextView tvPrice) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bgFooter = bgFooter;
    this.blank = blank;
    this.borderHighlight = borderHighlight;
    this.layoutFooter = layoutFooter;
    this.tvBestOffer = tvBestOffer;
    this.tvDescr = tvDescr;
    this.tvName = tvName;
    this.tvPrice = tvPrice;
  }

  public abstract void setDescr(@Nullable String descr);

  @Nullable
  public String getDescr() {
    return mDescr;
  }

  public abstract void setName(@Nullable String name);

  @Nullable
  public String getName() {
    return mName;
  }

  public abstract void setPrice(@Nullable String price);

  @Nullable
  public String getPrice() {
    return mPrice;
  }

  /**
   * Inflates with no parent and attachToRoot false, so the root comes back detached and gets no
   * layout params from a parent.
   */
  @NonNull
  public static ItemDsOnboardingV3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemDsOnboardingV3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDsOnboardingV3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemDsOnboardingV3Binding>inflateInternal(inflater, R.layout.item_ds_onboarding_v3, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemDsOnboardingV3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemDsOnboardingV3Binding>inflateInternal(inflater, R.layout.item_ds_onboarding_v3, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout, using the default component.
   */
  public static ItemDsOnboardingV3Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemDsOnboardingV3Binding bind(@NonNull View view, @Nullable Object component) {
    return (ItemDsOnboardingV3Binding)bind(component, view, R.layout.item_ds_onboarding_v3);
  }
}
