/*
 * Gives typed access to the error toast layout: a LinearLayout container, left and right icons,
 * and a message TextView named messsage. It declares no variables. The static inflate and bind
 * methods resolve R.layout.layout_toast_error and default the binding component. The subclass
 * supplies the views.
 */
package co.solvaza.printer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.solvaza.printer.R;

public abstract class LayoutToastErrorBinding extends ViewDataBinding {
  /**
   * container comes from slot 0 of the subclass's bindings array, the root of the inflated layout,
   * the same view that was passed as the root.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ImageView iconLeft;

  @NonNull
  public final ImageView iconRight;

  @NonNull
  public final TextView messsage;

  /**
   * The order is container, iconLeft, iconRight, messsage, and the subclass passes its slots 0, 1,
   * 3 and 2 to match.
   */
  public LayoutToastErrorBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout container, ImageView iconLeft, ImageView iconRight, TextView messsage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.iconLeft = iconLeft;
    this.iconRight = iconRight;
    this.messsage = messsage;
  }

  @NonNull
  public static LayoutToastErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutToastErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies LayoutParams and the inflated view stays
    // detached.
    return ViewDataBinding.<LayoutToastErrorBinding>inflateInternal(inflater, R.layout.layout_toast_error, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutToastErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutToastErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutToastErrorBinding>inflateInternal(inflater, R.layout.layout_toast_error, null, false, component);
  }

  public static LayoutToastErrorBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutToastErrorBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from layout_toast_error.
    return (LayoutToastErrorBinding)bind(component, view, R.layout.layout_toast_error);
  }
}
