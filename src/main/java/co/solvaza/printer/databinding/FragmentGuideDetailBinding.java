/*
 * Exposes the guide-detail layout's four text views as final fields, filled once by the
 * constructor from views the subclass has already resolved. The static inflate overloads create
 * fragment_guide_detail through ViewDataBinding.inflateInternal, and the bind overloads attach to
 * a view already built from it. Forms without a component use DataBindingUtil's default one.
 */
package co.solvaza.printer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.solvaza.printer.R;

/**
 * Holds the two guide tabs, the guide text and the setup button of fragment_guide_detail.
 */
public abstract class FragmentGuideDetailBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView btnSetup;

  @NonNull
  public final AppCompatTextView tvGuideContent;

  @NonNull
  public final AppCompatTextView tvWithTouch;

  @NonNull
  public final AppCompatTextView tvWithoutTouch;

  /**
   * Parameters run in alphabetical field order, with btnSetup first.
   * FragmentGuideDetailBindingImpl passes its slots in this order, so both must change together.
   */
  public FragmentGuideDetailBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatTextView btnSetup, AppCompatTextView tvGuideContent, AppCompatTextView tvWithTouch, AppCompatTextView tvWithoutTouch) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSetup = btnSetup;
    this.tvGuideContent = tvGuideContent;
    this.tvWithTouch = tvWithTouch;
    this.tvWithoutTouch = tvWithoutTouch;
  }

  @NonNull
  public static FragmentGuideDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentGuideDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot chooses whether the new view is added to root; a non-null root supplies layout
    // parameters in both cases.
    return ViewDataBinding.<FragmentGuideDetailBinding>inflateInternal(inflater, R.layout.fragment_guide_detail, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentGuideDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentGuideDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached: with no parent there are no parent layout parameters.
    return ViewDataBinding.<FragmentGuideDetailBinding>inflateInternal(inflater, R.layout.fragment_guide_detail, null, false, component);
  }

  public static FragmentGuideDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentGuideDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of fragment_guide_detail for the cast to hold.
    return (FragmentGuideDetailBinding)bind(component, view, R.layout.fragment_guide_detail);
  }
}
