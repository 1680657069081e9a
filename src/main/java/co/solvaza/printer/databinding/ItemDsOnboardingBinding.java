/*
 * Gives typed access to the seven views of item_ds_onboarding: a background image, a guideline, a
 * radio image, a promote tag and three text views. It declares no bindable variables. Each inflate
 * and bind overload ends in ViewDataBinding's inflateInternal or bind for this layout. Overloads
 * without a component use DataBindingUtil's default component, and the concrete subclass supplies
 * the view fields through the constructor.
 */
package co.solvaza.printer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.solvaza.printer.R;

public abstract class ItemDsOnboardingBinding extends ViewDataBinding {
  @NonNull
  public final ImageView background;

  @NonNull
  public final Guideline guideLine;

  /**
   * A plain ImageView, not a RadioButton, so any checked state has to be shown by changing its
   * image.
   */
  @NonNull
  public final ImageView radioBtn;

  /**
   * Here the promote tag is a text view. ItemDsAtLaunchBinding uses the same name for a
   * LottieAnimationView, so shared code cannot treat the two fields alike.
   */
  @NonNull
  public final AppCompatTextView tagPromote;

  @NonNull
  public final AppCompatTextView tvDescr;

  @NonNull
  public final AppCompatTextView tvName;

  @NonNull
  public final AppCompatTextView tvPrice;

  /**
   * Subclasses pass the views found in the inflated tree, in the field order declared above.
   * _localFieldCount is the number of observed fields given to ViewDataBinding.
   */
  public ItemDsOnboardingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView background, Guideline guideLine, ImageView radioBtn,
      AppCompatTextView tagPromote, AppCompatTextView tvDescr, AppCompatTextView tvName,
      AppCompatTextView tvPrice) {
    super(_bindingComponent, _root, _localFieldCount);
    this.background = background;
    this.guideLine = guideLine;
    this.radioBtn = radioBtn;
    this.tagPromote = tagPromote;
    this.tvDescr = tvDescr;
    this.tvName = tvName;
    this.tvPrice = tvPrice;
  }

  @NonNull
  public static ItemDsOnboardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemDsOnboardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // Inflates item_ds_onboarding under root and returns the binding that data binding creates for
    // it. attachToRoot has its usual LayoutInflater meaning.
    return ViewDataBinding.<ItemDsOnboardingBinding>inflateInternal(inflater, R.layout.item_ds_onboarding, root, attachToRoot, component);
  }

  @NonNull
  public static ItemDsOnboardingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemDsOnboardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attaching, so the root gets no layout params from a
    // container.
    return ViewDataBinding.<ItemDsOnboardingBinding>inflateInternal(inflater, R.layout.item_ds_onboarding, null, false, component);
  }

  public static ItemDsOnboardingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemDsOnboardingBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must come from item_ds_onboarding. The untyped result of ViewDataBinding.bind is
    // cast to this type.
    return (ItemDsOnboardingBinding)bind(component, view, R.layout.item_ds_onboarding);
  }
}
