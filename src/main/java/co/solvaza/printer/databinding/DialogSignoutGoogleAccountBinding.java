/*
 * Declares typed fields for the avatar image and the name, email and sign-out text views of the
 * dialog_signout_google_account layout, plus the static inflate and bind entry points. Each
 * inflate overload ends in ViewDataBinding.inflateInternal with
 * R.layout.dialog_signout_google_account. Each bind overload casts the result of ViewDataBinding's
 * bind for that layout id. Overloads without a component argument supply DataBindingUtil's default
 * component. DialogSignoutGoogleAccountBindingImpl is the concrete subclass that passes in the
 * views it finds.
 */
package co.solvaza.printer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.solvaza.printer.R;

public abstract class DialogSignoutGoogleAccountBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivAvatarGoogle;

  @NonNull
  public final AppCompatTextView tvEmail;

  @NonNull
  public final AppCompatTextView tvName;

  @NonNull
  public final AppCompatTextView tvSignOut;

  /**
   * Expected order is ivAvatarGoogle, tvEmail, tvName, tvSignOut. Passing the two text views the
   * other way round would silently swap email and name, since both have the same type.
   */
  public DialogSignoutGoogleAccountBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivAvatarGoogle, AppCompatTextView tvEmail,
      AppCompatTextView tvName, AppCompatTextView tvSignOut) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAvatarGoogle = ivAvatarGoogle;
    this.tvEmail = tvEmail;
    this.tvName = tvName;
    this.tvSignOut = tvSignOut;
  }

  @NonNull
  public static DialogSignoutGoogleAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the component overload with a null parent, so the returned view is not attached
    // anywhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogSignoutGoogleAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default component and defers to the deprecated four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogSignoutGoogleAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogSignoutGoogleAccountBinding>inflateInternal(inflater, R.layout.dialog_signout_google_account, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static DialogSignoutGoogleAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same inflation as the four-argument form with a null parent and attachToRoot false.
    return ViewDataBinding.<DialogSignoutGoogleAccountBinding>inflateInternal(inflater, R.layout.dialog_signout_google_account, null, false, component);
  }

  public static DialogSignoutGoogleAccountBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogSignoutGoogleAccountBinding bind(@NonNull View view,
      @Nullable Object component) {
    // view should be the root of a dialog_signout_google_account tree, because the binding found
    // for it is cast to this type.
    return (DialogSignoutGoogleAccountBinding)bind(component, view, R.layout.dialog_signout_google_account);
  }
}
