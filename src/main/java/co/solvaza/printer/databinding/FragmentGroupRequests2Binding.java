/*
 * Declares the typed view fields and bindable fragment and view-model variables for the
 * fragment_group_requests_2 layout, and the static entry points that inflate or bind it. Each
 * overload without a component fetches DataBindingUtil's default component and delegates to the
 * overload that takes one, which hands the layout id to ViewDataBinding. The setters are abstract
 * and left to a concrete subclass, while each getter returns its protected field. Callers reach
 * the five chip views, the two empty-state bindings and the list directly through the public final
 * fields.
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
import co.solvaza.printer.feature2.printshare.groupdetail.requests.GroupRequestsFragment2;
import co.solvaza.printer.features.printshare.group_detail.requests.GroupRequestViewModel;

public abstract class FragmentGroupRequests2Binding extends ViewDataBinding {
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

  /**
   * One of two includes of the same empty-state layout. Each is exposed as a separate binding, so
   * their title and description are set independently.
   */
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
   * Bindable fields written only through the subclass setters. This class just reads them back
   * through getFm and getVm, which return null until set.
   */
  @Bindable
  protected GroupRequestsFragment2 mFm;

  @Bindable
  protected GroupRequestViewModel mVm;

  /**
   * The int is forwarded to ViewDataBinding as the count of observed fields. Each view parameter
   * is stored into the field of the same name, so the subclass must pass them in this order.
   */
  public FragmentGroupRequests2Binding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView chipAll, TextView chipDenied, TextView chipDone,
      TextView chipError, TextView chipRequest, LinearLayout layoutChip, FrameLayout layoutHeader,
      LayoutGroupDetailEmptyBinding layoutNoItem, LayoutGroupDetailEmptyBinding layoutRequestEmpty,
      RecyclerView rvRequests, HorizontalScrollView scrollLayoutChip, TextView txtMember) {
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

  public abstract void setFm(@Nullable GroupRequestsFragment2 fm);

  @Nullable
  public GroupRequestsFragment2 getFm() {
    return mFm;
  }

  public abstract void setVm(@Nullable GroupRequestViewModel vm);

  @Nullable
  public GroupRequestViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static FragmentGroupRequests2Binding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component with no parent. The inflated root is returned detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentGroupRequests2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // A null parent with attachToRoot false means layout params are not resolved against any
    // container.
    return ViewDataBinding.<FragmentGroupRequests2Binding>inflateInternal(inflater, R.layout.fragment_group_requests_2, null, false, bindingComponent);
  }

  @NonNull
  public static FragmentGroupRequests2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentGroupRequests2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // With attachToRoot true, the inflated view is added to root as well as returned.
    return ViewDataBinding.<FragmentGroupRequests2Binding>inflateInternal(inflater, R.layout.fragment_group_requests_2, root, attachToRoot, bindingComponent);
  }

  public static FragmentGroupRequests2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentGroupRequests2Binding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // Wraps a view that is already inflated. The cast relies on that view having come from
    // fragment_group_requests_2.
    return (FragmentGroupRequests2Binding)bind(bindingComponent, view, R.layout.fragment_group_requests_2);
  }
}
