/*
 * Gives typed access to the item_guide layout through two final view fields, an arrow ImageView
 * and a guide-name AppCompatTextView. Both are assigned once by the constructor. The layout's root
 * view is not exposed as a field. Fresh views come from the inflate overloads, which all pass
 * R.layout.item_guide to inflateInternal. The bind overloads attach to a tree that was already
 * inflated. Overloads without a component argument use DataBindingUtil's default component.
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

public abstract class ItemGuideBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final AppCompatTextView tvGuideName;

  /**
   * The parameter order (arrow, then name) fixes how the subclass must pass its looked-up views.
   */
  public ItemGuideBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivArrow, AppCompatTextView tvGuideName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivArrow = ivArrow;
    this.tvGuideName = tvGuideName;
  }

  @NonNull
  public static ItemGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // The view tree is inflated without a parent, so the caller must add the root to a hierarchy
    // itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // A null parent together with attachToParent false returns a standalone root, as the
    // two-argument overload does.
    return ViewDataBinding.<ItemGuideBinding>inflateInternal(inflater, R.layout.item_guide, parent, attachToParent, component);
  }

  @NonNull
  @Deprecated
  public static ItemGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemGuideBinding>inflateInternal(inflater, R.layout.item_guide, null, false, component);
  }

  public static ItemGuideBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemGuideBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id is passed so the view is resolved against item_guide; the cast depends on that
    // match.
    return (ItemGuideBinding)bind(component, view, R.layout.item_guide);
  }
}
