/*
 * Holds typed references to six views of the premium banner layout and one bindable variable,
 * mIsJapan. Callers change it through setIsJapan, which the concrete subclass implements so that
 * the binding is marked dirty and a rebind is scheduled. getIsJapan reads the field back and may
 * return null. The inflate and bind overloads all resolve R.layout.layout_premium_banner, with the
 * default binding component used when none is passed.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.solvaza.printer.R;

public abstract class LayoutPremiumBannerBinding extends ViewDataBinding {
  @NonNull
  public final ImageView icCrown;

  @NonNull
  public final LinearLayout layoutBtn;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvPremium;

  @NonNull
  public final TextView tvStartPlan;

  @NonNull
  public final TextView tvUnlockAll;

  /**
   * It is a boxed Boolean, so it stays null until it is set; the subclass treats null as false
   * when binding.
   */
  @Bindable
  public Boolean mIsJapan;

  /**
   * Views arrive in alphabetical field order, and the subclass picks each one from its bindings
   * array by slot.
   */
  public LayoutPremiumBannerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icCrown, LinearLayout layoutBtn, TextView tvContent, TextView tvPremium,
      TextView tvStartPlan, TextView tvUnlockAll) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icCrown = icCrown;
    this.layoutBtn = layoutBtn;
    this.tvContent = tvContent;
    this.tvPremium = tvPremium;
    this.tvStartPlan = tvStartPlan;
    this.tvUnlockAll = tvUnlockAll;
  }

  @NonNull
  public static LayoutPremiumBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutPremiumBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies LayoutParams and the view is not added to it.
    return ViewDataBinding.<LayoutPremiumBannerBinding>inflateInternal(inflater, R.layout.layout_premium_banner, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutPremiumBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutPremiumBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutPremiumBannerBinding>inflateInternal(inflater, R.layout.layout_premium_banner, null, false, component);
  }

  public static LayoutPremiumBannerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutPremiumBannerBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutPremiumBannerBinding)bind(component, view, R.layout.layout_premium_banner);
  }

  /**
   * Get the isJapan
   */
  @Nullable
  public Boolean getIsJapan() {
    // Returns the last value stored, or null if it was never set. Writing mIsJapan directly skips
    // the dirty flag, so no rebind follows.
    return mIsJapan;
  }

  /**
   * Set the isJapan
   */
  public abstract void setIsJapan(@Nullable Boolean isJapan);
}
