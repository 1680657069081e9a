/*
 * Exposes four views of fragment_photo_show as non-null final fields, plus the static entry points
 * that return a binding: inflate creates the views from the layout, and bind adopts a tree
 * inflated elsewhere. Overloads without a component add DataBindingUtil's default one, so every
 * path ends in ViewDataBinding with the fragment_photo_show id.
 */
package co.solvaza.printer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import co.solvaza.printer.R;

/**
 * Holds the select-all text, the photo list and the print button of fragment_photo_show.
 */
public abstract class FragmentPhotoShowBinding extends ViewDataBinding {
  @NonNull
  public final Button btnPrint;

  /**
   * Held as a plain View, so only View methods reach it without a cast.
   */
  @NonNull
  public final View gradientBottomList;

  @NonNull
  public final RecyclerView rvPhoto;

  @NonNull
  public final AppCompatTextView tvSelectAll;

  /**
   * Arguments run button, view, list, text, and a subclass must pass its slot views in exactly
   * this order.
   */
  public FragmentPhotoShowBinding(Object _bindingComponent, View _root, int _localFieldCount, Button btnPrint, View gradientBottomList, RecyclerView rvPhoto, AppCompatTextView tvSelectAll) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnPrint = btnPrint;
    this.gradientBottomList = gradientBottomList;
    this.rvPhoto = rvPhoto;
    this.tvSelectAll = tvSelectAll;
  }

  @NonNull
  public static FragmentPhotoShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPhotoShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentPhotoShowBinding>inflateInternal(inflater, R.layout.fragment_photo_show, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPhotoShowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPhotoShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root is returned detached and keeps no layout params from a container.
    return ViewDataBinding.<FragmentPhotoShowBinding>inflateInternal(inflater, R.layout.fragment_photo_show, null, false, component);
  }

  public static FragmentPhotoShowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPhotoShowBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because the library builds the class registered for fragment_photo_show,
    // which extends this one.
    return (FragmentPhotoShowBinding)bind(component, view, R.layout.fragment_photo_show);
  }
}
