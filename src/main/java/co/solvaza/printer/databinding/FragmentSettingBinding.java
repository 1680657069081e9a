/*
 * Gives typed access to the settings screen, a NestedScrollView that holds an embedded premium
 * banner and a RecyclerView, without any data-binding runtime. Both inflate overloads end in bind.
 * bind looks up each required view by id and builds the holder, or throws a NullPointerException
 * naming the first id it could not find.
 */
package co.solvaza.printer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import co.solvaza.printer.R;

public final class FragmentSettingBinding implements ViewBinding {
    @NonNull
    private final NestedScrollView rootView;

    @NonNull
    public final LayoutPremiumBannerBinding layoutPremiumBanner;
    @NonNull
    public final RecyclerView listSetingView;

    private FragmentSettingBinding(@NonNull NestedScrollView rootView,
                                   @NonNull LayoutPremiumBannerBinding layoutPremiumBanner,
                                   @NonNull RecyclerView listSetingView) {
        this.rootView = rootView;
        this.layoutPremiumBanner = layoutPremiumBanner;
        this.listSetingView = listSetingView;
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is always inflated unattached and added by hand afterwards. When
        // attachToParent is true, parent must not be null, or addView throws.
        View root = inflater.inflate(R.layout.fragment_setting, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSettingBinding bind(@NonNull View rootView) {
        // id holds the view id that is looked up last, so it names the missing one on failure
        int id;
        // Control leaves this block in one of two ways: by falling off its end when the banner is
        // absent, or through the break when the list is absent. Either way it reaches the error
        // path with id set to the lookup that failed.
        missingId:
        {
            id = R.id.layout_premium_banner;
            View layoutPremiumBanner = rootView.findViewById(id);
            if (layoutPremiumBanner != null) {
                LayoutPremiumBannerBinding binding_layoutPremiumBanner =
                        LayoutPremiumBannerBinding.bind(layoutPremiumBanner);
                id = R.id.listSetingView;
                RecyclerView listSetingView = rootView.findViewById(id);
                if (listSetingView != null) {
                    // The root is cast to NestedScrollView, so a root of any other type fails here
                    // with a ClassCastException.
                    return new FragmentSettingBinding((NestedScrollView) rootView,
                            binding_layoutPremiumBanner, listSetingView);
                }
                break missingId;
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
