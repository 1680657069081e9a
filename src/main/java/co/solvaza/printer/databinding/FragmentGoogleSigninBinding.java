/*
 * Binds the Google sign-in layout's views to typed fields: inflate expands
 * R.layout.fragment_google_signin and passes the root to bind, which looks up the Google icon, the
 * close icon, the sign-in container and the notice text in that order. The first lookup that
 * returns null stops the search and throws a NullPointerException naming that id, so any binding
 * returned has all four fields set.
 */
package co.solvaza.printer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import co.solvaza.printer.R;

public final class FragmentGoogleSigninBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView iconGoogle;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ConstraintLayout signInButton;

  @NonNull
  public final AppCompatTextView tvNotify;

  private FragmentGoogleSigninBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView iconGoogle, @NonNull ImageView ivClose,
      @NonNull ConstraintLayout signInButton, @NonNull AppCompatTextView tvNotify) {
    this.rootView = rootView;
    this.iconGoogle = iconGoogle;
    this.ivClose = ivClose;
    this.signInButton = signInButton;
    this.tvNotify = tvNotify;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGoogleSigninBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGoogleSigninBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after a non-attaching inflate so the returned root is the layout's
    // own root; a null parent with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.fragment_google_signin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGoogleSigninBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.icon_google;
      ImageView iconGoogle = rootView.findViewById(id);
      if (iconGoogle == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.sign_in_button;
      // The sign-in control is a ConstraintLayout, not a Button, so its id must point at that type
      // or the assignment's cast fails.
      ConstraintLayout signInButton = rootView.findViewById(id);
      if (signInButton == null) {
        break missingId;
      }

      id = R.id.tv_notify;
      AppCompatTextView tvNotify = rootView.findViewById(id);
      if (tvNotify == null) {
        break missingId;
      }

      // Casting rootView requires the layout's root to be a ConstraintLayout.
      return new FragmentGoogleSigninBinding((ConstraintLayout) rootView, iconGoogle, ivClose,
          signInButton, tvNotify);
    }
    // Only a break reaches here; id is the first id not found, e.g. R.id.iv_close when the Google
    // icon exists but the close icon does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
