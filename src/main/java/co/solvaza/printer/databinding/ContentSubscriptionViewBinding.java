/*
 * Holds final references to the five views of the content_subscription_view layout, two
 * RippleViews and three AppCompatTextViews under a ConstraintLayout root. Both inflate overloads
 * end in bind, and bind can also be used on a tree that already exists. bind looks up each
 * required id under the root and builds the object only when all five are found; otherwise it
 * throws with the resource name of the first id it could not find.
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

import com.andexert.library.RippleView;

public final class ContentSubscriptionViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RippleView privacyPolicyTextView;

  @NonNull
  public final RippleView termAndConditionsTextView;

  @NonNull
  public final AppCompatTextView termTextView;

  @NonNull
  public final AppCompatTextView tvPrivacy;

  @NonNull
  public final AppCompatTextView tvTerm;

  /**
   * Private so that every instance comes from bind, which has already checked that none of the
   * views is null.
   */
  private ContentSubscriptionViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull RippleView privacyPolicyTextView, @NonNull RippleView termAndConditionsTextView,
      @NonNull AppCompatTextView termTextView, @NonNull AppCompatTextView tvPrivacy,
      @NonNull AppCompatTextView tvTerm) {
    this.rootView = rootView;
    this.privacyPolicyTextView = privacyPolicyTextView;
    this.termAndConditionsTextView = termAndConditionsTextView;
    this.termTextView = termTextView;
    this.tvPrivacy = tvPrivacy;
    this.tvTerm = tvTerm;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentSubscriptionViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the layout is neither attached nor given a container to resolve its
    // layout params against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentSubscriptionViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always done by hand after inflating. With attachToRoot true, inflate would
    // return parent instead of the layout's own root, and bind needs that root to find the ids and
    // to cast it.
    View root = inflater.inflate(R.layout.content_subscription_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentSubscriptionViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out of this labeled block to the shared error path below, so only
    // a complete set of views reaches the return.
    missingId: {
      id = R.id.privacyPolicyTextView;
      RippleView privacyPolicyTextView = rootView.findViewById(R.id.privacyPolicyTextView);
      if (privacyPolicyTextView == null) {
        break missingId;
      }

      id = R.id.termAndConditionsTextView;
      RippleView termAndConditionsTextView = rootView.findViewById(R.id.termAndConditionsTextView);
      if (termAndConditionsTextView == null) {
        break missingId;
      }

      id = R.id.termTextView;
      AppCompatTextView termTextView = rootView.findViewById(R.id.termTextView);
      if (termTextView == null) {
        break missingId;
      }

      id = R.id.tvPrivacy;
      AppCompatTextView tvPrivacy = rootView.findViewById(R.id.tvPrivacy);
      if (tvPrivacy == null) {
        break missingId;
      }

      id = R.id.tvTerm;
      AppCompatTextView tvTerm = rootView.findViewById(R.id.tvTerm);
      if (tvTerm == null) {
        break missingId;
      }

      // rootView must itself be a ConstraintLayout; any other root throws ClassCastException here
      // even when every id was found.
      return new ContentSubscriptionViewBinding((ConstraintLayout) rootView, privacyPolicyTextView,
          termAndConditionsTextView, termTextView, tvPrivacy, tvTerm);
    }
    // id still holds the lookup that failed. For example, if termTextView is absent, id is
    // R.id.termTextView and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
