/*
 * Exposes the home layout's views as final fields. Two of them are nested bindings for included
 * layouts, the premium banner and the current-printer item, whose views callers reach through
 * those bindings. The constructor stores what the subclass resolved. The static inflate overloads
 * build fragment_home through ViewDataBinding.inflateInternal, and the bind overloads wrap a view
 * already built from it, using DataBindingUtil's default component when none is passed.
 */
package co.solvaza.printer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import co.solvaza.printer.R;

/**
 * Holds the premium banner, the current printer, the no-printer panel with its search button and the feature list of fragment_home.
 */
public abstract class FragmentHomeBinding extends ViewDataBinding {
  @NonNull
  public final Button btnSearchEmpty;

  @NonNull
  public final ConstraintLayout emptyPrinter;

  /**
   * A nested binding rather than a plain view: its views are reached through this object's fields,
   * and the subclass keeps it in step with this binding.
   */
  @NonNull
  public final ItemAvailablePrinterBinding layoutCurrentPrinter;

  @NonNull
  public final LayoutPremiumBannerBinding layoutPremiumBanner;

  @NonNull
  public final RecyclerView rvFeature;

  /**
   * Parameters follow alphabetical field order, and FragmentHomeBindingImpl casts its slots into
   * that order, so both must change together.
   */
  public FragmentHomeBinding(Object _bindingComponent, View _root, int _localFieldCount, Button btnSearchEmpty, ConstraintLayout emptyPrinter, ItemAvailablePrinterBinding layoutCurrentPrinter, LayoutPremiumBannerBinding layoutPremiumBanner, RecyclerView rvFeature) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSearchEmpty = btnSearchEmpty;
    this.emptyPrinter = emptyPrinter;
    this.layoutCurrentPrinter = layoutCurrentPrinter;
    this.layoutPremiumBanner = layoutPremiumBanner;
    this.rvFeature = rvFeature;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the new view joins root; a non-null root provides layout
    // parameters either way.
    return ViewDataBinding.<FragmentHomeBinding>inflateInternal(inflater, R.layout.fragment_home, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attaching, so the view comes back detached.
    return ViewDataBinding.<FragmentHomeBinding>inflateInternal(inflater, R.layout.fragment_home, null, false, component);
  }

  public static FragmentHomeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentHomeBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentHomeBinding)bind(component, view, R.layout.fragment_home);
  }
}
