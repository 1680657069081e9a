/*
 * Declares the typed view holder for the fragment_print_share_see_more layout: two buttons, a
 * RecyclerView and the bindable PrintShareSeeMoreFragment. A generated subclass supplies
 * setFragment and the binding logic. Every static inflate and bind overload ends up in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with this layout id. The non-deprecated
 * overloads fill in DataBindingUtil.getDefaultComponent().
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
import co.solvaza.printer.features.printshare.seemore.PrintShareSeeMoreFragment;

public abstract class FragmentPrintShareSeeMoreBinding extends ViewDataBinding {
  @NonNull
  public final Button btnCreateGroup;

  @NonNull
  public final Button btnEnterCode;

  @NonNull
  public final RecyclerView rvGroup;

  /**
   * The subclass writes this field in setFragment, and its click callbacks read it when a button
   * is clicked.
   */
  @Bindable
  protected PrintShareSeeMoreFragment mFragment;

  public FragmentPrintShareSeeMoreBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnCreateGroup, Button btnEnterCode, RecyclerView rvGroup) {
    // _localFieldCount tells the base class how many observable slots the subclass will register.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCreateGroup = btnCreateGroup;
    this.btnEnterCode = btnEnterCode;
    this.rvGroup = rvGroup;
  }

  /**
   * Implementations must store the fragment and also schedule a rebind so the views reflect it.
   */
  public abstract void setFragment(@Nullable PrintShareSeeMoreFragment fragment);

  @Nullable
  public PrintShareSeeMoreFragment getFragment() {
    return mFragment;
  }

  @NonNull
  public static FragmentPrintShareSeeMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentPrintShareSeeMoreBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent given, the layout is inflated detached: root is null and attachToRoot is
    // false in the overload below.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentPrintShareSeeMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentPrintShareSeeMoreBinding>inflateInternal(inflater, R.layout.fragment_print_share_see_more, null, false, component);
  }

  @Deprecated
  @NonNull
  public static FragmentPrintShareSeeMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentPrintShareSeeMoreBinding>inflateInternal(inflater, R.layout.fragment_print_share_see_more, root, attachToRoot, component);
  }

  public static FragmentPrintShareSeeMoreBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPrintShareSeeMoreBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from fragment_print_share_see_more.
    return (FragmentPrintShareSeeMoreBinding)ViewDataBinding.bind(component, view, R.layout.fragment_print_share_see_more);
  }
}
