/*
 * Declares the typed view holder for the invite_bottom_sheet layout. It exposes eight inflated
 * views as final fields and one bindable InviteBottomSheet variable. Every static inflate and bind
 * overload resolves to ViewDataBinding with this one layout id, and falls back to the default
 * binding component when none is given. setFm is abstract, so the concrete subclass decides how a
 * newly assigned sheet reaches txtCode and the click targets, while getFm only returns the last
 * stored value.
 */
package co.solvaza.printer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.solvaza.printer.R;
import co.solvaza.printer.features.printshare.bottomSheet.InviteBottomSheet;

public abstract class InviteBottomSheetBinding extends ViewDataBinding {
  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final ImageView imgCopy;

  @NonNull
  public final ImageView imgDismiss;

  @NonNull
  public final ImageView imgQrCode;

  @NonNull
  public final LinearLayout layoutCode;

  @NonNull
  public final TextView txtCode;

  @NonNull
  public final TextView txtDescription;

  @NonNull
  public final TextView txtInvite;

  /**
   * Null until setFm is called. Click handling and the code text both read it and must tolerate
   * null.
   */
  @Bindable
  protected InviteBottomSheet mFm;

  /**
   * Only stores the views the subclass has already looked up, and passes the first three arguments
   * unchanged to ViewDataBinding.
   */
  public InviteBottomSheetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnSubmit, ImageView imgCopy, ImageView imgDismiss, ImageView imgQrCode,
      LinearLayout layoutCode, TextView txtCode, TextView txtDescription, TextView txtInvite) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSubmit = btnSubmit;
    this.imgCopy = imgCopy;
    this.imgDismiss = imgDismiss;
    this.imgQrCode = imgQrCode;
    this.layoutCode = layoutCode;
    this.txtCode = txtCode;
    this.txtDescription = txtDescription;
    this.txtInvite = txtInvite;
  }

  public abstract void setFm(@Nullable InviteBottomSheet fm);

  @Nullable
  public InviteBottomSheet getFm() {
    return mFm;
  }

  @NonNull
  public static InviteBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static InviteBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses no parent and no attachment, so the caller must add the returned root to a container
    // itself.
    return ViewDataBinding.<InviteBottomSheetBinding>inflateInternal(inflater, R.layout.invite_bottom_sheet, null, false, component);
  }

  @NonNull
  public static InviteBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static InviteBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<InviteBottomSheetBinding>inflateInternal(inflater, R.layout.invite_bottom_sheet, root, attachToRoot, component);
  }

  public static InviteBottomSheetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static InviteBottomSheetBinding bind(@NonNull View view, @Nullable Object component) {
    // The bound result is cast to this type, so the view should come from invite_bottom_sheet.
    return (InviteBottomSheetBinding)bind(component, view, R.layout.invite_bottom_sheet);
  }
}
