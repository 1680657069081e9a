/*
 * Gives typed access to the three views of item_template. inflate creates the layout through
 * ViewDataBinding.inflateInternal with R.layout.item_template, and bind wraps a view that already
 * exists. The overloads lacking a component argument supply DataBindingUtil.getDefaultComponent
 * before delegating to the deprecated ones that take it.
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
import androidx.recyclerview.widget.RecyclerView;

import co.solvaza.printer.R;

/**
 * Holds the name, the see-all link and the list of item_template.
 */
public abstract class ItemTemplateBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvTemplate;

  @NonNull
  public final AppCompatTextView tvSeeAll;

  @NonNull
  public final AppCompatTextView tvTemplateName;

  /**
   * The subclass calls this with views that mapBindings has already located, so the fields are set
   * before any caller sees the binding, and they never change afterwards.
   */
  public ItemTemplateBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView rvTemplate, AppCompatTextView tvSeeAll, AppCompatTextView tvTemplateName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvTemplate = rvTemplate;
    this.tvSeeAll = tvSeeAll;
    this.tvTemplateName = tvTemplateName;
  }

  @NonNull
  public static ItemTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemTemplateBinding>inflateInternal(inflater, R.layout.item_template, root, attachToRoot, component);
  }

  @NonNull
  public static ItemTemplateBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the caller must attach the returned root itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemTemplateBinding>inflateInternal(inflater, R.layout.item_template, null, false, component);
  }

  public static ItemTemplateBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemTemplateBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts whatever the library's bind returns for item_template, so view must be the root of
    // that layout.
    return (ItemTemplateBinding)bind(component, view, R.layout.item_template);
  }
}
