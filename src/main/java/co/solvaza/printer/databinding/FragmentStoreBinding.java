package co.solvaza.printer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import co.solvaza.printer.R;

import com.xw.repo.widget.BounceScrollView;

/**
 * Exposes the views of fragment_store. subscriptionTermsView is the binding of an included layout,
 * not a view, and scroller is the root view.
 */
public abstract class FragmentStoreBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatTextView firstLine;
    @NonNull
    public final AppCompatTextView fourLine;
    @NonNull
    public final ConstraintLayout headerContainer;
    @NonNull
    public final ConstraintLayout introAllFeaturesView;
    @NonNull
    public final AppCompatImageView ivHeader;
    @NonNull
    public final RecyclerView rvProduct;
    @NonNull
    public final BounceScrollView scroller;
    @NonNull
    public final AppCompatTextView secondLine;
    @NonNull
    public final ContentSubscriptionViewBinding subscriptionTermsView;
    @NonNull
    public final AppCompatTextView thirdLine;

    /**
     * _localFieldCount goes straight to ViewDataBinding as the number of observable fields
     * watched. The view arguments are in field order, which differs from the slot order the
     * subclass uses.
     */
    public FragmentStoreBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                AppCompatTextView firstLine, AppCompatTextView fourLine,
                                ConstraintLayout headerContainer,
                                ConstraintLayout introAllFeaturesView,
                                AppCompatImageView ivHeader, RecyclerView rvProduct,
                                BounceScrollView scroller, AppCompatTextView secondLine,
                                ContentSubscriptionViewBinding subscriptionTermsView,
                                AppCompatTextView thirdLine) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstLine = firstLine;
        this.fourLine = fourLine;
        this.headerContainer = headerContainer;
        this.introAllFeaturesView = introAllFeaturesView;
        this.ivHeader = ivHeader;
        this.rvProduct = rvProduct;
        this.scroller = scroller;
        this.secondLine = secondLine;
        this.subscriptionTermsView = subscriptionTermsView;
        this.thirdLine = thirdLine;
    }

    /**
     * Binds an existing view using the default binding component.
     *
     * @param root root view of the layout
     * @return the binding
     */
    public static FragmentStoreBinding bind(@NonNull View root) {
        // Uses the default component from DataBindingUtil, which may be null when none was set.
        return bind(root, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates the layout using the default binding component.
     *
     * @param inflater       layout inflater
     * @param container      parent view group
     * @param attachToParent whether to attach the layout to the parent
     * @return the binding
     */
    @NonNull
    public static FragmentStoreBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup container, boolean attachToParent) {
        // When attachToParent is true the root is added to container, so container should be
        // non-null in that case.
        return inflate(inflater, container, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Binds an existing view.
     *
     * @param root      root view of the layout
     * @param component binding component
     * @return the binding
     * @deprecated Use {@link #bind(View)}
     */
    @Deprecated
    public static FragmentStoreBinding bind(@NonNull View root, @Nullable Object component) {
        // The layout id decides which binding class is built for root. A root inflated from
        // another layout will not give this type.
        return ViewDataBinding.bind(component, root, R.layout.fragment_store);
    }

    /**
     * Inflates the layout.
     *
     * @param inflater       layout inflater
     * @param container      parent view group
     * @param attachToParent whether to attach the layout to the parent
     * @param component      binding component
     * @return the binding
     * @deprecated Use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
     */
    @Deprecated
    @NonNull
    public static FragmentStoreBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup container,
                                               boolean attachToParent, @Nullable Object component) {
        // A non-null container supplies the root's layout params even when attachToParent is
        // false.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_store, container, attachToParent, component);
    }

    /**
     * Inflates the layout.
     *
     * @param inflater  layout inflater
     * @param component binding component
     * @return the binding
     * @deprecated Use {@link #inflate(LayoutInflater)}
     */
    @Deprecated
    @NonNull
    public static FragmentStoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With no parent, layout params declared on the root in XML are not applied until the view
        // is added somewhere.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_store, null, false, component);
    }
}
