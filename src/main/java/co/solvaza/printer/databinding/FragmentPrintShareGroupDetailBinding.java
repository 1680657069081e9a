/*
 * Declares the binding for the print-share group detail layout and exposes its TabLayout and
 * ViewPager2 as fields. Callers obtain an instance through the static inflate and bind methods.
 * Each of them ends in the base class's inflateInternal or bind with the fixed layout resource,
 * and the overloads without a component take it from DataBindingUtil.getDefaultComponent().
 */
package co.solvaza.printer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import co.solvaza.printer.R;

import com.google.android.material.tabs.TabLayout;

/**
 * Declares no bindable variables, so apart from the two views there is nothing for a subclass to
 * hold.
 */
public abstract class FragmentPrintShareGroupDetailBinding extends ViewDataBinding {
  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * _localFieldCount sizes the base class's table of observed fields; the view arguments come from
   * the slots the subclass maps.
   */
  public FragmentPrintShareGroupDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TabLayout tabLayout, ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  /**
   * With attachToRoot false, the inflated layout is returned without being added to root, though
   * root may still supply its layout params.
   */
  @NonNull
  public static FragmentPrintShareGroupDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPrintShareGroupDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentPrintShareGroupDetailBinding>inflateInternal(inflater, R.layout.fragment_print_share_group_detail, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the result is unattached and gets no parent layout params.
   */
  @NonNull
  public static FragmentPrintShareGroupDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPrintShareGroupDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentPrintShareGroupDetailBinding>inflateInternal(inflater, R.layout.fragment_print_share_group_detail, null, false, component);
  }

  /**
   * Wraps a view that is already inflated; the fixed layout id selects which binding is created
   * for it.
   */
  public static FragmentPrintShareGroupDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPrintShareGroupDetailBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentPrintShareGroupDetailBinding)bind(component, view, R.layout.fragment_print_share_group_detail);
  }
}
