/*
 * Gives typed access to the views of the activity_ds_at_launch_v5_3 layout, whose root is a
 * ScrollView. Both inflate overloads pass the inflated view to bind, which finds each required
 * child by ID. For the three views centerItem, lefItem and rightItem, bind does not store the view
 * itself. It wraps each one in an ItemDsAtLaunchV53Binding through that class's bind. The finished
 * binding therefore mixes plain views with nested bindings, and callers reach an item's contents
 * through the nested object. The root ScrollView is held both as rootView for getRoot and as the
 * public root field.
 */
package co.solvaza.printer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import co.solvaza.printer.R;

public final class ActivityDsAtLaunchV53Binding implements ViewBinding {
    @NonNull
    private final ScrollView rootView;

    /**
     * This field, lefItem and rightItem are nested bindings built in bind from the views with
     * those IDs, not raw views.
     */
    @NonNull
    public final ItemDsAtLaunchV53Binding centerItem;

    @NonNull
    public final AppCompatImageView ivBack;

    @NonNull
    public final AppCompatImageView ivCenter;

    @NonNull
    public final LinearLayoutCompat layoutProduct;

    @NonNull
    public final ItemDsAtLaunchV53Binding lefItem;

    @NonNull
    public final LinearLayout llPrivacyTerm;

    @NonNull
    public final ItemDsAtLaunchV53Binding rightItem;

    @NonNull
    public final ScrollView root;

    @NonNull
    public final AppCompatTextView tvPrivacy;

    @NonNull
    public final AppCompatTextView tvTerm;

    @NonNull
    public final AppCompatTextView tvTermDescription;

    /**
     * The constructor is private, so every instance comes from bind after all ten lookups have
     * passed their null checks.
     */
    private ActivityDsAtLaunchV53Binding(@NonNull ScrollView rootView,
            @NonNull ItemDsAtLaunchV53Binding centerItem, @NonNull AppCompatImageView ivBack,
            @NonNull AppCompatImageView ivCenter, @NonNull LinearLayoutCompat layoutProduct,
            @NonNull ItemDsAtLaunchV53Binding lefItem, @NonNull LinearLayout llPrivacyTerm,
            @NonNull ItemDsAtLaunchV53Binding rightItem, @NonNull ScrollView root,
            @NonNull AppCompatTextView tvPrivacy, @NonNull AppCompatTextView tvTerm,
            @NonNull AppCompatTextView tvTermDescription) {
        this.rootView = rootView;
        this.centerItem = centerItem;
        this.ivBack = ivBack;
        this.ivCenter = ivCenter;
        this.layoutProduct = layoutProduct;
        this.lefItem = lefItem;
        this.llPrivacyTerm = llPrivacyTerm;
        this.rightItem = rightItem;
        this.root = root;
        this.tvPrivacy = tvPrivacy;
        this.tvTerm = tvTerm;
        this.tvTermDescription = tvTermDescription;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityDsAtLaunchV53Binding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent and never attaches, so the caller must place the returned root into a
        // view tree itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityDsAtLaunchV53Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here so that inflate returns the layout's own ScrollView
        // rather than the parent; attaching is done by hand, and parent must be non-null when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.activity_ds_at_launch_v5_3, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityDsAtLaunchV53Binding bind(@NonNull View rootView) {
        // Any missing view breaks out of the block and is reported by its resource name.
        int id;
        // Lookups run in the order written, and id is set before each one, so after a break id
        // names the first missing view and no later lookup is attempted.
        missingId: {
            id = R.id.centerItem;
            View centerItem = rootView.findViewById(id);
            if (centerItem == null) {
                break missingId;
            }
            // The item is wrapped only after its own null check passes. Any exception from the
            // nested bind propagates unchanged, because this method catches nothing, so it does
            // not become this method's missing-ID message.
            ItemDsAtLaunchV53Binding centerItemBinding = ItemDsAtLaunchV53Binding.bind(centerItem);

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

            // The resource ID is layout_product while the field is layoutProduct; the lookup
            // depends on the ID matching the layout.
            id = R.id.layout_product;
            LinearLayoutCompat layoutProduct = (LinearLayoutCompat) rootView.findViewById(id);
            if (layoutProduct == null) {
                break missingId;
            }

            id = R.id.lefItem;
            View lefItem = rootView.findViewById(id);
            if (lefItem == null) {
                break missingId;
            }
            ItemDsAtLaunchV53Binding lefItemBinding = ItemDsAtLaunchV53Binding.bind(lefItem);

            id = R.id.llPrivacyTerm;
            LinearLayout llPrivacyTerm = (LinearLayout) rootView.findViewById(id);
            if (llPrivacyTerm == null) {
                break missingId;
            }

            id = R.id.rightItem;
            View rightItem = rootView.findViewById(id);
            if (rightItem == null) {
                break missingId;
            }
            ItemDsAtLaunchV53Binding rightItemBinding = ItemDsAtLaunchV53Binding.bind(rightItem);

            // The root is cast rather than looked up; a root that is not a ScrollView throws
            // ClassCastException here.
            ScrollView root = (ScrollView) rootView;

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

            // This is reached only when all ten lookups (three items and seven plain views)
            // succeed; rootView appears twice, as rootView and as the root local.
            return new ActivityDsAtLaunchV53Binding((ScrollView) rootView, centerItemBinding, ivBack,
                    ivCenter, layoutProduct, lefItemBinding, llPrivacyTerm, rightItemBinding,
                    root, tvPrivacy, tvTerm, tvTermDescription);
        }
        // This runs only after a break; getResourceName gives the package:type/name form of id for
        // the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
