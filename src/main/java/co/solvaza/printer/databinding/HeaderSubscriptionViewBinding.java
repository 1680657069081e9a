/*
 * Wraps the subscription header layout, a ConstraintLayout holding one terms text view, as a
 * ViewBinding. Both inflate overloads build header_subscription_view without attaching it and add
 * it to the parent only when asked. They then pass the result to bind, which looks up the text
 * view and either builds the binding or throws if the view is absent.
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

public final class HeaderSubscriptionViewBinding implements ViewBinding {

  /**
   * The root of the binding.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView subscriptionTermsTextView;

  private HeaderSubscriptionViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView subscriptionTermsTextView) {
    this.rootView = rootView;
    this.subscriptionTermsTextView = subscriptionTermsTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderSubscriptionViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderSubscriptionViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the inflater returns the new root, not the parent. When
    // attachToParent is true, parent must be non-null or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.header_subscription_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderSubscriptionViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    // id is set before each lookup, so after the break it names the view that was not found.
    missingId: {
      id = R.id.subscriptionTermsTextView;
      AppCompatTextView subscriptionTermsTextView = rootView.findViewById(id);
      if (subscriptionTermsTextView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a ConstraintLayout.
      return new HeaderSubscriptionViewBinding((ConstraintLayout) rootView,
          subscriptionTermsTextView);
    }
    // getResourceName turns the numeric id into a readable name for the message, and it throws if
    // the id is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
