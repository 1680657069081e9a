/*
 * Defines the typed binding for the layout_print_share_host_group_not_empty layout. It exposes the
 * create-group button and the host-group RecyclerView as final view fields, and holds one bindable
 * zero-argument Kotlin callback. Every static inflate and bind method ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with that layout id, so the object
 * returned is a subclass that implements the abstract setter. The getter reads the protected field
 * that the subclass writes, so it returns whatever was last passed to the setter.
 */
package co.solvaza.printer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import co.solvaza.printer.R;


public abstract class LayoutPrintShareHostGroupNotEmptyBinding extends ViewDataBinding {

    /**
     * Never null: both view fields are assigned once in the constructor from views already found
     * in the inflated layout.
     */
    @NonNull
    public final Button btnCreateGroup;

    @NonNull
    public final RecyclerView rvHostGroup;

    /**
     * Written by the subclass setter and read by the getter; null is allowed and means no action
     * runs on click.
     */
    @Bindable
    protected kotlin.jvm.functions.Function0<kotlin.Unit> mOnButtonCreateNewGroupClicked;

    /**
     * _localFieldCount is handed straight to ViewDataBinding; the button and RecyclerView must
     * already be resolved from the inflated hierarchy before this runs.
     */
    public LayoutPrintShareHostGroupNotEmptyBinding(Object _bindingComponent, View _root,
                                                    int _localFieldCount, Button btnCreateGroup, RecyclerView rvHostGroup) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnCreateGroup = btnCreateGroup;
        this.rvHostGroup = rvHostGroup;
    }

    /**
     * Implementations store the function, mark the binding dirty, notify observers and request a
     * rebind.
     */
    public abstract void setOnButtonCreateNewGroupClicked(@Nullable kotlin.jvm.functions.Function0<kotlin.Unit> OnButtonCreateNewGroupClicked);

    @Nullable
    public kotlin.jvm.functions.Function0<kotlin.Unit> getOnButtonCreateNewGroupClicked() {
        return mOnButtonCreateNewGroupClicked;
    }

    @NonNull
    public static LayoutPrintShareHostGroupNotEmptyBinding inflate(@NonNull LayoutInflater inflater,
                                                                  @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent from DataBindingUtil, so this behaves like the
        // four-argument overload called with that component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutPrintShareHostGroupNotEmptyBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and attachToRoot false, so the caller must add the returned root
        // view to a hierarchy itself.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LayoutPrintShareHostGroupNotEmptyBinding inflate(@NonNull LayoutInflater inflater,
                                                                  @Nullable Object component) {
        return ViewDataBinding.<LayoutPrintShareHostGroupNotEmptyBinding>inflateInternal(
                inflater,
                R.layout.layout_print_share_host_group_not_empty,
                null,
                false,
                component);
    }

    @Deprecated
    @NonNull
    public static LayoutPrintShareHostGroupNotEmptyBinding inflate(@NonNull LayoutInflater inflater,
                                                                  @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<LayoutPrintShareHostGroupNotEmptyBinding>inflateInternal(
                inflater,
                R.layout.layout_print_share_host_group_not_empty,
                root,
                attachToRoot,
                component);
    }

    public static LayoutPrintShareHostGroupNotEmptyBinding bind(@NonNull View view) {
        // Binds a view that was inflated earlier; the cast in the overload below assumes the view
        // came from layout_print_share_host_group_not_empty.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LayoutPrintShareHostGroupNotEmptyBinding bind(@NonNull View view,
                                                                @Nullable Object component) {
        // The result of ViewDataBinding.bind is cast to this type, so a view from a different
        // layout would fail here with a ClassCastException.
        return (LayoutPrintShareHostGroupNotEmptyBinding) bind(component, view,
                R.layout.layout_print_share_host_group_not_empty);
    }
}
