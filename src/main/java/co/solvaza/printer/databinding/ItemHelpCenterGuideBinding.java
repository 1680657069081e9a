/*
 * Gives typed access to the item_help_center_guide layout: an arrow ImageView, a guide icon
 * ImageView and a guide-name AppCompatTextView, all final and set by the constructor. New views
 * are created only through inflate, and every overload reaches inflateInternal with
 * R.layout.item_help_center_guide. The bind overloads wrap a view tree that already exists. When a
 * caller gives no component, DataBindingUtil's default component is used. A subclass is
 * responsible for finding the views and passing them in.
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

public abstract class ItemHelpCenterGuideBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivGuideIcon;

  @NonNull
  public final AppCompatTextView tvGuideName;

  /**
   * The parameter order is ivArrow, ivGuideIcon, tvGuideName; a subclass must pass the views in
   * that order, or the fields would point at the wrong views.
   */
  public ItemHelpCenterGuideBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivArrow, ImageView ivGuideIcon, AppCompatTextView tvGuideName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivArrow = ivArrow;
    this.ivGuideIcon = ivGuideIcon;
    this.tvGuideName = tvGuideName;
  }

  @NonNull
  public static ItemHelpCenterGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent, so the root comes back detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemHelpCenterGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemHelpCenterGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // Passing attachToParent true adds the root to parent immediately; otherwise parent only
    // shapes the layout parameters.
    return ViewDataBinding.<ItemHelpCenterGuideBinding>inflateInternal(inflater, R.layout.item_help_center_guide, parent, attachToParent, component);
  }

  @NonNull
  @Deprecated
  public static ItemHelpCenterGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemHelpCenterGuideBinding>inflateInternal(inflater, R.layout.item_help_center_guide, null, false, component);
  }

  public static ItemHelpCenterGuideBinding bind(@NonNull View view) {
    // Uses the default component, so this is the same as the deprecated two-argument bind.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemHelpCenterGuideBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was built from item_help_center_guide, which the layout id passed
    // here identifies.
    return (ItemHelpCenterGuideBinding)bind(component, view, R.layout.item_help_center_guide);
  }
}
