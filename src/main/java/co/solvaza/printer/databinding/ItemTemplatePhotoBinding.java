/*
 * Gives typed access to item_template_photo, which has two ConstraintLayout containers, each
 * holding its own image view. Inflation goes through ViewDataBinding.inflateInternal with
 * R.layout.item_template_photo, and an existing view is wrapped through the library's static bind.
 * The overloads without a component argument fill in DataBindingUtil.getDefaultComponent and call
 * the deprecated overloads that take one.
 */
package co.solvaza.printer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.solvaza.printer.R;

/**
 * Holds the two image layouts of item_template_photo, for templates with and without children.
 */
public abstract class ItemTemplatePhotoBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout haveChildLayout;

  @NonNull
  public final AppCompatImageView ivPhotoHaveChild;

  @NonNull
  public final AppCompatImageView ivPhotoNoChild;

  @NonNull
  public final ConstraintLayout noChildLayout;

  /**
   * The four views arrive in field order, and the subclass must match that order when it reads
   * them from its slot array.
   */
  public ItemTemplatePhotoBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout haveChildLayout, AppCompatImageView ivPhotoHaveChild, AppCompatImageView ivPhotoNoChild, ConstraintLayout noChildLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.haveChildLayout = haveChildLayout;
    this.ivPhotoHaveChild = ivPhotoHaveChild;
    this.ivPhotoNoChild = ivPhotoNoChild;
    this.noChildLayout = noChildLayout;
  }

  @NonNull
  public static ItemTemplatePhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemTemplatePhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the new view is added to root; with false, root only supplies layout
    // parameters.
    return ViewDataBinding.<ItemTemplatePhotoBinding>inflateInternal(inflater, R.layout.item_template_photo, root, attachToRoot, component);
  }

  @NonNull
  public static ItemTemplatePhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemTemplatePhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemTemplatePhotoBinding>inflateInternal(inflater, R.layout.item_template_photo, null, false, component);
  }

  public static ItemTemplatePhotoBinding bind(@NonNull View view) {
    // The cast holds only when view is the root of an inflated item_template_photo.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemTemplatePhotoBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemTemplatePhotoBinding)bind(component, view, R.layout.item_template_photo);
  }
}
