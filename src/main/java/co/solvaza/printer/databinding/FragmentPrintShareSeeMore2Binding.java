/*
 * Declares the binding for the second see-more print-share layout. It exposes the create-group
 * button, the enter-code button and the group RecyclerView as fields, along with a bindable
 * fragment variable. A subclass implements setFragment. Callers inflate or bind through the static
 * methods, which pass the fixed layout resource to the base class and use DataBindingUtil's
 * default component when none is given.
 */
package co.solvaza.printer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import co.solvaza.printer.R;
import co.solvaza.printer.feature2.printshare.seemore.PrintShareSeeMoreFragment2;

public abstract class FragmentPrintShareSeeMore2Binding extends ViewDataBinding {
  @NonNull
  public final Button btnCreateGroup;

  @NonNull
  public final Button btnEnterCode;

  @NonNull
  public final RecyclerView rvGroup;

  /**
   * Holds the fragment for the layout's expressions. getFragment returns it, and it is null until
   * a value is stored.
   */
  @Bindable
  protected PrintShareSeeMoreFragment2 mFragment;

  public FragmentPrintShareSeeMore2Binding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnCreateGroup, Button btnEnterCode, RecyclerView rvGroup) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCreateGroup = btnCreateGroup;
    this.btnEnterCode = btnEnterCode;
    this.rvGroup = rvGroup;
  }

  /**
   * getFragment reads mFragment directly, so an implementation must store the value in that field
   * for the getter to see it.
   */
  public abstract void setFragment(@Nullable PrintShareSeeMoreFragment2 fragment);

  @Nullable
  public PrintShareSeeMoreFragment2 getFragment() {
    return mFragment;
  }

  /**
   * With attachToRoot false, the inflated layout is returned without being added to root, though
   * root may still supply its layout params.
   */
  @NonNull
  public static FragmentPrintShareSeeMore2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPrintShareSeeMore2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentPrintShareSeeMore2Binding>inflateInternal(inflater, R.layout.fragment_print_share_see_more_2, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the result is unattached and gets no parent layout params.
   */
  @NonNull
  public static FragmentPrintShareSeeMore2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPrintShareSeeMore2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentPrintShareSeeMore2Binding>inflateInternal(inflater, R.layout.fragment_print_share_see_more_2, null, false, component);
  }

  /**
   * Wraps a view that is already inflated; the fixed layout id selects which binding is created
   * for it.
   */
  public static FragmentPrintShareSeeMore2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPrintShareSeeMore2Binding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentPrintShareSeeMore2Binding)bind(component, view, R.layout.fragment_print_share_see_more_2);
  }
}
