/*
 * Holds typed references to the views of the item_request layout, plus three bindable variables: a
 * Request, an isHostGroup flag and a RequestActionListener. Static inflate and bind methods build
 * an instance from that layout. Each two-argument form fetches the default binding component and
 * passes it to the matching deprecated overload, which names R.layout.item_request. The setters
 * are abstract, so storing a variable and rebinding the views fall to a subclass, while the
 * getters here just return the protected fields.
 */
package co.solvaza.printer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.solvaza.printer.R;
import co.solvaza.printer.data.firebase.entity.Request;
import co.solvaza.printer.features.printshare.group_detail.requests.adapter.PrintShareRequestAdapter;

public abstract class ItemRequestBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgFile;

  @NonNull
  public final ImageView imgIconDeny;

  @NonNull
  public final ImageView imgIconDone;

  @NonNull
  public final ImageView imgIconError;

  @NonNull
  public final ImageView imgIconPending;

  @NonNull
  public final ImageView imgRemove;

  @NonNull
  public final FrameLayout layoutChip;

  @NonNull
  public final LinearLayout layoutDenied;

  @NonNull
  public final LinearLayout layoutDone;

  @NonNull
  public final LinearLayout layoutError;

  @NonNull
  public final LinearLayout layoutPending;

  @NonNull
  public final LayoutRequestWaitingBinding layoutWaiting;

  @NonNull
  public final TextView txtDate;

  @NonNull
  public final TextView txtDenied;

  @NonNull
  public final TextView txtDone;

  @NonNull
  public final TextView txtError;

  @NonNull
  public final TextView txtErrorDescription;

  @NonNull
  public final TextView txtPending;

  @NonNull
  public final TextView txtRequestTitle;

  /**
   * Current request for the row; null until a setter assigns it, and getItem returns it as is.
   */
  @Bindable
  protected Request mItem;

  /**
   * Boxed Boolean, so it can be null as well as true or false; callers of getIsHostGroup must
   * allow for null.
   */
  @Bindable
  protected Boolean mIsHostGroup;

  /**
   * Receives the row's user actions; while null, clicks have no listener to reach.
   */
  @Bindable
  protected PrintShareRequestAdapter.RequestActionListener mOnClickListener;

  /**
   * Only stores the views handed in by the subclass, which takes them from the inflated layout;
   * _localFieldCount goes to the superclass as the number of observed local fields.
   */
  public ItemRequestBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgFile, ImageView imgIconDeny, ImageView imgIconDone, ImageView imgIconError,
      ImageView imgIconPending, ImageView imgRemove, FrameLayout layoutChip,
      LinearLayout layoutDenied, LinearLayout layoutDone, LinearLayout layoutError,
      LinearLayout layoutPending, LayoutRequestWaitingBinding layoutWaiting, TextView txtDate,
      TextView txtDenied, TextView txtDone, TextView txtError, TextView txtErrorDescription,
      TextView txtPending, TextView txtRequestTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgFile = imgFile;
    this.imgIconDeny = imgIconDeny;
    this.imgIconDone = imgIconDone;
    this.imgIconError = imgIconError;
    this.imgIconPending = imgIconPending;
    this.imgRemove = imgRemove;
    this.layoutChip = layoutChip;
    this.layoutDenied = layoutDenied;
    this.layoutDone = layoutDone;
    this.layoutError = layoutError;
    this.layoutPending = layoutPending;
    this.layoutWaiting = layoutWaiting;
    this.txtDate = txtDate;
    this.txtDenied = txtDenied;
    this.txtDone = txtDone;
    this.txtError = txtError;
    this.txtErrorDescription = txtErrorDescription;
    this.txtPending = txtPending;
    this.txtRequestTitle = txtRequestTitle;
  }

  public abstract void setItem(@Nullable Request item);

  @Nullable
  public Request getItem() {
    return mItem;
  }

  public abstract void setIsHostGroup(@Nullable Boolean isHostGroup);

  @Nullable
  public Boolean getIsHostGroup() {
    return mIsHostGroup;
  }

  public abstract void setOnClickListener(@Nullable PrintShareRequestAdapter.RequestActionListener onClickListener);

  @Nullable
  public PrintShareRequestAdapter.RequestActionListener getOnClickListener() {
    return mOnClickListener;
  }

  @NonNull
  public static ItemRequestBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemRequestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemRequestBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemRequestBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Every inflate path ends here, where the layout resource is fixed to item_request; root
    // supplies layout parameters and only receives the view when attachToRoot is true.
    return ViewDataBinding.<ItemRequestBinding>inflateInternal(inflater, R.layout.item_request, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemRequestBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemRequestBinding>inflateInternal(inflater, R.layout.item_request, null, false, component);
  }

  @Deprecated
  public static ItemRequestBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from item_request.
    return (ItemRequestBinding)bind(component, view, R.layout.item_request);
  }
}
