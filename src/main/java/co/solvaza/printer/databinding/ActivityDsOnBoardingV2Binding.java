/*
 * Declares typed view fields for the activity_ds_on_boarding_v2 layout on top of ViewDataBinding.
 * The binding behaviour lives in a subclass that the data-binding library provides for this
 * layout. The fields include two container layouts, five nested item bindings that all share the
 * ItemDsOnboardingV2NoneTrialBinding type, two more nested bindings, a RecyclerView and a
 * RippleView named btnNext. Each static inflate and bind overload reduces to
 * ViewDataBinding.inflateInternal or bind with this layout's ID, and the shorter overloads fill in
 * DataBindingUtil's default component.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import co.solvaza.printer.R;

import com.andexert.library.RippleView;

public abstract class ActivityDsOnBoardingV2Binding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView bgBtnStartTrial;

  @NonNull
  public final View bottomBgHeader;

  /**
   * This is a RippleView from com.andexert.library, not the AppCompatTextView that
   * ActivityDsOnBoardingBinding uses under the same name, so code shared between the two screens
   * cannot treat btnNext alike.
   */
  @NonNull
  public final RippleView btnNext;

  @NonNull
  public final LinearLayoutCompat containerNoneTrial;

  @NonNull
  public final LinearLayoutCompat containerTrial;

  /**
   * This has the same nested binding type as on ActivityDsOnBoardingBinding, so code written
   * against it works with either screen.
   */
  @NonNull
  public final ContentSubscriptionViewBinding contentSubscriptionView;

  @NonNull
  public final AppCompatTextView descr;

  @NonNull
  public final ConstraintLayout descrLayout;

  @NonNull
  public final Guideline guideNextBtn;

  @NonNull
  public final HeaderSubscriptionViewBinding headerSubscriptionView;

  @NonNull
  public final AppCompatImageView icClose;

  @NonNull
  public final ItemDsOnboardingV2NoneTrialBinding itemFirstNoneTrial;

  /**
   * All five item fields, including the ones named Trial, use ItemDsOnboardingV2NoneTrialBinding,
   * so each exposes the same set of views.
   */
  @NonNull
  public final ItemDsOnboardingV2NoneTrialBinding itemFirstTrial;

  @NonNull
  public final ItemDsOnboardingV2NoneTrialBinding itemSecondNoneTrial;

  @NonNull
  public final ItemDsOnboardingV2NoneTrialBinding itemSecondTrial;

  @NonNull
  public final ItemDsOnboardingV2NoneTrialBinding itemThirdNoneTrial;

  @NonNull
  public final AppCompatImageView ivBgHeader;

  @NonNull
  public final ConstraintLayout layoutBtnNext;

  @NonNull
  public final LinearLayoutCompat layoutCenterButton;

  @NonNull
  public final LinearLayoutCompat layoutProduct;

  @NonNull
  public final RecyclerView rvProductStartTrial;

  @NonNull
  public final ScrollView scroller;

  @NonNull
  public final AppCompatTextView title;

  /**
   * The arguments follow the field order, and the subclass must pass them in exactly this
   * sequence. Swapping two arguments of the same type, such as two of the five item bindings or
   * containerNoneTrial and containerTrial, would still compile but would attach the wrong views.
   */
  public ActivityDsOnBoardingV2Binding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView bgBtnStartTrial, View bottomBgHeader,
      RippleView btnNext, LinearLayoutCompat containerNoneTrial, LinearLayoutCompat containerTrial,
      ContentSubscriptionViewBinding contentSubscriptionView, AppCompatTextView descr,
      ConstraintLayout descrLayout, Guideline guideNextBtn,
      HeaderSubscriptionViewBinding headerSubscriptionView, AppCompatImageView icClose,
      ItemDsOnboardingV2NoneTrialBinding itemFirstNoneTrial,
      ItemDsOnboardingV2NoneTrialBinding itemFirstTrial,
      ItemDsOnboardingV2NoneTrialBinding itemSecondNoneTrial,
      ItemDsOnboardingV2NoneTrialBinding itemSecondTrial,
      ItemDsOnboardingV2NoneTrialBinding itemThirdNoneTrial, AppCompatImageView ivBgHeader,
      ConstraintLayout layoutBtnNext, LinearLayoutCompat layoutCenterButton,
      LinearLayoutCompat layoutProduct, RecyclerView rvProductStartTrial, ScrollView scroller,
      AppCompatTextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bgBtnStartTrial = bgBtnStartTrial;
    this.bottomBgHeader = bottomBgHeader;
    this.btnNext = btnNext;
    this.containerNoneTrial = containerNoneTrial;
    this.containerTrial = containerTrial;
    this.contentSubscriptionView = contentSubscriptionView;
    this.descr = descr;
    this.descrLayout = descrLayout;
    this.guideNextBtn = guideNextBtn;
    this.headerSubscriptionView = headerSubscriptionView;
    this.icClose = icClose;
    this.itemFirstNoneTrial = itemFirstNoneTrial;
    this.itemFirstTrial = itemFirstTrial;
    this.itemSecondNoneTrial = itemSecondNoneTrial;
    this.itemSecondTrial = itemSecondTrial;
    this.itemThirdNoneTrial = itemThirdNoneTrial;
    this.ivBgHeader = ivBgHeader;
    this.layoutBtnNext = layoutBtnNext;
    this.layoutCenterButton = layoutCenterButton;
    this.layoutProduct = layoutProduct;
    this.rvProductStartTrial = rvProductStartTrial;
    this.scroller = scroller;
    this.title = title;
  }

  @NonNull
  public static ActivityDsOnBoardingV2Binding inflate(@NonNull LayoutInflater inflater) {
    // Reaches inflateInternal through the two-argument overload, which gives a null parent and
    // attachToRoot false.
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityDsOnBoardingV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds DataBindingUtil's default component and forwards to the four-argument overload.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDsOnBoardingV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // ViewDataBinding inflates the layout and picks the binding by this layout ID, so the ID must
    // match the layout these fields describe.
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_ds_on_boarding_v2, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityDsOnBoardingV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and never attaches, so the caller must add the returned root to a view tree
    // itself.
    return ViewDataBinding.<ActivityDsOnBoardingV2Binding>inflateInternal(inflater, R.layout.activity_ds_on_boarding_v2, null, false, component);
  }

  /**
   * view must be the root of an inflated activity_ds_on_boarding_v2, because the layout ID passed
   * on selects the binding class.
   */
  public static ActivityDsOnBoardingV2Binding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDsOnBoardingV2Binding bind(@NonNull View view, @Nullable Object component) {
    // The cast is needed because the base bind returns a general ViewDataBinding.
    return (ActivityDsOnBoardingV2Binding)bind(component, view, R.layout.activity_ds_on_boarding_v2);
  }
}
