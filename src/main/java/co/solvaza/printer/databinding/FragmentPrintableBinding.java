/*
 * Wraps the single RecyclerView of fragment_printable in a binding and gives static inflate and
 * bind entry points. The variants without a component supply DataBindingUtil's default and
 * forward, and the rest pass the fragment_printable id to ViewDataBinding to get the concrete
 * binding.
 */
package co.solvaza.printer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import co.solvaza.printer.R;

/**
 * Holds the printable list of fragment_printable.
 */
public abstract class FragmentPrintableBinding extends ViewDataBinding {
  /**
   * This field is final and non-null, so an adapter can be set on it right after inflate without a
   * null check.
   */
  @NonNull
  public final RecyclerView rvPrintable;

  /**
   * Only one view is passed, and the local field count goes on to ViewDataBinding unchanged.
   */
  public FragmentPrintableBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView rvPrintable) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvPrintable = rvPrintable;
  }

  @NonNull
  public static FragmentPrintableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPrintableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the root to the parent at once, while false only borrows the parent's
    // layout params.
    return ViewDataBinding.<FragmentPrintableBinding>inflateInternal(inflater, R.layout.fragment_printable, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPrintableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPrintableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentPrintableBinding>inflateInternal(inflater, R.layout.fragment_printable, null, false, component);
  }

  public static FragmentPrintableBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPrintableBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects the root of a tree inflated from fragment_printable.
    return (FragmentPrintableBinding)bind(component, view, R.layout.fragment_printable);
  }
}
