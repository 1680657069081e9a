/*
 * Typed access to the item_printable layout: the card, two shadow images, a photo and a name label
 * are held as final, non-null fields, and static factories either inflate that layout or wrap a
 * view already inflated from it. Each non-deprecated factory passes DataBindingUtil's default
 * binding component to a deprecated overload, and those overloads are the only places that name
 * the layout resource, so a renamed layout only needs changing there.
 */
package co.solvaza.printer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.solvaza.library.views.customs.AppTextView;

public abstract class ItemPrintableBinding extends ViewDataBinding {
  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView firstShadow;

  @NonNull
  public final AppCompatImageView ivPhoto;

  @NonNull
  public final ImageView secondShadow;

  @NonNull
  public final AppTextView tvName;

  /**
   * Only stores the views it is given; a concrete subclass finds and casts them first, so every
   * field points at a view inside _root and none is looked up again later.
   */
  public ItemPrintableBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardView, ImageView firstShadow, AppCompatImageView ivPhoto, ImageView secondShadow,
      AppTextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
    this.firstShadow = firstShadow;
    this.ivPhoto = ivPhoto;
    this.secondShadow = secondShadow;
    this.tvName = tvName;
  }

  /**
   * Wraps an existing view instead of inflating one, so the view is expected to come from
   * item_printable; otherwise the binding found for it will not match this type.
   */
  public static ItemPrintableBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemPrintableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemPrintableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemPrintableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Does the real inflation for the three-argument overload; with attachToRoot false, root only
    // supplies layout parameters and the returned root view is not added to it.
    return ViewDataBinding.<ItemPrintableBinding>inflateInternal(inflater, co.solvaza.printer.R.layout.item_printable, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemPrintableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // to a hierarchy itself.
    return ViewDataBinding.<ItemPrintableBinding>inflateInternal(inflater, co.solvaza.printer.R.layout.item_printable, null, false, component);
  }

  @Deprecated
  public static ItemPrintableBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the library picking the binding class by the layout id given here.
    return (ItemPrintableBinding)bind(component, view, co.solvaza.printer.R.layout.item_printable);
  }
}
