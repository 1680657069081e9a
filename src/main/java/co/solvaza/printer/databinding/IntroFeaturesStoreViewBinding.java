/*
 * Gives typed access to three text lines of the intro_features_store_view layout, which is rooted
 * in a ConstraintLayout. inflate creates the hierarchy detached, adds it to the parent when asked,
 * and passes it to bind. bind looks up the three text views in order and builds the binding only
 * when all three are found. Otherwise it throws a NullPointerException naming the first view that
 * is missing.
 */
package co.solvaza.printer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import co.solvaza.printer.R;

public final class IntroFeaturesStoreViewBinding implements ViewBinding {

  /**
   * The root of the binding.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView firstLine;

  @NonNull
  public final AppCompatTextView secondLine;

  @NonNull
  public final AppCompatTextView thirdLine;

  private IntroFeaturesStoreViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView firstLine, @NonNull AppCompatTextView secondLine,
      @NonNull AppCompatTextView thirdLine) {
    this.rootView = rootView;
    this.firstLine = firstLine;
    this.secondLine = secondLine;
    this.thirdLine = thirdLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IntroFeaturesStoreViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IntroFeaturesStoreViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag returns the new root with layout params from parent, which may be null. A
    // null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.intro_features_store_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IntroFeaturesStoreViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    // Lookups run firstLine, secondLine, thirdLine. If firstLine exists but secondLine does not,
    // the break leaves id at R.id.secondLine and thirdLine is never looked up.
    missingId: {
      id = R.id.firstLine;
      AppCompatTextView firstLine = rootView.findViewById(id);
      if (firstLine == null) {
        break missingId;
      }

      id = R.id.secondLine;
      AppCompatTextView secondLine = rootView.findViewById(id);
      if (secondLine == null) {
        break missingId;
      }

      id = R.id.thirdLine;
      AppCompatTextView thirdLine = rootView.findViewById(id);
      if (thirdLine == null) {
        break missingId;
      }

      // Throws ClassCastException if the root passed in is not a ConstraintLayout.
      return new IntroFeaturesStoreViewBinding((ConstraintLayout) rootView, firstLine, secondLine,
          thirdLine);
    }
    // The message carries the resolved resource name of the first missing view, not its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
