/*
 * Declares the typed view fields and bindable variables for the fragment_group_members layout, and
 * the static entry points that inflate or bind it. Each overload without a component fetches
 * DataBindingUtil's default component and delegates to the overload that takes one, which passes
 * the layout id to ViewDataBinding. The concrete subclass supplies the setters, so each setter
 * here is abstract, while each getter just returns its protected field.
 */
package co.solvaza.printer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import co.solvaza.printer.R;
import co.solvaza.printer.features.printshare.group_detail.members.GroupMembersViewModel;


public abstract class FragmentGroupMembersBinding extends ViewDataBinding {
  @NonNull
  public final Button btnInvite;

  @NonNull
  public final Button btnLeaveGroup;

  @NonNull
  public final FrameLayout layoutButton;

  /**
   * The included empty-state layout is exposed as its own binding, not as a plain view, so callers
   * set its variables through it.
   */
  @NonNull
  public final LayoutGroupDetailEmptyBinding layoutMemberEmpty;

  @NonNull
  public final RecyclerView rvMembers;

  @NonNull
  public final TextView txtMember;

  /**
   * Callback for the invite button, held as a Kotlin no-argument function returning Unit. It is
   * null until set.
   */
  @Bindable
  protected kotlin.jvm.functions.Function0<kotlin.Unit> mOnInviteClicked;

  @Bindable
  protected kotlin.jvm.functions.Function0<kotlin.Unit> mOnLeaveGroupClicked;

  @Bindable
  protected GroupMembersViewModel mVm;

  /**
   * _localFieldCount is the number of observed fields that the subclass tracks and reports through
   * onFieldChange. The views are stored in the order given, so the subclass must pass them
   * matching these parameter names.
   */
  public FragmentGroupMembersBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnInvite, Button btnLeaveGroup, FrameLayout layoutButton,
      LayoutGroupDetailEmptyBinding layoutMemberEmpty, RecyclerView rvMembers, TextView txtMember) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnInvite = btnInvite;
    this.btnLeaveGroup = btnLeaveGroup;
    this.layoutButton = layoutButton;
    this.layoutMemberEmpty = layoutMemberEmpty;
    this.rvMembers = rvMembers;
    this.txtMember = txtMember;
  }

  public abstract void setOnInviteClicked(@Nullable kotlin.jvm.functions.Function0<kotlin.Unit> onInviteClicked);

  @Nullable
  public kotlin.jvm.functions.Function0<kotlin.Unit> getOnInviteClicked() {
    return mOnInviteClicked;
  }

  public abstract void setOnLeaveGroupClicked(@Nullable kotlin.jvm.functions.Function0<kotlin.Unit> onLeaveGroupClicked);

  @Nullable
  public kotlin.jvm.functions.Function0<kotlin.Unit> getOnLeaveGroupClicked() {
    return mOnLeaveGroupClicked;
  }

  public abstract void setVm(@Nullable GroupMembersViewModel vm);

  @Nullable
  public GroupMembersViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static FragmentGroupMembersBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component with no parent. The view is created detached and its layout
    // params are not resolved against a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentGroupMembersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // A null parent with attachToRoot false means the inflated root is returned unattached.
    return ViewDataBinding.<FragmentGroupMembersBinding>inflateInternal(inflater, R.layout.fragment_group_members, null, false, bindingComponent);
  }

  @NonNull
  public static FragmentGroupMembersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentGroupMembersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // With attachToRoot true, the inflated view is added to root as well as returned.
    return ViewDataBinding.<FragmentGroupMembersBinding>inflateInternal(inflater, R.layout.fragment_group_members, root, attachToRoot, bindingComponent);
  }

  public static FragmentGroupMembersBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentGroupMembersBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // Takes an already inflated root view. The cast relies on that view having come from
    // fragment_group_members.
    return (FragmentGroupMembersBinding)bind(bindingComponent, view, R.layout.fragment_group_members);
  }
}
