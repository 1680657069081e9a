/*
 * Gives typed, non-null access to five views of the fragment_install_plugin layout and the static
 * ways to get a binding for it: inflate builds a new view tree from the layout, and bind wraps a
 * tree that already exists. The overloads without a component fill in DataBindingUtil's default
 * component and forward to the ones that take it. Those pass the layout id to ViewDataBinding, so
 * the library picks the concrete class to build.
 */
package co.solvaza.printer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.solvaza.printer.R;

import com.airbnb.lottie.LottieAnimationView;

/**
 * Holds the steps, the two animations, the download progress and the description of fragment_install_plugin.
 */
public abstract class FragmentInstallPluginBinding extends ViewDataBinding {
  /**
   * All five view fields are final and set once in the constructor, so a caller may keep them for
   * as long as it keeps this binding.
   */
  @NonNull
  public final LottieAnimationView addPluginAnimation;

  @NonNull
  public final ProgressBar dowmloadProgress;

  @NonNull
  public final LottieAnimationView downloadAnimation;

  @NonNull
  public final AppCompatTextView tvDes;

  @NonNull
  public final ConstraintLayout viewStep;

  /**
   * The caller finds each view first and passes them in field order. The local field count goes
   * straight to ViewDataBinding, which sizes its table of observed fields from it.
   */
  public FragmentInstallPluginBinding(Object _bindingComponent, View _root, int _localFieldCount, LottieAnimationView addPluginAnimation, ProgressBar dowmloadProgress, LottieAnimationView downloadAnimation, AppCompatTextView tvDes, ConstraintLayout viewStep) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addPluginAnimation = addPluginAnimation;
    this.dowmloadProgress = dowmloadProgress;
    this.downloadAnimation = downloadAnimation;
    this.tvDes = tvDes;
    this.viewStep = viewStep;
  }

  @NonNull
  public static FragmentInstallPluginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With a non-null parent and attachToRoot false, the root gets the parent's layout params, but
    // adding the view is left to the caller.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentInstallPluginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentInstallPluginBinding>inflateInternal(inflater, R.layout.fragment_install_plugin, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentInstallPluginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentInstallPluginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentInstallPluginBinding>inflateInternal(inflater, R.layout.fragment_install_plugin, null, false, component);
  }

  public static FragmentInstallPluginBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentInstallPluginBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentInstallPluginBinding)bind(component, view, R.layout.fragment_install_plugin);
  }
}
