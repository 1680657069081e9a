/*
 * Exposes the camera-slide layout's views as final fields so callers reach them without looking
 * them up. The constructor stores views the subclass has already resolved. The static inflate
 * overloads create the layout through ViewDataBinding.inflateInternal with fragment_cam_slide, and
 * the bind overloads wrap a view already built from it. Overloads without a component argument
 * supply DataBindingUtil's default component.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import co.solvaza.printer.R;

import com.canhub.cropper.CropImageView;

/**
 * Holds the page slider with its print, crop and save buttons, and the crop panel of fragment_cam_slide.
 */
public abstract class FragmentCamSlideBinding extends ViewDataBinding {
  @NonNull
  public final Button btnPrint;

  @NonNull
  public final Button btnSaveCrop;

  @NonNull
  public final AppCompatImageView cropBtn;

  @NonNull
  public final ConstraintLayout cropContainer;

  @NonNull
  public final CropImageView cropImageView;

  @NonNull
  public final RecyclerView pager;

  @NonNull
  public final ConstraintLayout printContainer;

  @NonNull
  public final AppCompatTextView save;

  @NonNull
  public final AppCompatTextView tvIndex;

  /**
   * Parameters follow the fields' alphabetical order, and FragmentCamSlideBindingImpl casts its
   * slots into this same order. Moving one parameter without matching that super call hands views
   * to the wrong fields or fails a cast.
   */
  public FragmentCamSlideBinding(Object _bindingComponent, View _root, int _localFieldCount, Button btnPrint, Button btnSaveCrop, AppCompatImageView cropBtn, ConstraintLayout cropContainer, CropImageView cropImageView, RecyclerView pager, ConstraintLayout printContainer, AppCompatTextView save, AppCompatTextView tvIndex) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnPrint = btnPrint;
    this.btnSaveCrop = btnSaveCrop;
    this.cropBtn = cropBtn;
    this.cropContainer = cropContainer;
    this.cropImageView = cropImageView;
    this.pager = pager;
    this.printContainer = printContainer;
    this.save = save;
    this.tvIndex = tvIndex;
  }

  @NonNull
  public static FragmentCamSlideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCamSlideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated view is added to root; with false a non-null root still
    // supplies layout parameters.
    return ViewDataBinding.<FragmentCamSlideBinding>inflateInternal(inflater, R.layout.fragment_cam_slide, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCamSlideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCamSlideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attaching, so the root comes back detached and without parent layout
    // parameters.
    return ViewDataBinding.<FragmentCamSlideBinding>inflateInternal(inflater, R.layout.fragment_cam_slide, null, false, component);
  }

  public static FragmentCamSlideBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCamSlideBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of a fragment_cam_slide layout, since the result is cast to this type.
    return (FragmentCamSlideBinding)bind(component, view, R.layout.fragment_cam_slide);
  }
}
