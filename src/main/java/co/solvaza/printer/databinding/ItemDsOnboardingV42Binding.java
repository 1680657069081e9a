/*
 * Declares the view holder for the item_ds_onboarding_v4_2 layout. It exposes ten inflated views
 * as final fields and three bindable strings: descr, name and price. Every inflate and bind
 * overload resolves to ViewDataBinding with this single layout id, using the default component
 * when none is supplied. The three setters are abstract, so the concrete subclass decides how each
 * value reaches the text views. The getters return what was last stored and are null until set. No
 * click target or fragment variable is declared, so this binding only displays values.
 */
package co.solvaza.printer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.solvaza.printer.R;

public abstract class ItemDsOnboardingV42Binding extends ViewDataBinding {
  @NonNull
  public final ImageView icLeft;

  @NonNull
  public final ImageView icRight;

  @NonNull
  public final LinearLayoutCompat layoutNoneTrial;

  @NonNull
  public final LinearLayoutCompat layoutTrial;

  @NonNull
  public final AppCompatTextView tagPromote;

  @NonNull
  public final AppCompatTextView tvDes;

  @NonNull
  public final AppCompatTextView tvName;

  @NonNull
  public final AppCompatTextView tvPrice;

  @NonNull
  public final AppCompatTextView tvTrial;

  @NonNull
  public final AppCompatTextView tvTrial2;

  /**
   * Description text, null until setDescr is called.
   */
  @Bindable
  protected String mDescr;

  /**
   * Name text, null until setName is called.
   */
  @Bindable
  protected String mName;

  /**
   * Price kept as an already formatted string, since no number is parsed or formatted here.
   */
  @Bindable
  protected String mPrice;

  /**
   * Stores both layoutTrial and layoutNoneTrial without touching their visibility, so choosing
   * between them is left to whoever uses this binding.
   */
  public ItemDsOnboardingV42Binding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icLeft, ImageView icRight, LinearLayoutCompat layoutNoneTrial,
      LinearLayoutCompat layoutTrial, AppCompatTextView tagPromote, AppCompatTextView tvDes,
      AppCompatTextView tvName, AppCompatTextView tvPrice, AppCompatTextView tvTrial,
      AppCompatTextView tvTrial2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icLeft = icLeft;
    this.icRight = icRight;
    this.layoutNoneTrial = layoutNoneTrial;
    this.layoutTrial = layoutTrial;
    this.tagPromote = tagPromote;
    this.tvDes = tvDes;
    this.tvName = tvName;
    this.tvPrice = tvPrice;
    this.tvTrial = tvTrial;
    this.tvTrial2 = tvTrial2;
  }

  /**
   * Each abstract setter must store its value in the matching protected field, because the getter
   * reads only that field.
   */
  public abstract void setDescr(@Nullable String descr);

  @Nullable
  public String getDescr() {
    return mDescr;
  }

  public abstract void setName(@Nullable String name);

  @Nullable
  public String getName() {
    return mName;
  }

  public abstract void setPrice(@Nullable String price);

  @Nullable
  public String getPrice() {
    return mPrice;
  }

  @NonNull
  public static ItemDsOnboardingV42Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemDsOnboardingV42Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment. Item views created this way get their layout
    // params only when the caller adds them to a container.
    return ViewDataBinding.<ItemDsOnboardingV42Binding>inflateInternal(inflater, R.layout.item_ds_onboarding_v4_2, null, false, component);
  }

  @NonNull
  public static ItemDsOnboardingV42Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemDsOnboardingV42Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With a parent and attachToRoot false, the parent's layout params apply while the caller
    // keeps control of when the item is added.
    return ViewDataBinding.<ItemDsOnboardingV42Binding>inflateInternal(inflater, R.layout.item_ds_onboarding_v4_2, root, attachToRoot, component);
  }

  public static ItemDsOnboardingV42Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemDsOnboardingV42Binding bind(@NonNull View view, @Nullable Object component) {
    // The bound result is cast to this type, so the view must come from item_ds_onboarding_v4_2.
    return (ItemDsOnboardingV42Binding)bind(component, view, R.layout.item_ds_onboarding_v4_2);
  }
}
