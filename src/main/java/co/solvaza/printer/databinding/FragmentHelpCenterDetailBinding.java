/*
 * Exposes the help-center detail layout's list and text view as final fields, stored once from
 * views the subclass resolves. The static inflate overloads create fragment_help_center_detail
 * through ViewDataBinding.inflateInternal, and the bind overloads wrap a view already built from
 * it. Overloads with no component argument use DataBindingUtil's default component.
 */
package co.solvaza.printer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import co.solvaza.printer.R;

/**
 * Holds the help text and the list of fragment_help_center_detail.
 */
public abstract class FragmentHelpCenterDetailBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvGuide;

  @NonNull
  public final AppCompatTextView tvHelpCenterContent;

  /**
   * Parameters follow alphabetical field order, rvGuide before tvHelpCenterContent, which is also
   * the order FragmentHelpCenterDetailBindingImpl passes its slots.
   */
  public FragmentHelpCenterDetailBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView rvGuide, AppCompatTextView tvHelpCenterContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvGuide = rvGuide;
    this.tvHelpCenterContent = tvHelpCenterContent;
  }

  @NonNull
  public static FragmentHelpCenterDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHelpCenterDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot picks whether the new view joins root; a non-null root provides layout
    // parameters either way.
    return ViewDataBinding.<FragmentHelpCenterDetailBinding>inflateInternal(inflater, R.layout.fragment_help_center_detail, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentHelpCenterDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHelpCenterDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Builds detached, with no parent layout parameters.
    return ViewDataBinding.<FragmentHelpCenterDetailBinding>inflateInternal(inflater, R.layout.fragment_help_center_detail, null, false, component);
  }

  public static FragmentHelpCenterDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentHelpCenterDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of fragment_help_center_detail for the cast to hold.
    return (FragmentHelpCenterDetailBinding)bind(component, view, R.layout.fragment_help_center_detail);
  }
}
