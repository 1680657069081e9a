/*
 * Exposes typed references to eleven views of the mini store layout: a crown icon, a button
 * container, a plain View named stick and eight TextViews. It declares no bindable variables and
 * only keeps the views the concrete subclass passes to its constructor. Its static inflate and
 * bind methods all resolve R.layout.layout_mini_store. They default the binding component through
 * DataBindingUtil.getDefaultComponent when none is given.
 */
package co.solvaza.printer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.solvaza.printer.R;

public abstract class LayoutMiniStoreBinding extends ViewDataBinding {
  @NonNull
  public final ImageView icCrown;

  @NonNull
  public final LinearLayout layoutBtn;

  /**
   * It is typed as plain View, so only generic View operations are available on it without a cast.
   */
  @NonNull
  public final View stick;

  @NonNull
  public final TextView tvLifetime;

  @NonNull
  public final TextView tvPremium;

  @NonNull
  public final TextView tvPremiumAccess;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvPrivacyPolicy;

  @NonNull
  public final TextView tvStartPlan;

  @NonNull
  public final TextView tvTermOfService;

  @NonNull
  public final TextView tvUnlockAll;

  /**
   * Arguments follow alphabetical field order, not layout order, and the subclass must pass the
   * views in exactly this order.
   */
  public LayoutMiniStoreBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icCrown, LinearLayout layoutBtn, View stick, TextView tvLifetime, TextView tvPremium,
      TextView tvPremiumAccess, TextView tvPrice, TextView tvPrivacyPolicy, TextView tvStartPlan,
      TextView tvTermOfService, TextView tvUnlockAll) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icCrown = icCrown;
    this.layoutBtn = layoutBtn;
    this.stick = stick;
    this.tvLifetime = tvLifetime;
    this.tvPremium = tvPremium;
    this.tvPremiumAccess = tvPremiumAccess;
    this.tvPrice = tvPrice;
    this.tvPrivacyPolicy = tvPrivacyPolicy;
    this.tvStartPlan = tvStartPlan;
    this.tvTermOfService = tvTermOfService;
    this.tvUnlockAll = tvUnlockAll;
  }

  @NonNull
  public static LayoutMiniStoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutMiniStoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the inflated view to root; false uses root only for LayoutParams.
    return ViewDataBinding.<LayoutMiniStoreBinding>inflateInternal(inflater, R.layout.layout_mini_store, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutMiniStoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutMiniStoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the inflated view is never attached here.
    return ViewDataBinding.<LayoutMiniStoreBinding>inflateInternal(inflater, R.layout.layout_mini_store, null, false, component);
  }

  public static LayoutMiniStoreBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutMiniStoreBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from layout_mini_store, whose binding has this type.
    return (LayoutMiniStoreBinding)bind(component, view, R.layout.layout_mini_store);
  }
}
