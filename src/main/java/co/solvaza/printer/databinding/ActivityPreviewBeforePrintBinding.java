/*
 * Wraps the preview-before-print layout in a class whose final fields hold its root and seven
 * child views, each found once by id. Both inflate overloads inflate the layout and pass the root
 * to bind. bind looks up each child in a fixed order and either builds the binding or throws,
 * naming the first id it could not find. Fields are set only in the private constructor, so a
 * binding always refers to one fixed view tree.
 */
package co.solvaza.printer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.solvaza.printer.R;

public final class ActivityPreviewBeforePrintBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnPrint;

  @NonNull
  public final LinearLayout headerContainer;

  @NonNull
  public final ImageView ivPreview;

  @NonNull
  public final ConstraintLayout layoutPreview;

  @NonNull
  public final RecyclerView rvPdfPages;

  @NonNull
  public final TextView tvPageIndicator;

  private ActivityPreviewBeforePrintBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnCancel, @NonNull Button btnPrint, @NonNull LinearLayout headerContainer,
      @NonNull ImageView ivPreview, @NonNull ConstraintLayout layoutPreview,
      @NonNull RecyclerView rvPdfPages, @NonNull TextView tvPageIndicator) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnPrint = btnPrint;
    this.headerContainer = headerContainer;
    this.ivPreview = ivPreview;
    this.layoutPreview = layoutPreview;
    this.rvPdfPages = rvPdfPages;
    this.tvPageIndicator = tvPageIndicator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the ConstraintLayout that bind received as its root.
    return rootView;
  }

  @NonNull
  public static ActivityPreviewBeforePrintBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so nothing is attached and the root gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPreviewBeforePrintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout root itself rather than the parent, which is
    // what bind needs. The attach is then done by hand, so parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_preview_before_print, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPreviewBeforePrintBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // Lookups run in field order. The first null breaks out of this labelled block and skips the
    // return, so only a complete set of views yields a binding.
    missingId: {
      id = R.id.btn_cancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_print;
      Button btnPrint = ViewBindings.findChildViewById(rootView, id);
      if (btnPrint == null) {
        break missingId;
      }

      id = R.id.header_container;
      LinearLayout headerContainer = ViewBindings.findChildViewById(rootView, id);
      if (headerContainer == null) {
        break missingId;
      }

      id = R.id.iv_preview;
      ImageView ivPreview = ViewBindings.findChildViewById(rootView, id);
      if (ivPreview == null) {
        break missingId;
      }

      id = R.id.layout_preview;
      ConstraintLayout layoutPreview = ViewBindings.findChildViewById(rootView, id);
      if (layoutPreview == null) {
        break missingId;
      }

      id = R.id.rv_pdfPages;
      RecyclerView rvPdfPages = ViewBindings.findChildViewById(rootView, id);
      if (rvPdfPages == null) {
        break missingId;
      }

      id = R.id.tv_page_indicator;
      TextView tvPageIndicator = ViewBindings.findChildViewById(rootView, id);
      if (tvPageIndicator == null) {
        break missingId;
      }

      // The root itself is cast to ConstraintLayout, so a root of another type throws
      // ClassCastException here even when every child was found.
      return new ActivityPreviewBeforePrintBinding((ConstraintLayout) rootView, btnCancel, btnPrint,
          headerContainer, ivPreview, layoutPreview, rvPdfPages, tvPageIndicator);
    }
    // getResourceName turns the numeric id into its package:type/name form, for example a name
    // ending in id/btn_print when that button is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
