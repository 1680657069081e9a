/*
 * Declares typed fields for the three views of the dialog_animation layout and the static ways to
 * get a binding for it. Every inflate overload ends in ViewDataBinding.inflateInternal with
 * R.layout.dialog_animation, and every bind overload ends in ViewDataBinding's bind for the same
 * layout id. Overloads without a component argument fill in DataBindingUtil's default component.
 * The class is abstract, and DialogAnimationBindingImpl is the subclass that fills the fields.
 */
package co.solvaza.printer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.solvaza.printer.R;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.gms.ads.AdView;

public abstract class DialogAnimationBinding extends ViewDataBinding {
  @NonNull
  public final AdView adView;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final TextView descr;

  /**
   * Each field is assigned once here; a subclass must pass the views in this order: adView,
   * animationView, descr.
   */
  public DialogAnimationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AdView adView, LottieAnimationView animationView, TextView descr) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adView = adView;
    this.animationView = animationView;
    this.descr = descr;
  }

  @NonNull
  public static DialogAnimationBinding inflate(@NonNull LayoutInflater inflater) {
    // Routes through the component overload with no parent, so the dialog view comes back
    // detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogAnimationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the deprecated overload below, with the default component filled in.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogAnimationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogAnimationBinding>inflateInternal(inflater, R.layout.dialog_animation, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static DialogAnimationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogAnimationBinding>inflateInternal(inflater, R.layout.dialog_animation, null, false, component);
  }

  public static DialogAnimationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogAnimationBinding bind(@NonNull View view, @Nullable Object component) {
    // The result is cast to this type, so view should be the root of a dialog_animation tree.
    return (DialogAnimationBinding)bind(component, view, R.layout.dialog_animation);
  }
}
