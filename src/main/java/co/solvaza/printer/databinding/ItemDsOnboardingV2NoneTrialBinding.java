/*
 * Declares the binding for the non-trial onboarding option layout. It holds four text views and
 * three string variables (name, descr, price), and it leaves the setters to the implementing
 * class. The short inflate and bind forms fill in DataBindingUtil's default component and call the
 * deprecated overloads, which hand the layout id to ViewDataBinding. Getters return the last value
 * a setter stored, or null before any set.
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

public abstract class ItemDsOnboardingV2NoneTrialBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView tagPromote;

  @NonNull
  public final AppCompatTextView tvDescr;

  @NonNull
  public final AppCompatTextView tvName;

  @NonNull
  public final AppCompatTextView tvPrice;

  /**
   * Read by getName and written by the implementing setName; Bindable lets observers be notified
   * through the property id.
   */
  @Bindable
  public String mName;

  @Bindable
  public String mDescr;

  @Bindable
  public String mPrice;

  public ItemDsOnboardingV2NoneTrialBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatTextView tagPromote, AppCompatTextView tvDescr,
      AppCompatTextView tvName, AppCompatTextView tvPrice) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tagPromote = tagPromote;
    this.tvDescr = tvDescr;
    this.tvName = tvName;
    this.tvPrice = tvPrice;
  }

  /**
   * The implementation stores the value, marks it dirty and requests a rebind, so the view text
   * changes only when bindings next execute.
   */
  public abstract void setName(@Nullable String name);

  @Nullable
  public String getName() {
    return mName;
  }

  /**
   * Same contract as setName, for the description text.
   */
  public abstract void setDescr(@Nullable String descr);

  @Nullable
  public String getDescr() {
    return mDescr;
  }

  /**
   * Same contract as setName, for the price text.
   */
  public abstract void setPrice(@Nullable String price);

  @Nullable
  public String getPrice() {
    return mPrice;
  }

  @NonNull
  public static ItemDsOnboardingV2NoneTrialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated view is added to root; root also supplies layout params
    // when not null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemDsOnboardingV2NoneTrialBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the view is detached and no parent layout params are applied.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemDsOnboardingV2NoneTrialBinding bind(@NonNull View view) {
    // The view must be the root of an inflated item_ds_onboarding_v2_none_trial layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemDsOnboardingV2NoneTrialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout id through DataBindingUtil and returns the binding typed
    // as this class; component may be null.
    return ViewDataBinding.<ItemDsOnboardingV2NoneTrialBinding>inflateInternal(inflater, R.layout.item_ds_onboarding_v2_none_trial, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemDsOnboardingV2NoneTrialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Equivalent to inflating with a null parent and attachToRoot false.
    return ViewDataBinding.<ItemDsOnboardingV2NoneTrialBinding>inflateInternal(inflater, R.layout.item_ds_onboarding_v2_none_trial, null, false, component);
  }

  @Deprecated
  public static ItemDsOnboardingV2NoneTrialBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast succeeds only when the view's layout maps to this binding class.
    return (ItemDsOnboardingV2NoneTrialBinding)bind(component, view, R.layout.item_ds_onboarding_v2_none_trial);
  }
}
