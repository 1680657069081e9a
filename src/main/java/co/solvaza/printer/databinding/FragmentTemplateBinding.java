/*
 * Gives typed access to the image, progress bar and list views of the fragment_template layout,
 * and offers static factories that either inflate that layout or attach to a view that is already
 * inflated. The overloads without a component pass DataBindingUtil's default component to the
 * deprecated overloads, and those do the work through ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with the fragment_template layout id. FragmentTemplateBindingImpl fills the
 * three final view fields through the constructor.
 */
package co.solvaza.printer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import co.solvaza.printer.R;

public abstract class FragmentTemplateBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivFake;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView rvTemplate;

  /**
   * _localFieldCount goes to ViewDataBinding, which sizes its tracking of observable fields by it.
   * The three views are stored once and never reassigned.
   */
  public FragmentTemplateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivFake, ProgressBar progressBar, RecyclerView rvTemplate) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivFake = ivFake;
    this.progressBar = progressBar;
    this.rvTemplate = rvTemplate;
  }

  @NonNull
  public static FragmentTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout params and the new view is not added
    // to it. root may be null.
    return ViewDataBinding.<FragmentTemplateBinding>inflateInternal(inflater, R.layout.fragment_template, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentTemplateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent, so the root view gets no layout params from a container and is not
    // attached anywhere.
    return ViewDataBinding.<FragmentTemplateBinding>inflateInternal(inflater, R.layout.fragment_template, null, false, component);
  }

  public static FragmentTemplateBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTemplateBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from fragment_template, so the binding returned for
    // that layout id is of this type.
    return (FragmentTemplateBinding)bind(component, view, R.layout.fragment_template);
  }
}
