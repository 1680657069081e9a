/*
 * Holds typed references to the views of the V3 onboarding layout, including three child bindings
 * for the left, center and right items and wrapped header and content bindings. Static inflate
 * methods create the layout through ViewDataBinding.inflateInternal, and bind attaches to an
 * existing view. The overloads without a component fill in DataBindingUtil.getDefaultComponent()
 * and forward to the deprecated component overloads. ActivityDsOnBoardingV3BindingImpl supplies
 * the constructor arguments from its mapped slot array.
 */
package co.solvaza.printer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import co.solvaza.printer.R;

public abstract class ActivityDsOnBoardingV3Binding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView btnNext;

  /**
   * Child binding of item_ds_onboarding_v3. leftItem and rightItem share this type, so the three
   * differ only by which slot the subclass passes.
   */
  @NonNull
  public final ItemDsOnboardingV3Binding centerItem;

  @NonNull
  public final ContentSubscriptionViewBinding contentSubscriptionView;

  @NonNull
  public final Guideline guideNextBtn;

  /**
   * Header and content are held as their own bindings rather than raw views, so callers reach
   * their inner views through them.
   */
  @NonNull
  public final HeaderSubscriptionViewBinding headerSubscriptionView;

  @NonNull
  public final AppCompatImageView icClose;

  @NonNull
  public final AppCompatImageView ivBgHeader;

  @NonNull
  public final LinearLayoutCompat layoutDescr;

  @NonNull
  public final LinearLayoutCompat layoutProduct;

  @NonNull
  public final ItemDsOnboardingV3Binding leftItem;

  @NonNull
  public final ItemDsOnboardingV3Binding rightItem;

  @NonNull
  public final RecyclerView rvProduct;

  @NonNull
  public final ScrollView scroller;

  @NonNull
  public final AppCompatTextView title;

  /**
   * Arguments are positional and assigned straight to the final fields. _localFieldCount tells the
   * base class how many observable fields the subclass tracks, which
   * ActivityDsOnBoardingV3BindingImpl sets to 3.
   */
  public ActivityDsOnBoardingV3Binding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView btnNext, ItemDsOnboardingV3Binding centerItem,
      ContentSubscriptionViewBinding contentSubscriptionView, Guideline guideNextBtn,
      HeaderSubscriptionViewBinding headerSubscriptionView, AppCompatImageView icClose,
      AppCompatImageView ivBgHeader, LinearLayoutCompat layoutDescr,
      LinearLayoutCompat layoutProduct, ItemDsOnboardingV3Binding leftItem,
      ItemDsOnboardingV3Binding rightItem, RecyclerView rvProduct, ScrollView scroller,
      AppCompatTextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnNext = btnNext;
    this.centerItem = centerItem;
    this.contentSubscriptionView = contentSubscriptionView;
    this.guideNextBtn = guideNextBtn;
    this.headerSubscriptionView = headerSubscriptionView;
    this.icClose = icClose;
    this.ivBgHeader = ivBgHeader;
    this.layoutDescr = layoutDescr;
    this.layoutProduct = layoutProduct;
    this.leftItem = leftItem;
    this.rightItem = rightItem;
    this.rvProduct = rvProduct;
    this.scroller = scroller;
    this.title = title;
  }

  @NonNull
  public static ActivityDsOnBoardingV3Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent: the two-argument overload passes a null root and attachToRoot
    // false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityDsOnBoardingV3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the view is added to root; with false, root only supplies layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDsOnBoardingV3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityDsOnBoardingV3Binding>inflateInternal(inflater, R.layout.activity_ds_on_boarding_v3, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityDsOnBoardingV3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityDsOnBoardingV3Binding>inflateInternal(inflater, R.layout.activity_ds_on_boarding_v3, null, false, component);
  }

  /**
   * Binds to a view already inflated from activity_ds_on_boarding_v3 instead of inflating a new
   * one.
   */
  public static ActivityDsOnBoardingV3Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDsOnBoardingV3Binding bind(@NonNull View view, @Nullable Object component) {
    // The base bind looks the binding up by this layout id, so the cast relies on the view coming
    // from that layout.
    return (ActivityDsOnBoardingV3Binding)bind(component, view, R.layout.activity_ds_on_boarding_v3);
  }
}
