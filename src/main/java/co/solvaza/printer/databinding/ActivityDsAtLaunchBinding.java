/*
 * Exposes the views of activity_ds_at_launch as public fields and offers static factories that
 * inflate or bind that layout through ViewDataBinding. Every factory pins
 * R.layout.activity_ds_at_launch, so the library builds the binding registered for that layout id.
 * The overloads without a component pass DataBindingUtil.getDefaultComponent() to the deprecated
 * ones.
 */
package co.solvaza.printer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.solvaza.printer.R;

/**
 * Holds the close and next buttons and the subscription content of activity_ds_at_launch.
 */
public abstract class ActivityDsAtLaunchBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView btnNext;

  /**
   * The included content layout is held as its own binding rather than as a view, so its views are
   * reached through this nested object.
   */
  @NonNull
  public final ContentSubscriptionViewBinding contentSubscriptionView;

  @NonNull
  public final AppCompatImageView icClose;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks. The views are stored
   * exactly as passed, with no null checks.
   */
  public ActivityDsAtLaunchBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatTextView btnNext, ContentSubscriptionViewBinding contentSubscriptionView, AppCompatImageView icClose) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnNext = btnNext;
    this.contentSubscriptionView = contentSubscriptionView;
    this.icClose = icClose;
  }

  @NonNull
  public static ActivityDsAtLaunchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument form, using the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDsAtLaunchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The type argument only fixes the declared return type; the layout id decides which binding
    // is actually built.
    return ViewDataBinding.<ActivityDsAtLaunchBinding>inflateInternal(inflater, R.layout.activity_ds_at_launch, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityDsAtLaunchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDsAtLaunchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the layout root's params are not resolved against any container, and nothing
    // is attached.
    return ViewDataBinding.<ActivityDsAtLaunchBinding>inflateInternal(inflater, R.layout.activity_ds_at_launch, null, false, component);
  }

  /**
   * The view must come from activity_ds_at_launch, since that layout id is what the lookup uses.
   */
  public static ActivityDsAtLaunchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDsAtLaunchBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes that the binding found for this layout id is of this type.
    return (ActivityDsAtLaunchBinding)bind(component, view, R.layout.activity_ds_at_launch);
  }
}
