/*
 * Gives typed access to the views of the activity_ds_at_launch_v5_2 layout. Both inflate overloads
 * inflate that layout and pass the result to bind. bind looks up each required child by ID and
 * builds the binding only when all of them are found. The root view is cast to ConstraintLayout
 * and stored twice: as rootView, which getRoot returns, and as the public root field. Every field
 * is final and set once in the private constructor, so a binding never changes after it is built.
 */
package co.solvaza.printer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import co.solvaza.printer.R;

public final class ActivityDsAtLaunchV52Binding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView ivBack;

    @NonNull
    public final AppCompatImageView ivCenter;

    @NonNull
    public final LinearLayout llPrivacyTerm;

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final RecyclerView rvProduct;

    @NonNull
    public final AppCompatTextView tvPrivacy;

    @NonNull
    public final AppCompatTextView tvTerm;

    @NonNull
    public final AppCompatTextView tvTermDescription;

    /**
     * The constructor is private, so instances come only from bind, which has already null-checked
     * every view it passes in.
     */
    private ActivityDsAtLaunchV52Binding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageView ivBack, @NonNull AppCompatImageView ivCenter,
            @NonNull LinearLayout llPrivacyTerm, @NonNull ConstraintLayout root,
            @NonNull RecyclerView rvProduct, @NonNull AppCompatTextView tvPrivacy,
            @NonNull AppCompatTextView tvTerm, @NonNull AppCompatTextView tvTermDescription) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.ivCenter = ivCenter;
        this.llPrivacyTerm = llPrivacyTerm;
        this.root = root;
        this.rvProduct = rvProduct;
        this.tvPrivacy = tvPrivacy;
        this.tvTerm = tvTerm;
        this.tvTermDescription = tvTermDescription;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityDsAtLaunchV52Binding inflate(@NonNull LayoutInflater inflater) {
        // A null parent with attachToParent false inflates the layout on its own; the caller adds
        // the root to a view tree later.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityDsAtLaunchV52Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation always uses attachToRoot false and attaches by hand afterwards, so root is the
        // layout's own top view and not the parent; parent must be non-null whenever
        // attachToParent is true.
        View root = inflater.inflate(R.layout.activity_ds_at_launch_v5_2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityDsAtLaunchV52Binding bind(@NonNull View rootView) {
        // Any missing view breaks out of the block and is reported by its resource name.
        int id;
        // id is set before each lookup, so after a break it holds the first view that was not
        // found; for example, if ivCenter is absent, id is R.id.ivCenter and the later lookups
        // never run.
        missingId: {
            id = R.id.ivBack;
            AppCompatImageView ivBack = (AppCompatImageView) rootView.findViewById(id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.ivCenter;
            AppCompatImageView ivCenter = (AppCompatImageView) rootView.findViewById(id);
            if (ivCenter == null) {
                break missingId;
            }

            id = R.id.llPrivacyTerm;
            LinearLayout llPrivacyTerm = (LinearLayout) rootView.findViewById(id);
            if (llPrivacyTerm == null) {
                break missingId;
            }

            // The root needs no lookup because the passed view is the root itself; a root that is
            // not a ConstraintLayout fails here with ClassCastException, not with the missing-view
            // message.
            ConstraintLayout root = (ConstraintLayout) rootView;

            id = R.id.rvProduct;
            RecyclerView rvProduct = (RecyclerView) rootView.findViewById(id);
            if (rvProduct == null) {
                break missingId;
            }

            id = R.id.tvPrivacy;
            AppCompatTextView tvPrivacy = (AppCompatTextView) rootView.findViewById(id);
            if (tvPrivacy == null) {
                break missingId;
            }

            id = R.id.tvTerm;
            AppCompatTextView tvTerm = (AppCompatTextView) rootView.findViewById(id);
            if (tvTerm == null) {
                break missingId;
            }

            id = R.id.tvTermDescription;
            AppCompatTextView tvTermDescription = (AppCompatTextView) rootView.findViewById(id);
            if (tvTermDescription == null) {
                break missingId;
            }

            // This is reached only when all seven lookups succeed; rootView is passed twice, once
            // as rootView and once as the root local.
            return new ActivityDsAtLaunchV52Binding((ConstraintLayout) rootView, ivBack, ivCenter,
                    llPrivacyTerm, root, rvProduct, tvPrivacy, tvTerm, tvTermDescription);
        }
        // This runs only after a break; getResourceName turns the numeric ID into its
        // package:type/name form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
