/*
 * Declares the binding type for the item_ds_onboarding_v3_selected layout. It keeps six view
 * references, including a LinearLayoutCompat footer, plus descr, name and price string slots whose
 * setters are left abstract for a subclass. The inflate and bind overloads all end in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.item_ds_onboarding_v3_selected, using the default component when none is passed. Each
 * getter returns only the last value its setter stored, or null before any set.
 */
package co.solvaza.printer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.solvaza.printer.R;

public abstract class ItemDsOnboardingV3SelectedBinding extends ViewDataBinding {
  @NonNull
  public final View blank;

  @NonNull
  public final LinearLayoutCompat layoutFooter;

  @NonNull
  public final AppCompatTextView tvBestOffer;

  @NonNull
  public final AppCompatTextView tvDescr;

  @NonNull
  public final AppCompatTextView tvName;

  @NonNull
  public final AppCompatTextView tvPrice;

  /**
   * Last value passed to setDescr. The subclass reads it on each rebind to fill tvDescr.
   */
  @Bindable
  public String mDescr;

  @Bindable
  public String mName;

  @Bindable
  public String mPrice;

  /**
   * Receives views the subclass already found in the inflated tree and keeps them as final fields.
   * _localFieldCount is forwarded to ViewDataBinding unchanged.
   */
  public ItemDsOnboardingV3SelectedBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View blank, LinearLayoutCompat layoutFooter,
      AppCompatTextView tvBestOffer, AppCompatTextView tvDescr, AppCompatTextView tvName,
      AppCompatTextView tvPrice) {
    super(_bindingComponent, _root, _localFieldCount);
    this.blank = blank;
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
   * A null parent and attachToRoot false leave the root detached and without parent layout params.
   */
  @NonNull
  public static ItemDsOnboardingV3SelectedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemDsOnboardingV3SelectedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDsOnboardingV3SelectedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemDsOnboardingV3SelectedBinding>inflateInternal(inflater, R.layout.item_ds_onboarding_v3_selected, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemDsOnboardingV3SelectedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemDsOnboardingV3SelectedBinding>inflateInternal(inflater, R.layout.item_ds_onboarding_v3_selected, null, false, component);
  }

  /**
   * Attaches a binding to a view already inflated from this layout, using the default component.
   */
  public static ItemDsOnboardingV3SelectedBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemDsOnboardingV3SelectedBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ItemDsOnboardingV3SelectedBinding)bind(component, view, R.layout.item_ds_onboarding_v3_selected);
  }
}
