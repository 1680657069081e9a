/*
 * Holds the five views of fragment_print_preview as non-null final fields and offers static
 * inflate and bind methods that return them wrapped in a binding. inflate builds a fresh tree from
 * the layout, while bind attaches to an existing root. Both pass the layout id to ViewDataBinding,
 * which constructs the matching subclass.
 */
package co.solvaza.printer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.solvaza.printer.R;

/**
 * Holds the preview image, the page buttons and count, and the print button of fragment_print_preview.
 */
public abstract class FragmentPrintPreviewBinding extends ViewDataBinding {
  @NonNull
  public final Button btnPrint;

  /**
   * icBack and icNext share a type, so swapping their constructor arguments still compiles but
   * puts each field on the other's view.
   */
  @NonNull
  public final AppCompatImageView icBack;

  @NonNull
  public final AppCompatImageView icNext;

  @NonNull
  public final AppCompatImageView ivPreview;

  /**
   * This is a text view, so callers write to it through setText.
   */
  @NonNull
  public final AppCompatTextView process;

  /**
   * The subclass must supply views in this order: button, back, next, preview, text.
   */
  public FragmentPrintPreviewBinding(Object _bindingComponent, View _root, int _localFieldCount, Button btnPrint, AppCompatImageView icBack, AppCompatImageView icNext, AppCompatImageView ivPreview, AppCompatTextView process) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnPrint = btnPrint;
    this.icBack = icBack;
    this.icNext = icNext;
    this.ivPreview = ivPreview;
    this.process = process;
  }

  @NonNull
  public static FragmentPrintPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing a parent with attachToRoot false gives the root that parent's layout params without
    // adding it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPrintPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentPrintPreviewBinding>inflateInternal(inflater, R.layout.fragment_print_preview, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPrintPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is detached and keeps no layout params from a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPrintPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentPrintPreviewBinding>inflateInternal(inflater, R.layout.fragment_print_preview, null, false, component);
  }

  public static FragmentPrintPreviewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPrintPreviewBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentPrintPreviewBinding)bind(component, view, R.layout.fragment_print_preview);
  }
}
