/*
 * Holds typed references to the views of the V4 onboarding layout. These are two RippleView
 * controls, two column containers, a product list, text and image views, and header and content
 * views wrapped in their own bindings. The constructor passes the component, root and local field
 * count to ViewDataBinding, then stores each argument positionally in a final field. Static
 * inflate and bind methods fix the layout to activity_ds_on_boarding_v4, and the overloads without
 * a component forward with DataBindingUtil.getDefaultComponent().
 */
package co.solvaza.printer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import co.solvaza.printer.R;

import com.andexert.library.RippleView;

public abstract class ActivityDsOnBoardingV4Binding extends ViewDataBinding {
  /**
   * btnNext and icClose are RippleView widgets here, not the text and image views the V3 screen
   * uses for fields of the same names.
   */
  @NonNull
  public final RippleView btnNext;

  @NonNull
  public final LinearLayoutCompat column1;

  @NonNull
  public final LinearLayoutCompat column2;

  /**
   * Header and content are bindings, so their inner views are reached through these objects.
   */
  @NonNull
  public final ContentSubscriptionViewBinding contentSubscriptionView;

  @NonNull
  public final AppCompatTextView descrTrialHeader;

  @NonNull
  public final HeaderSubscriptionViewBinding headerSubscriptionView;

  @NonNull
  public final RippleView icClose;

  @NonNull
  public final AppCompatImageView ivBgHeader;

  @NonNull
  public final ConstraintLayout layoutDescr;

  @NonNull
  public final RecyclerView rvProduct;

  @NonNull
  public final ScrollView scroller;

  @NonNull
  public final AppCompatTextView title;

  /**
   * Every argument is stored as given, in the order listed. A subclass must pass its slots in
   * exactly this order, with _localFieldCount equal to the number of observable fields it tracks.
   */
  public ActivityDsOnBoardingV4Binding(Object _bindingComponent, View _root,
      int _localFieldCount, RippleView btnNext, LinearLayoutCompat column1,
      LinearLayoutCompat column2, ContentSubscriptionViewBinding contentSubscriptionView,
      AppCompatTextView descrTrialHeader, HeaderSubscriptionViewBinding headerSubscriptionView,
      RippleView icClose, AppCompatImageView ivBgHeader, ConstraintLayout layoutDescr,
      RecyclerView rvProduct, ScrollView scroller, AppCompatTextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnNext = btnNext;
    this.column1 = column1;
    this.column2 = column2;
    this.contentSubscriptionView = contentSubscriptionView;
    this.descrTrialHeader = descrTrialHeader;
    this.headerSubscriptionView = headerSubscriptionView;
    this.icClose = icClose;
    this.ivBgHeader = ivBgHeader;
    this.layoutDescr = layoutDescr;
    this.rvProduct = rvProduct;
    this.scroller = scroller;
    this.title = title;
  }

  @NonNull
  public static ActivityDsOnBoardingV4Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent through the component overload, which passes a null root and
    // attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityDsOnBoardingV4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root supplies layout parameters; the view is added to it only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDsOnBoardingV4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityDsOnBoardingV4Binding>inflateInternal(inflater, R.layout.activity_ds_on_boarding_v4, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityDsOnBoardingV4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityDsOnBoardingV4Binding>inflateInternal(inflater, R.layout.activity_ds_on_boarding_v4, null, false, component);
  }

  /**
   * Attaches to a view already inflated from activity_ds_on_boarding_v4 rather than creating one.
   */
  public static ActivityDsOnBoardingV4Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDsOnBoardingV4Binding bind(@NonNull View view, @Nullable Object component) {
    // The cast depends on the view coming from this layout, since the base bind looks the binding
    // up by layout id.
    return (ActivityDsOnBoardingV4Binding)bind(component, view, R.layout.activity_ds_on_boarding_v4);
  }
}
