/*
 * Gives typed access to the camera controls that lie over the preview: the count badge, the
 * shutter image, the tick and a plain transparent view. bind looks up the four views by id under a
 * ConstraintLayout root and stores them in final fields, and inflate ends in bind. The first view
 * that is not found stops the search and causes a NullPointerException that carries its resource
 * name.
 */
package co.solvaza.printer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.solvaza.printer.R;

/**
 * Plain view binding of camera_ui_container: the camera's controls over the preview (shutter, the
 * thumbnail that flies to the tick, the count badge and the tick to go on).
 */
public final class CameraUiContainerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView badge;

  @NonNull
  public final AppCompatImageView rpShut;

  @NonNull
  public final AppCompatImageView tick;

  /**
   * Typed as plain View, so only View members are reachable here without a cast.
   */
  @NonNull
  public final View transparentView;

  private CameraUiContainerBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView badge, @NonNull AppCompatImageView rpShut, @NonNull AppCompatImageView tick, @NonNull View transparentView) {
    this.rootView = rootView;
    this.badge = badge;
    this.rpShut = rpShut;
    this.tick = tick;
    this.transparentView = transparentView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CameraUiContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached, then adds the root by hand; if attachToParent is true with a null
    // parent, addView throws.
    View root = inflater.inflate(R.layout.camera_ui_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CameraUiContainerBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so a break leaves it naming the first missing view; the
    // four checks run in field order.
    missingId: {
      id = R.id.badge;
      AppCompatTextView badge = ViewBindings.findChildViewById(rootView, id);
      if (badge == null) {
        break missingId;
      }

      id = R.id.rpShut;
      AppCompatImageView rpShut = ViewBindings.findChildViewById(rootView, id);
      if (rpShut == null) {
        break missingId;
      }

      id = R.id.tick;
      AppCompatImageView tick = ViewBindings.findChildViewById(rootView, id);
      if (tick == null) {
        break missingId;
      }

      id = R.id.transparentView;
      View transparentView = ViewBindings.findChildViewById(rootView, id);
      if (transparentView == null) {
        break missingId;
      }

      // Casts the root to ConstraintLayout, so a root of any other type throws ClassCastException.
      return new CameraUiContainerBinding((ConstraintLayout) rootView, badge, rpShut, tick, transparentView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the full resource name of the missing view, not its number.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
