/*
 * Declares the binding type for the onboarding_print_share layout. It exposes eight views as final
 * fields and one bindable variable, the OnboardingPrintShareBottomSheet in mFm. setFm is abstract,
 * so the subclass records the change, while getFm returns the field. Each inflate and bind
 * overload ends in inflateInternal or bind with R.layout.onboarding_print_share, and the overloads
 * without a component pass DataBindingUtil.getDefaultComponent().
 */
package co.solvaza.printer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.solvaza.printer.R;
import co.solvaza.printer.features.printshare.bottomSheet.OnboardingPrintShareBottomSheet;

public abstract class OnboardingPrintShareBinding extends ViewDataBinding {
  @NonNull
  public final Button btnCreateGroup;

  @NonNull
  public final Button btnEnterCode;

  @NonNull
  public final Button btnGotIt;

  @NonNull
  public final ImageView imgDismiss;

  @NonNull
  public final ImageView imgOnboard;

  @NonNull
  public final LinearLayout layout1;

  @NonNull
  public final LinearLayout layout2;

  @NonNull
  public final TextView txtPrintShare;

  /**
   * Read by the subclass on each click and in executeBindings, to reach isOnboarding and the
   * create-group and enter-code functions.
   */
  @Bindable
  protected OnboardingPrintShareBottomSheet mFm;

  /**
   * The views come in resolved by the subclass; the constructor stores them and hands
   * _localFieldCount, the number of observed field slots, to ViewDataBinding.
   */
  public OnboardingPrintShareBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnCreateGroup, Button btnEnterCode, Button btnGotIt, ImageView imgDismiss,
      ImageView imgOnboard, LinearLayout layout1, LinearLayout layout2, TextView txtPrintShare) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCreateGroup = btnCreateGroup;
    this.btnEnterCode = btnEnterCode;
    this.btnGotIt = btnGotIt;
    this.imgDismiss = imgDismiss;
    this.imgOnboard = imgOnboard;
    this.layout1 = layout1;
    this.layout2 = layout2;
    this.txtPrintShare = txtPrintShare;
  }

  public abstract void setFm(@Nullable OnboardingPrintShareBottomSheet fm);

  @Nullable
  public OnboardingPrintShareBottomSheet getFm() {
    return mFm;
  }

  @NonNull
  public static OnboardingPrintShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component to the deprecated four-argument overload, which does
    // the inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static OnboardingPrintShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OnboardingPrintShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<OnboardingPrintShareBinding>inflateInternal(inflater, R.layout.onboarding_print_share, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static OnboardingPrintShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and attachToRoot false: the inflated view is returned without being added to a
    // ViewGroup.
    return ViewDataBinding.<OnboardingPrintShareBinding>inflateInternal(inflater, R.layout.onboarding_print_share, null, false, component);
  }

  public static OnboardingPrintShareBinding bind(@NonNull View view) {
    // The one-argument form supplies the default component and relies on the deprecated overload
    // for the cast.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static OnboardingPrintShareBinding bind(@NonNull View view, @Nullable Object component) {
    return (OnboardingPrintShareBinding)bind(component, view, R.layout.onboarding_print_share);
  }
}
