/*
 * Gives typed access to the subscription content section: its ConstraintLayout root, three
 * RippleView wrappers, a privacy and terms container, and four text views. It can be inflated on
 * its own or bound to a view that already exists, as the onboarding binding does for its slot 3.
 * bind resolves every child by id in declaration order and fails with a NullPointerException
 * naming the first missing id. Otherwise all eight children plus the root are fixed in final
 * fields.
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

public final class ContentSubscriptionView2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Although this field is named as a TextView, it and the privacy and terms fields below are
   * RippleView instances; the text views are separate fields.
   */
  @NonNull
  public final RippleView cancelTextView;

  @NonNull
  public final ConstraintLayout llPrivacyTerm;

  @NonNull
  public final RippleView privacyPolicyTextView;

  @NonNull
  public final RippleView termAndConditionsTextView;

  @NonNull
  public final AppCompatTextView termTextView;

  @NonNull
  public final AppCompatTextView tvCancel;

  @NonNull
  public final AppCompatTextView tvPrivacy;

  @NonNull
  public final AppCompatTextView tvTerm;

  private ContentSubscriptionView2Binding(@NonNull ConstraintLayout rootView,
      @NonNull RippleView cancelTextView, @NonNull ConstraintLayout llPrivacyTerm,
      @NonNull RippleView privacyPolicyTextView, @NonNull RippleView termAndConditionsTextView,
      @NonNull AppCompatTextView termTextView, @NonNull AppCompatTextView tvCancel,
      @NonNull AppCompatTextView tvPrivacy, @NonNull AppCompatTextView tvTerm) {
    this.rootView = rootView;
    this.cancelTextView = cancelTextView;
    this.llPrivacyTerm = llPrivacyTerm;
    this.privacyPolicyTextView = privacyPolicyTextView;
    this.termAndConditionsTextView = termAndConditionsTextView;
    this.termTextView = termTextView;
    this.tvCancel = tvCancel;
    this.tvPrivacy = tvPrivacy;
    this.tvTerm = tvTerm;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentSubscriptionView2Binding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentSubscriptionView2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the layout's own root, which bind casts to
    // ConstraintLayout. parent.addView then attaches it, so a null parent with attachToParent true
    // fails there.
    View root = inflater.inflate(R.layout.content_subscription_view_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentSubscriptionView2Binding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // Eight lookups, each setting id first. Breaking out jumps past the constructor call to the
    // error path, with id still naming the view that was null.
    missingId: {
      id = R.id.cancelTextView;
      RippleView cancelTextView = ViewBindings.findChildViewById(rootView, id);
      if (cancelTextView == null) {
        break missingId;
      }

      id = R.id.llPrivacyTerm;
      ConstraintLayout llPrivacyTerm = ViewBindings.findChildViewById(rootView, id);
      if (llPrivacyTerm == null) {
        break missingId;
      }

      id = R.id.privacyPolicyTextView;
      RippleView privacyPolicyTextView = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicyTextView == null) {
        break missingId;
      }

      id = R.id.termAndConditionsTextView;
      RippleView termAndConditionsTextView = ViewBindings.findChildViewById(rootView, id);
      if (termAndConditionsTextView == null) {
        break missingId;
      }

      id = R.id.termTextView;
      AppCompatTextView termTextView = ViewBindings.findChildViewById(rootView, id);
      if (termTextView == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      AppCompatTextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvPrivacy;
      AppCompatTextView tvPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacy == null) {
        break missingId;
      }

      id = R.id.tvTerm;
      AppCompatTextView tvTerm = ViewBindings.findChildViewById(rootView, id);
      if (tvTerm == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded; the root cast assumes the layout's top view
      // is a ConstraintLayout.
      return new ContentSubscriptionView2Binding((ConstraintLayout) rootView, cancelTextView,
          llPrivacyTerm, privacyPolicyTextView, termAndConditionsTextView, termTextView, tvCancel,
          tvPrivacy, tvTerm);
    }
    // Resolves the failing id to its full resource name for the message, for example one ending in
    // id/tvTerm if that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
