/*
 * Gives typed access to the eight views of the item_ds_at_launch layout: two background views, a
 * card, a guideline, a Lottie tag and three text views. Each inflate and bind overload ends in
 * ViewDataBinding's inflateInternal or bind for that layout. Overloads without a component use
 * DataBindingUtil's default component. The view fields are final and are set only by the
 * constructor that the concrete subclass calls.
 */
package co.solvaza.printer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.solvaza.printer.R;

import com.airbnb.lottie.LottieAnimationView;

public abstract class ItemDsAtLaunchBinding extends ViewDataBinding {
  @NonNull
  public final View backgroundSelected;

  @NonNull
  public final View backgroundUnselected;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final Guideline guideLine;

  /**
   * Typed as LottieAnimationView, so animation calls on this tag need no cast.
   * ItemDsOnboardingBinding uses the same name for a plain text view.
   */
  @NonNull
  public final LottieAnimationView tagPromote;

  @NonNull
  public final AppCompatTextView tvDescr;

  @NonNull
  public final AppCompatTextView tvName;

  @NonNull
  public final AppCompatTextView tvPrice;

  /**
   * Arguments follow the field order declared above, not the slot order used by
   * ItemDsAtLaunchBindingImpl. That class reorders the slots when it calls this constructor.
   */
  public ItemDsAtLaunchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View backgroundSelected, View backgroundUnselected, CardView cardView, Guideline guideLine,
      LottieAnimationView tagPromote, AppCompatTextView tvDescr, AppCompatTextView tvName,
      AppCompatTextView tvPrice) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backgroundSelected = backgroundSelected;
    this.backgroundUnselected = backgroundUnselected;
    this.cardView = cardView;
    this.guideLine = guideLine;
    this.tagPromote = tagPromote;
    this.tvDescr = tvDescr;
    this.tvName = tvName;
    this.tvPrice = tvPrice;
  }

  @NonNull
  public static ItemDsAtLaunchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemDsAtLaunchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // Inflates item_ds_at_launch under root and returns the binding that data binding builds for
    // it. With attachToRoot false, the root is only used for layout params.
    return ViewDataBinding.<ItemDsAtLaunchBinding>inflateInternal(inflater, R.layout.item_ds_at_launch, root, attachToRoot, component);
  }

  @NonNull
  public static ItemDsAtLaunchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemDsAtLaunchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attaching, so the root view gets no layout params from a
    // container.
    return ViewDataBinding.<ItemDsAtLaunchBinding>inflateInternal(inflater, R.layout.item_ds_at_launch, null, false, component);
  }

  public static ItemDsAtLaunchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemDsAtLaunchBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must come from item_ds_at_launch. The untyped result of ViewDataBinding.bind is
    // cast to this type.
    return (ItemDsAtLaunchBinding)bind(component, view, R.layout.item_ds_at_launch);
  }
}
