/*
 * Declares typed view fields for the activity_ds_on_boarding layout on top of ViewDataBinding and
 * leaves the binding work to a subclass, such as ActivityDsOnBoardingBindingImpl. Every static
 * inflate and bind overload ends in one of two ViewDataBinding entry points, inflateInternal or
 * bind, and passes this layout's ID and a binding component. The shorter overloads supply
 * DataBindingUtil's default component. Callers hold the result as this abstract type.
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
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import co.solvaza.printer.R;

public abstract class ActivityDsOnBoardingBinding extends ViewDataBinding {
  @NonNull
  public final View bottomBgHeader;

  @NonNull
  public final AppCompatTextView btnNext;

  /**
   * This is a nested binding for an included view. ActivityDsOnBoardingBindingImpl passes null
   * here when that view is not found; it does the same for headerSubscriptionView.
   */
  @NonNull
  public final ContentSubscriptionViewBinding contentSubscriptionView;

  @NonNull
  public final LinearLayoutCompat descr;

  @NonNull
  public final Guideline guideNextBtn;

  @NonNull
  public final HeaderSubscriptionViewBinding headerSubscriptionView;

  @NonNull
  public final AppCompatImageView icClose;

  @NonNull
  public final AppCompatImageView ivBgHeader;

  @NonNull
  public final AppCompatImageView ivForeground;

  @NonNull
  public final RecyclerView rvProduct;

  @NonNull
  public final ScrollView scroller;

  /**
   * Each view argument is stored without a check, so the subclass alone decides what each field
   * holds; the arguments must arrive in exactly this order.
   */
  public ActivityDsOnBoardingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View bottomBgHeader, AppCompatTextView btnNext, ContentSubscriptionViewBinding contentSubscriptionView,
      LinearLayoutCompat descr, Guideline guideNextBtn, HeaderSubscriptionViewBinding headerSubscriptionView,
      AppCompatImageView icClose, AppCompatImageView ivBgHeader, AppCompatImageView ivForeground,
      RecyclerView rvProduct, ScrollView scroller) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomBgHeader = bottomBgHeader;
    this.btnNext = btnNext;
    this.contentSubscriptionView = contentSubscriptionView;
    this.descr = descr;
    this.guideNextBtn = guideNextBtn;
    this.headerSubscriptionView = headerSubscriptionView;
    this.icClose = icClose;
    this.ivBgHeader = ivBgHeader;
    this.ivForeground = ivForeground;
    this.rvProduct = rvProduct;
    this.scroller = scroller;
  }

  @NonNull
  public static ActivityDsOnBoardingBinding inflate(@NonNull LayoutInflater inflater) {
    // Reaches inflateInternal through the two-argument overload, which gives a null parent and
    // attachToRoot false.
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityDsOnBoardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDsOnBoardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and obtains the binding registered for this layout ID,
    // so the ID must match the layout these fields describe.
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_ds_on_boarding, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityDsOnBoardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityDsOnBoardingBinding>inflateInternal(inflater, R.layout.activity_ds_on_boarding, null, false, component);
  }

  /**
   * view must be the root of an inflated activity_ds_on_boarding, because the layout ID passed on
   * selects the binding class.
   */
  public static ActivityDsOnBoardingBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDsOnBoardingBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is needed because the base bind returns a general ViewDataBinding.
    return (ActivityDsOnBoardingBinding)bind(component, view, R.layout.activity_ds_on_boarding);
  }
}
