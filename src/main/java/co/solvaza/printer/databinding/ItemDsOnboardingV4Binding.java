/*
 * Declares the binding type for the item_ds_onboarding_v4 layout. It holds seven view references
 * (two LinearLayoutCompat blocks and five text views) and descr, name and price string slots whose
 * setters a subclass implements. The inflate and bind overloads all resolve to
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with R.layout.item_ds_onboarding_v4,
 * using the default component unless one is given. The getters return only the last value set,
 * which is null before the first set.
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

public abstract class ItemDsOnboardingV4Binding extends ViewDataBinding {
  @NonNull
  public final LinearLayoutCompat layoutNoneTrial;

  @NonNull
  public final LinearLayoutCompat layoutTrial;

  @NonNull
  public final AppCompatTextView tagPromote;

  /**
   * The subclass writes the descr variable into this view.
   */
  @NonNull
  public final AppCompatTextView tvDes;

  @NonNull
  public final AppCompatTextView tvName;

  @NonNull
  public final AppCompatTextView tvPrice;

  @NonNull
  public final AppCompatTextView tvTrial;

  /**
   * Last value given to setDescr, read back by getDescr and by the subclass during a rebind.
   */
  @Bindable
  public String mDescr;

  @Bindable
  public String mName;

  @Bindable
  public String mPrice;

  /**
   * Stores the views the subclass located in the inflated tree; _localFieldCount passes straight
   * to ViewDataBinding.
   */
  public ItemDsOnboardingV4Binding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayoutCompat layoutNoneTrial, LinearLayoutCompat layoutTrial,
      AppCompatTextView tagPromote, AppCompatTextView tvDes, AppCompatTextView tvName,
      AppCompatTextView tvPrice, AppCompatTextView tvTrial) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutNoneTrial = layoutNoneTrial;
    this.layoutTrial = layoutTrial;
    this.tagPromote = tagPromote;
    this.tvDes = tvDes;
    this.tvName = tvName;
    this.tvPrice = tvPrice;
    this.tvTrial = tvTrial;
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
   * With no parent and attachToRoot false, the root is returned detached and without parent layout
   * params.
   */
  @NonNull
  public static ItemDsOnboardingV4Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemDsOnboardingV4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDsOnboardingV4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemDsOnboardingV4Binding>inflateInternal(inflater, R.layout.item_ds_onboarding_v4, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemDsOnboardingV4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemDsOnboardingV4Binding>inflateInternal(inflater, R.layout.item_ds_onboarding_v4, null, false, component);
  }

  /**
   * Binds an existing view inflated from this layout, using the default component.
   */
  public static ItemDsOnboardingV4Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemDsOnboardingV4Binding bind(@NonNull View view, @Nullable Object component) {
    return (ItemDsOnboardingV4Binding)bind(component, view, R.layout.item_ds_onboarding_v4);
  }
}
