/*
 * Binds the item_file_drive layout, which has five typed views and one nullable Boolean variable,
 * isLoadingView. The views are final fields set in the constructor. The variable lives in
 * mIsLoadingView and is written through the abstract setIsLoadingView, so a subclass can mark
 * itself dirty and rebind. Every inflate overload reaches inflateInternal with
 * R.layout.item_file_drive, and the bind overloads wrap views that already exist. In
 * ItemFileDriveBindingImpl, this variable switches which of container and progressView is visible.
 */
package co.solvaza.printer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.solvaza.printer.R;

public abstract class ItemFileDriveBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ProgressBar progressView;

  @NonNull
  public final AppCompatTextView tvCreatedDate;

  @NonNull
  public final AppCompatTextView tvName;

  /**
   * Holds the last value passed to setIsLoadingView. Writing it directly skips the dirty flag and
   * rebind that the setter performs, so the views would not update. A null value is treated as
   * false when bindings run.
   */
  @Bindable
  public Boolean mIsLoadingView;

  /**
   * Takes all five views already located by the subclass; the order of the arguments follows this
   * signature and not slot numbers.
   */
  public ItemFileDriveBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout container, ImageView icon, ProgressBar progressView,
      AppCompatTextView tvCreatedDate, AppCompatTextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.icon = icon;
    this.progressView = progressView;
    this.tvCreatedDate = tvCreatedDate;
    this.tvName = tvName;
  }

  @NonNull
  public static ItemFileDriveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemFileDriveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemFileDriveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // The same layout id is used by every inflate overload, so all of them produce the same view
    // tree.
    return ViewDataBinding.<ItemFileDriveBinding>inflateInternal(inflater, R.layout.item_file_drive, parent, attachToParent, component);
  }

  @NonNull
  @Deprecated
  public static ItemFileDriveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemFileDriveBinding>inflateInternal(inflater, R.layout.item_file_drive, null, false, component);
  }

  public static ItemFileDriveBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemFileDriveBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemFileDriveBinding)bind(component, view, R.layout.item_file_drive);
  }

  /**
   * Implementations must store the value and schedule a rebind so that visibility follows the new
   * value.
   */
  public abstract void setIsLoadingView(@Nullable Boolean isLoadingView);

  @Nullable
  public Boolean getIsLoadingView() {
    return mIsLoadingView;
  }
}
