package co.solvaza.printer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import co.solvaza.printer.R;

/**
 * Exposes the views with ids from fragment_sub_printable. Each field is set once in the
 * constructor and never reassigned.
 */
public abstract class FragmentSubPrintableBinding extends ViewDataBinding {
    @NonNull
    public final Button btnPrint;
    @NonNull
    public final ImageView ivArrowLeft;
    @NonNull
    public final ImageView ivCancel;
    @NonNull
    public final RecyclerView rvPrintable;
    @NonNull
    public final ConstraintLayout toolbar;
    @NonNull
    public final AppCompatTextView tvHeader;
    @NonNull
    public final AppCompatTextView tvSelectAll;

    /**
     * _localFieldCount goes straight to ViewDataBinding as the number of observable fields
     * watched. The view arguments are in field order, not in layout order.
     */
    public FragmentSubPrintableBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                       Button btnPrint, ImageView ivArrowLeft,
                                       ImageView ivCancel, RecyclerView rvPrintable,
                                       ConstraintLayout toolbar, AppCompatTextView tvHeader,
                                       AppCompatTextView tvSelectAll) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnPrint = btnPrint;
        this.ivArrowLeft = ivArrowLeft;
        this.ivCancel = ivCancel;
        this.rvPrintable = rvPrintable;
        this.toolbar = toolbar;
        this.tvHeader = tvHeader;
        this.tvSelectAll = tvSelectAll;
    }

    /**
     * Binds an existing view using the default binding component.
     *
     * @param root root view of the layout
     * @return the binding
     */
    public static FragmentSubPrintableBinding bind(@NonNull View root) {
        // Uses the default component from DataBindingUtil, which may be null when none was set.
        return bind(root, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentSubPrintableBinding inflate(@NonNull LayoutInflater inflater) {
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
    public static FragmentSubPrintableBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup container, boolean attachToParent) {
        // When attachToParent is true the root is added to container, so container should be
        // non-null in that case.
        return inflate(inflater, container, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Binds an existing view.
     * @param root root view of the layout
     * @param component  binding component
     * @return FragmentSubPrintableBinding
     * @deprecated  Use {@link #bind(View)}
     */
    @Deprecated
    public static FragmentSubPrintableBinding bind(@NonNull View root, @Nullable Object component) {
        // The layout id tells ViewDataBinding which binding class to build for root. A root from
        // another layout will not produce this type.
        return ViewDataBinding.bind(component, root, R.layout.fragment_sub_printable);
    }

    /**
     * Inflates the layout.
     * @param inflater layout inflater
     * @param container parent view group
     * @param attachToParent whether to attach the layout to the parent
     * @param component binding component
     * @return FragmentSubPrintableBinding
     */
    @Deprecated
    @NonNull
    public static FragmentSubPrintableBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup container,
                                                      boolean attachToParent, @Nullable Object component) {
        // A non-null container supplies the root's layout params even when attachToParent is
        // false.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_sub_printable,
                container, attachToParent, component);
    }

    /**
     * Inflates the layout.
     * @param inflater layout inflater
     * @param component binding component
     * @return FragmentSubPrintableBinding
     */
    @Deprecated
    @NonNull
    public static FragmentSubPrintableBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable Object component) {
        // With no parent, the root's XML layout params are not applied until it is added to a
        // parent.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_sub_printable,
                null, false, component);

    }
}
