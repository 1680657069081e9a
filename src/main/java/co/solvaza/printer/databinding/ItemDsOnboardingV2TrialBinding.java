/*
 * Declares the binding for the trial onboarding layout: a background image, a RippleView
 * start-trial button and three description text views. It has no data variables, so callers set
 * view contents directly through the public fields. The short inflate and bind forms supply
 * DataBindingUtil's default component and delegate to deprecated overloads that give
 * item_ds_onboarding_v2_trial to ViewDataBinding.
 */
package co.solvaza.printer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.solvaza.printer.R;

import com.andexert.library.RippleView;

public abstract class ItemDsOnboardingV2TrialBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView bgBtnStartTrial;

  /**
   * A RippleView despite the tv prefix; the implementing class casts its slot to RippleView.
   */
  @NonNull
  public final RippleView tvStartTrial;

  @NonNull
  public final AppCompatTextView tvTrialDescrHead;

  @NonNull
  public final AppCompatTextView tvTrialDescrPrice;

  @NonNull
  public final AppCompatTextView tvTrialDescrTailer;

  /**
   * Stores the views the implementing class resolves from the layout; _localFieldCount is the
   * number of observed fields and is 0 there.
   */
  public ItemDsOnboardingV2TrialBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView bgBtnStartTrial, RippleView tvStartTrial,
      AppCompatTextView tvTrialDescrHead, AppCompatTextView tvTrialDescrPrice,
      AppCompatTextView tvTrialDescrTailer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bgBtnStartTrial = bgBtnStartTrial;
    this.tvStartTrial = tvStartTrial;
    this.tvTrialDescrHead = tvTrialDescrHead;
    this.tvTrialDescrPrice = tvTrialDescrPrice;
    this.tvTrialDescrTailer = tvTrialDescrTailer;
  }

  @NonNull
  public static ItemDsOnboardingV2TrialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the view is added to root; a non-null root also supplies layout
    // params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemDsOnboardingV2TrialBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the view is neither attached nor given parent layout params.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemDsOnboardingV2TrialBinding bind(@NonNull View view) {
    // The view must be the root of an inflated item_ds_onboarding_v2_trial layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemDsOnboardingV2TrialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates this layout id through DataBindingUtil and returns it typed as this
    // binding; component may be null.
    return ViewDataBinding.<ItemDsOnboardingV2TrialBinding>inflateInternal(inflater, R.layout.item_ds_onboarding_v2_trial, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemDsOnboardingV2TrialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as inflating with a null parent and attachToRoot false.
    return ViewDataBinding.<ItemDsOnboardingV2TrialBinding>inflateInternal(inflater, R.layout.item_ds_onboarding_v2_trial, null, false, component);
  }

  @Deprecated
  public static ItemDsOnboardingV2TrialBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only when the view's layout maps to this binding class.
    return (ItemDsOnboardingV2TrialBinding)bind(component, view, R.layout.item_ds_onboarding_v2_trial);
  }
}
