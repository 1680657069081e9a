/*
 * Gives typed access to the store screen's close icon, next button, the guideline that places that
 * button, and the nested binding of the included subscription content. The four fields are set
 * once, from values the subclass finds in the mapped view tree. Every inflate overload ends in
 * inflateInternal with R.layout.activity_store, and every bind overload ends in the base bind with
 * that id. Overloads without a component use DataBindingUtil's default component.
 */
package co.solvaza.printer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.solvaza.printer.R;

/**
 * Holds the close and next buttons, the guideline of the next button and the subscription content of activity_store.
 */
public abstract class ActivityStoreBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView btnNext;

  /**
   * Set by the subclass from the included subscription view, which passes null here if that view
   * was not found in the mapped tree.
   */
  @NonNull
  public final ContentSubscriptionViewBinding contentSubscriptionView;

  @NonNull
  public final Guideline guideNextBtn;

  @NonNull
  public final AppCompatImageView icClose;

  /**
   * Stores the four views exactly as the subclass found them, while the base constructor keeps the
   * component, the root and the observed field count.
   */
  public ActivityStoreBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatTextView btnNext, ContentSubscriptionViewBinding contentSubscriptionView, Guideline guideNextBtn, AppCompatImageView icClose) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnNext = btnNext;
    this.contentSubscriptionView = contentSubscriptionView;
    this.guideNextBtn = guideNextBtn;
    this.icClose = icClose;
  }

  @NonNull
  public static ActivityStoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityStoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityStoreBinding>inflateInternal(inflater, R.layout.activity_store, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityStoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityStoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityStoreBinding>inflateInternal(inflater, R.layout.activity_store, null, false, component);
  }

  /**
   * Uses DataBindingUtil's default component, as the inflate overloads without a component do.
   */
  public static ActivityStoreBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityStoreBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityStoreBinding)bind(component, view, R.layout.activity_store);
  }
}
