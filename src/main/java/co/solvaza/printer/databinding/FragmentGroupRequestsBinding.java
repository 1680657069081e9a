/*
 * Declares the public binding type for the group-requests fragment layout: the views that carry
 * ids or bindings, the two empty-state includes, and the bindable fragment and view model.
 * Subclasses supply setFm and setVm, which store the values in mFm and mVm, while the getters here
 * read those fields back. The static inflate and bind methods create or attach an instance for
 * R.layout.fragment_group_requests, and the variants without a component parameter fall back to
 * DataBindingUtil's default component.
 */
package co.solvaza.printer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import co.solvaza.printer.R;
import co.solvaza.printer.features.printshare.group_detail.requests.GroupRequestViewModel;
import co.solvaza.printer.features.printshare.group_detail.requests.GroupRequestsFragment;

/**
 * Every view field is final and non-null; the subclass constructor supplies all of them from the
 * mapped view tree.
 */
public abstract class FragmentGroupRequestsBinding extends ViewDataBinding {
  @NonNull
  public final TextView chipAll;

  @NonNull
  public final TextView chipDenied;

  @NonNull
  public final TextView chipDone;

  @NonNull
  public final TextView chipError;

  @NonNull
  public final TextView chipRequest;

  @NonNull
  public final LinearLayout layoutChip;

  @NonNull
  public final FrameLayout layoutHeader;

  @NonNull
  public final LayoutGroupDetailEmptyBinding layoutNoItem;

  @NonNull
  public final LayoutGroupDetailEmptyBinding layoutRequestEmpty;

  @NonNull
  public final RecyclerView rvRequests;

  @NonNull
  public final HorizontalScrollView scrollLayoutChip;

  @NonNull
  public final TextView txtMember;

  /**
   * Both fields stay null until a setter runs, so any code that reads them has to handle null.
   */
  @Bindable
  protected GroupRequestsFragment mFm;

  @Bindable
  protected GroupRequestViewModel mVm;

  /**
   * Passes _localFieldCount on to ViewDataBinding, which sizes the observable slots the subclass
   * registers, then stores each view in the field of the same name.
   */
  public FragmentGroupRequestsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView chipAll, TextView chipDenied, TextView chipDone, TextView chipError,
      TextView chipRequest, LinearLayout layoutChip, FrameLayout layoutHeader,
      LayoutGroupDetailEmptyBinding layoutNoItem,
      LayoutGroupDetailEmptyBinding layoutRequestEmpty, RecyclerView rvRequests,
      HorizontalScrollView scrollLayoutChip, TextView txtMember) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chipAll = chipAll;
    this.chipDenied = chipDenied;
    this.chipDone = chipDone;
    this.chipError = chipError;
    this.chipRequest = chipRequest;
    this.layoutChip = layoutChip;
    this.layoutHeader = layoutHeader;
    this.layoutNoItem = layoutNoItem;
    this.layoutRequestEmpty = layoutRequestEmpty;
    this.rvRequests = rvRequests;
    this.scrollLayoutChip = scrollLayoutChip;
    this.txtMember = txtMember;
  }

  /**
   * Implementations store the value in mFm and schedule a rebind; null is accepted.
   */
  public abstract void setFm(@Nullable GroupRequestsFragment fm);

  @Nullable
  public GroupRequestsFragment getFm() {
    return mFm;
  }

  public abstract void setVm(@Nullable GroupRequestViewModel vm);

  @Nullable
  public GroupRequestViewModel getVm() {
    return mVm;
  }

  /**
   * Inflates without a parent and uses the default binding component set in DataBindingUtil, which
   * may be null.
   */
  @NonNull
  public static FragmentGroupRequestsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentGroupRequestsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot true the inflated layout is added to root; both component overloads end in
   * inflateInternal with this layout's id.
   */
  @NonNull
  @Deprecated
  public static FragmentGroupRequestsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentGroupRequestsBinding>inflateInternal(inflater, R.layout.fragment_group_requests, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentGroupRequestsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentGroupRequestsBinding>inflateInternal(inflater, R.layout.fragment_group_requests, null, false, component);
  }

  /**
   * Binds to a view that was already inflated from fragment_group_requests; the cast in the
   * overload below requires the returned binding to be of this type.
   */
  public static FragmentGroupRequestsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentGroupRequestsBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentGroupRequestsBinding)bind(component, view, R.layout.fragment_group_requests);
  }
}
