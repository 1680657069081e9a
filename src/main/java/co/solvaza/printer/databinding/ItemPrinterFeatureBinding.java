/*
 * Typed access to the item_printer_feature layout: a card, an inner container, a feature icon and
 * a feature name text view, each kept as a final field. Static factories inflate the layout or
 * wrap a view already inflated from it. The plain overloads add DataBindingUtil's default
 * component and forward to the deprecated overloads, which are the only code naming the layout
 * resource.
 */
package co.solvaza.printer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ItemPrinterFeatureBinding extends ViewDataBinding {
  @NonNull
  public final CardView cardView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView icFeature;

  @NonNull
  public final AppCompatTextView tvFeatureName;

  /**
   * Keeps the views a subclass has already cast; cardView and container are separate views, one
   * nested inside the other's hierarchy under _root.
   */
  public ItemPrinterFeatureBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardView, ConstraintLayout container, ImageView icFeature,
      AppCompatTextView tvFeatureName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
    this.container = container;
    this.icFeature = icFeature;
    this.tvFeatureName = tvFeatureName;
  }

  /**
   * Binds to a view that already exists instead of inflating, so the view is expected to be an
   * item_printer_feature root.
   */
  public static ItemPrinterFeatureBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemPrinterFeatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemPrinterFeatureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemPrinterFeatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot false means root only shapes the layout parameters, so the returned view is not
    // yet in any parent.
    return ViewDataBinding.<ItemPrinterFeatureBinding>inflateInternal(inflater, co.solvaza.printer.R.layout.item_printer_feature, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemPrinterFeatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, leaving the caller to add the returned root view.
    return ViewDataBinding.<ItemPrinterFeatureBinding>inflateInternal(inflater, co.solvaza.printer.R.layout.item_printer_feature, null, false, component);
  }

  @Deprecated
  public static ItemPrinterFeatureBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because the library selects the binding class from the item_printer_feature
    // id passed here.
    return (ItemPrinterFeatureBinding)bind(component, view, co.solvaza.printer.R.layout.item_printer_feature);
  }
}
