/*
 * View binding for activity_ds_on_boarding_v4_2 that looks up four required children by id and
 * fails fast when any of them is absent. inflate never attaches during inflation; it adds the root
 * to the parent itself when asked, then passes the root to bind. bind resolves the views in a
 * fixed order, wraps the included content view in ContentSubscriptionViewBinding, and casts the
 * root to ConstraintLayout.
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
import androidx.viewbinding.ViewBindings;

import co.solvaza.printer.R;

import com.andexert.library.RippleView;

/**
 * Plain view binding of activity_ds_on_boarding_v4_2: close and next buttons, the trial text and the subscription content.
 */
public final class ActivityDsOnBoardingV42Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RippleView btnNext;

  @NonNull
  public final ContentSubscriptionViewBinding contentSubscriptionView;

  @NonNull
  public final RippleView icClose;

  @NonNull
  public final AppCompatTextView txtTrialWithPrice;

  /**
   * Private, so instances come only from bind, after every lookup has succeeded.
   */
  private ActivityDsOnBoardingV42Binding(@NonNull ConstraintLayout rootView, @NonNull RippleView btnNext, @NonNull ContentSubscriptionViewBinding contentSubscriptionView, @NonNull RippleView icClose, @NonNull AppCompatTextView txtTrialWithPrice) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.contentSubscriptionView = contentSubscriptionView;
    this.icClose = icClose;
    this.txtTrialWithPrice = txtTrialWithPrice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDsOnBoardingV42Binding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the root's layout params are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDsOnBoardingV42Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout's own root; with true, LayoutInflater
    // would return the parent instead, and bind would receive the wrong view.
    View root = inflater.inflate(R.layout.activity_ds_on_boarding_v4_2, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDsOnBoardingV42Binding bind(@NonNull View rootView) {
    // Holds the id being looked up, so that on a miss the message names the first view that was
    // not found.
    int id;
    // Each failed lookup breaks out of this labeled block to the throw below; only success returns
    // from inside it.
    missingId: {
      id = R.id.btnNext;
      RippleView btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.content_subscription_view;
      View contentSubscriptionView = ViewBindings.findChildViewById(rootView, id);
      if (contentSubscriptionView == null) {
        break missingId;
      }
      // The included layout's root view is wrapped in its own binding before the remaining
      // lookups.
      ContentSubscriptionViewBinding binding_contentSubscriptionView = ContentSubscriptionViewBinding.bind(contentSubscriptionView);

      id = R.id.icClose;
      RippleView icClose = ViewBindings.findChildViewById(rootView, id);
      if (icClose == null) {
        break missingId;
      }

      id = R.id.txtTrialWithPrice;
      AppCompatTextView txtTrialWithPrice = ViewBindings.findChildViewById(rootView, id);
      if (txtTrialWithPrice == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new ActivityDsOnBoardingV42Binding((ConstraintLayout) rootView, btnNext, binding_contentSubscriptionView, icClose, txtTrialWithPrice);
    }
    // getResourceName returns the full name, in the form package:id/name, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as NullPointerException rather than as a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
