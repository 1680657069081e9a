/*
 * View binding for activity_email_printer that resolves eleven required views under a
 * ConstraintLayout root and exposes them as final fields. inflate never attaches during inflation;
 * it adds the root to the parent itself when asked, then calls bind. bind looks up each view in a
 * fixed order and stops at the first missing one, throwing a NullPointerException that names that
 * view's resource.
 */
package co.solvaza.printer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.solvaza.printer.R;

import com.google.android.gms.ads.AdView;

/**
 * Plain view binding of activity_email_printer: the address bar, the web view with its progress, the navigation and print buttons, and the banner.
 */
public final class ActivityEmailPrinterBinding implements ViewBinding {
  /**
   * The layout root, returned by getRoot; it is cast from the view passed to bind, not looked up
   * by id.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AdView adView;

  @NonNull
  public final AppCompatImageView btnClose;

  @NonNull
  public final Button btnPrint;

  @NonNull
  public final AppCompatEditText etSearch;

  @NonNull
  public final CardView icBack;

  @NonNull
  public final AppCompatImageView icClearText;

  @NonNull
  public final CardView icForward;

  @NonNull
  public final CardView icRefresh;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final AppCompatTextView statusLoading;

  @NonNull
  public final WebView webView;

  /**
   * Private, so only bind creates instances, once all eleven lookups succeed, which means no field
   * is null.
   */
  private ActivityEmailPrinterBinding(@NonNull ConstraintLayout rootView, @NonNull AdView adView, @NonNull AppCompatImageView btnClose, @NonNull Button btnPrint, @NonNull AppCompatEditText etSearch, @NonNull CardView icBack, @NonNull AppCompatImageView icClearText, @NonNull CardView icForward, @NonNull CardView icRefresh, @NonNull ProgressBar progressBar, @NonNull AppCompatTextView statusLoading, @NonNull WebView webView) {
    this.rootView = rootView;
    this.adView = adView;
    this.btnClose = btnClose;
    this.btnPrint = btnPrint;
    this.etSearch = etSearch;
    this.icBack = icBack;
    this.icClearText = icClearText;
    this.icForward = icForward;
    this.icRefresh = icRefresh;
    this.progressBar = progressBar;
    this.statusLoading = statusLoading;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEmailPrinterBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEmailPrinterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflated root as the return value; with true, LayoutInflater would
    // return the parent, and bind would search and cast the wrong view.
    View root = inflater.inflate(R.layout.activity_email_printer, parent, false);
    if (attachToParent) {
      // If attachToParent is true while parent is null, addView throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEmailPrinterBinding bind(@NonNull View rootView) {
    // Reassigned before each lookup, so the throw reports the view that was missing. For example,
    // if adView and btnClose are found but btnPrint is not, id still holds R.id.btnPrint when the
    // block is left.
    int id;
    // Breaking out of this labeled block skips the remaining lookups and the return, landing on
    // the throw.
    missingId: {
      id = R.id.adView;
      // findChildViewById searches below the root, and its result takes the declared type, so a
      // view of another class under this id throws ClassCastException on assignment.
      AdView adView = ViewBindings.findChildViewById(rootView, id);
      if (adView == null) {
        break missingId;
      }

      id = R.id.btnClose;
      AppCompatImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnPrint;
      Button btnPrint = ViewBindings.findChildViewById(rootView, id);
      if (btnPrint == null) {
        break missingId;
      }

      id = R.id.etSearch;
      AppCompatEditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.icBack;
      CardView icBack = ViewBindings.findChildViewById(rootView, id);
      if (icBack == null) {
        break missingId;
      }

      id = R.id.icClearText;
      AppCompatImageView icClearText = ViewBindings.findChildViewById(rootView, id);
      if (icClearText == null) {
        break missingId;
      }

      id = R.id.icForward;
      CardView icForward = ViewBindings.findChildViewById(rootView, id);
      if (icForward == null) {
        break missingId;
      }

      id = R.id.icRefresh;
      CardView icRefresh = ViewBindings.findChildViewById(rootView, id);
      if (icRefresh == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.statusLoading;
      AppCompatTextView statusLoading = ViewBindings.findChildViewById(rootView, id);
      if (statusLoading == null) {
        break missingId;
      }

      id = R.id.webView;
      // webView is the last lookup, so reaching it means all ten earlier views were found.
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a root that is not a ConstraintLayout throws
      // ClassCastException here.
      return new ActivityEmailPrinterBinding((ConstraintLayout) rootView, adView, btnClose, btnPrint, etSearch, icBack, icClearText, icForward, icRefresh, progressBar, statusLoading, webView);
    }
    // The name comes from the last id assigned, which is the one whose lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
