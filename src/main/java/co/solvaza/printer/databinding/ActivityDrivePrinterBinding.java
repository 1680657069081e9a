/*
 * Gives typed access to the toolbar of activity_drive_printer and the views inside it, plus a
 * Google Mobile Ads AdView, and provides the static ways to obtain the binding. The inflate
 * overloads either inflate R.layout.activity_drive_printer through ViewDataBinding.inflateInternal
 * or first supply DataBindingUtil.getDefaultComponent() and delegate. The bind methods wrap a root
 * that has already been inflated. A subclass finds the nine views and passes them to the
 * constructor, which fixes them in final fields.
 */
package co.solvaza.printer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.solvaza.printer.R;

import com.google.android.gms.ads.AdView;

/**
 * Holds the toolbar (back, title, search field, account avatar) and the banner of activity_drive_printer.
 */
public abstract class ActivityDrivePrinterBinding extends ViewDataBinding {
  /**
   * The ads SDK's banner view; loading a request into it is left to the code that uses this
   * binding.
   */
  @NonNull
  public final AdView adView;

  /**
   * An editable text field; read its current text through getText on this reference.
   */
  @NonNull
  public final AppCompatEditText etSearch;

  /**
   * Typed as AppCompatImageView so an image can be set on it, while viewAvatarGoogle below is only
   * a plain View.
   */
  @NonNull
  public final AppCompatImageView ivAvatarGoogle;

  @NonNull
  public final AppCompatImageView ivClear;

  @NonNull
  public final AppCompatImageView ivIcon;

  /**
   * The toolbar container itself; the icon, header, search and avatar fields are separate
   * references to views inside it.
   */
  @NonNull
  public final ConstraintLayout toolbar;

  @NonNull
  public final AppCompatTextView tvHeader;

  /**
   * Kept as a plain View, so only View methods such as visibility or click listeners apply without
   * a cast.
   */
  @NonNull
  public final View viewAvatarGoogle;

  @NonNull
  public final View viewIconLeft;

  /**
   * The nine view arguments come in alphabetical order of field name and are assigned one to one.
   * _localFieldCount is forwarded to ViewDataBinding.
   */
  public ActivityDrivePrinterBinding(Object _bindingComponent, View _root, int _localFieldCount, AdView adView, AppCompatEditText etSearch, AppCompatImageView ivAvatarGoogle, AppCompatImageView ivClear, AppCompatImageView ivIcon, ConstraintLayout toolbar, AppCompatTextView tvHeader, View viewAvatarGoogle, View viewIconLeft) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adView = adView;
    this.etSearch = etSearch;
    this.ivAvatarGoogle = ivAvatarGoogle;
    this.ivClear = ivClear;
    this.ivIcon = ivIcon;
    this.toolbar = toolbar;
    this.tvHeader = tvHeader;
    this.viewAvatarGoogle = viewAvatarGoogle;
    this.viewIconLeft = viewIconLeft;
  }

  /**
   * With attachToRoot false, root lends layout parameters only and the inflated root is not added
   * to it.
   */
  @NonNull
  public static ActivityDrivePrinterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDrivePrinterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityDrivePrinterBinding>inflateInternal(inflater, R.layout.activity_drive_printer, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityDrivePrinterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Same as the four-argument form with no parent, so the root is returned detached.
   */
  @NonNull
  @Deprecated
  public static ActivityDrivePrinterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityDrivePrinterBinding>inflateInternal(inflater, R.layout.activity_drive_printer, null, false, component);
  }

  public static ActivityDrivePrinterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must be the root of an inflated activity_drive_printer; the result is cast to this
   * class.
   */
  @Deprecated
  public static ActivityDrivePrinterBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityDrivePrinterBinding)bind(component, view, R.layout.activity_drive_printer);
  }
}
