package co.solvaza.printer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import co.solvaza.printer.R;

/**
 * Exposes the views with ids from fragment_search_printer. Each field is set once in the
 * constructor and never reassigned.
 */
public abstract class FragmentSearchPrinterBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatEditText edtSearch;
    @NonNull
    public final AppCompatImageView icSearchBack;
    @NonNull
    public final ImageView ivArrow;
    @NonNull
    public final RecyclerView rvPrinter;
    @NonNull
    public final LinearLayout searchBar;
    @NonNull
    public final ConstraintLayout searchContainer;

    /**
     * _localFieldCount goes straight to ViewDataBinding and is the number of observable fields the
     * subclass watches. The view arguments are in field order, not in layout order.
     */
    public FragmentSearchPrinterBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                        AppCompatEditText edtSearch, AppCompatImageView icSearchBack,
                                        ImageView ivArrow, RecyclerView rvPrinter, LinearLayout searchBar,
                                        ConstraintLayout searchContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.edtSearch = edtSearch;
        this.icSearchBack = icSearchBack;
        this.ivArrow = ivArrow;
        this.rvPrinter = rvPrinter;
        this.searchBar = searchBar;
        this.searchContainer = searchContainer;
    }

    /**
     * Binds an existing view using the default binding component.
     *
     * @param root root view of the layout
     * @return the binding
     */
    public static FragmentSearchPrinterBinding bind(@NonNull View root) {
        // Uses whatever default component DataBindingUtil holds, which may be null when none was
        // set.
        return bind(root, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates the layout using the default binding component.
     *
     * @param inflater layout inflater
     * @return the binding
     */
    @NonNull
    public static FragmentSearchPrinterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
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
    public static FragmentSearchPrinterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                                                       boolean attachToParent) {
        // When attachToParent is true the inflated root is added to container, so container should
        // be non-null in that case.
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
    public static FragmentSearchPrinterBinding bind(@NonNull View root, @Nullable Object component) {
        // The layout id tells ViewDataBinding which binding class to build for root. A root
        // inflated from another layout will not produce this type.
        return ViewDataBinding.bind(component, root, R.layout.fragment_search_printer);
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
    public static FragmentSearchPrinterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                                                       boolean attachToParent, @Nullable Object component) {
        // A non-null container supplies the root's layout params even when attachToParent is
        // false.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_search_printer, container, attachToParent, component);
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
    public static FragmentSearchPrinterBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With no parent, the layout params declared on the root in XML are not applied until the
        // view is added to a parent.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_search_printer, null, false, component);
    }
}
