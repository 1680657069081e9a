/*
 * Gives typed access to the one AdView from the Google Mobile Ads library in lottie_anim_dialog.
 * The inflate overloads create the layout through ViewDataBinding.inflateInternal with
 * R.layout.lottie_anim_dialog, and the bind overloads wrap an existing view. The overloads lacking
 * a component argument supply DataBindingUtil.getDefaultComponent before delegating to the
 * deprecated ones that take it.
 */
package co.solvaza.printer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.solvaza.printer.R;

import com.google.android.gms.ads.AdView;

/**
 * Holds the banner of lottie_anim_dialog.
 */
public abstract class LottieAnimDialogBinding extends ViewDataBinding {
  @NonNull
  public final AdView adView;

  /**
   * adView is stored once and never reassigned, and nothing in this class loads an ad into it.
   */
  public LottieAnimDialogBinding(Object _bindingComponent, View _root, int _localFieldCount, AdView adView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adView = adView;
  }

  @NonNull
  public static LottieAnimDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LottieAnimDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LottieAnimDialogBinding>inflateInternal(inflater, R.layout.lottie_anim_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static LottieAnimDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LottieAnimDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and does not attach, so the caller adds the returned root itself.
    return ViewDataBinding.<LottieAnimDialogBinding>inflateInternal(inflater, R.layout.lottie_anim_dialog, null, false, component);
  }

  public static LottieAnimDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LottieAnimDialogBinding bind(@NonNull View view, @Nullable Object component) {
    return (LottieAnimDialogBinding)bind(component, view, R.layout.lottie_anim_dialog);
  }
}
