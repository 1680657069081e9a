/*
 * Gives typed access to the add-printer screen's step group, its scan animation and its printer
 * list, which the subclass sets once from the mapped view tree. Every inflate overload ends in
 * inflateInternal with R.layout.fragment_add_printer, and both bind overloads use the base bind
 * with that same layout id. Overloads without a component use DataBindingUtil's default component.
 */
package co.solvaza.printer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import co.solvaza.printer.R;

import com.airbnb.lottie.LottieAnimationView;

/**
 * Holds the first-search steps, the scan animation and the printer list of fragment_add_printer.
 */
public abstract class FragmentAddPrinterBinding extends ViewDataBinding {
  @NonNull
  public final LottieAnimationView ivAnimation;

  @NonNull
  public final RecyclerView rvPrinter;

  /**
   * Typed as a whole ConstraintLayout group, so the views inside it are not fields of this
   * binding.
   */
  @NonNull
  public final ConstraintLayout viewStep;

  /**
   * Takes the views in the order animation, list, step group; the subclass passes its slots in
   * this order, and the base constructor keeps the component, the root and the observed field
   * count.
   */
  public FragmentAddPrinterBinding(Object _bindingComponent, View _root, int _localFieldCount, LottieAnimationView ivAnimation, RecyclerView rvPrinter, ConstraintLayout viewStep) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAnimation = ivAnimation;
    this.rvPrinter = rvPrinter;
    this.viewStep = viewStep;
  }

  @NonNull
  public static FragmentAddPrinterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAddPrinterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentAddPrinterBinding>inflateInternal(inflater, R.layout.fragment_add_printer, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAddPrinterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAddPrinterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and false, the root is returned unattached.
    return ViewDataBinding.<FragmentAddPrinterBinding>inflateInternal(inflater, R.layout.fragment_add_printer, null, false, component);
  }

  public static FragmentAddPrinterBinding bind(@NonNull View view) {
    // Uses DataBindingUtil's default component, as the inflate overloads without a component do.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAddPrinterBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentAddPrinterBinding)bind(component, view, R.layout.fragment_add_printer);
  }
}
