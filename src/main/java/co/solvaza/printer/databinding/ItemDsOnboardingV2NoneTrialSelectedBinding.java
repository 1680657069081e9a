/*
 * Declares the binding for the selected variant of the non-trial onboarding option layout. It
 * exposes four text views and three string variables (name, descr, price), and the concrete class
 * supplies the setters. The short inflate and bind forms use DataBindingUtil's default component
 * and delegate to deprecated overloads that pass item_ds_onboarding_v2_none_trial_selected to
 * ViewDataBinding. Each getter returns the field its setter last wrote, which is null until set.
 */
package co.solvaza.printer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.solvaza.printer.R;

public abstract class ItemDsOnboardingV2NoneTrialSelectedBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView tagPromote;

  @NonNull
  public final AppCompatTextView tvDescr;

  @NonNull
  public final AppCompatTextView tvName;

  @NonNull
  public final AppCompatTextView tvPrice;

  /**
   * Written by the implementing setName and read by getName; Bindable lets observers be notified
   * through the property id.
   */
  @Bindable
  public String mName;

  @Bindable
  public String mDescr;

  @Bindable
  public String mPrice;

  public ItemDsOnboardingV2NoneTrialSelectedBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatTextView tagPromote, AppCompatTextView tvDescr,
      AppCompatTextView tvName, AppCompatTextView tvPrice) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tagPromote = tagPromote;
    this.tvDescr = tvDescr;
    this.tvName = tvName;
    this.tvPrice = tvPrice;
  }

  /**
   * The implementation stores the value, marks it dirty and schedules a rebind; the text view
   * updates only when bindings execute.
   */
  public abstract void setName(@Nullable String name);

  @Nullable
  public String getName() {
    return mName;
  }

  /**
   * Same contract as setName, applied to the description text.
   */
  public abstract void setDescr(@Nullable String descr);

  @Nullable
  public String getDescr() {
    return mDescr;
  }

  /**
   * Same contract as setName, applied to the price text.
   */
  public abstract void setPrice(@Nullable String price);

  @Nullable
  public String getPrice() {
    return mPrice;
  }

  @NonNull
  public static ItemDsOnboardingV2NoneTrialSelectedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true the new view is added to root; a non-null root also provides
    // layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemDsOnboardingV2NoneTrialSelectedBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the view stays detached and gets no parent layout params.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemDsOnboardingV2NoneTrialSelectedBinding bind(@NonNull View view) {
    // The view must be the root of an inflated item_ds_onboarding_v2_none_trial_selected layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemDsOnboardingV2NoneTrialSelectedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates this layout id through DataBindingUtil and returns it typed as this
    // binding; component may be null.
    return ViewDataBinding.<ItemDsOnboardingV2NoneTrialSelectedBinding>inflateInternal(inflater, R.layout.item_ds_onboarding_v2_none_trial_selected, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemDsOnboardingV2NoneTrialSelectedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as inflating with a null parent and attachToRoot false.
    return ViewDataBinding.<ItemDsOnboardingV2NoneTrialSelectedBinding>inflateInternal(inflater, R.layout.item_ds_onboarding_v2_none_trial_selected, null, false, component);
  }

  @Deprecated
  public static ItemDsOnboardingV2NoneTrialSelectedBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only when the view's layout maps to this binding class.
    return (ItemDsOnboardingV2NoneTrialSelectedBinding)bind(component, view, R.layout.item_ds_onboarding_v2_none_trial_selected);
  }
}
