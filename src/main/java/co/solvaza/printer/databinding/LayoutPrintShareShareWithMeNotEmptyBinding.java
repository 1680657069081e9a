/*
 * Defines the typed binding for the layout_print_share_share_with_me_not_empty layout. It exposes
 * the enter-code button and the shared-groups RecyclerView, and holds one bindable zero-argument
 * Kotlin callback. All static inflate and bind methods end in ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with this layout id, and the result is a subclass that implements the
 * abstract setter. The getter reads the protected field that the subclass setter writes.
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


public abstract class LayoutPrintShareShareWithMeNotEmptyBinding extends ViewDataBinding {

    /**
     * Set once in the constructor from the inflated views and never null afterwards.
     */
    @NonNull
    public final Button btnEnterCode;

    /**
     * Exposed to callers so they can set the adapter themselves.
     */
    @NonNull
    public final RecyclerView rvSharedGroups;

    /**
     * Written by the subclass setter; a null value means clicks on the button run nothing.
     */
    @Bindable
    protected kotlin.jvm.functions.Function0<kotlin.Unit> mOnEnterCodeButtonClicked;

    /**
     * Both views must already be resolved from the inflated layout; _localFieldCount is passed on
     * to ViewDataBinding unchanged.
     */
    public LayoutPrintShareShareWithMeNotEmptyBinding(Object _bindingComponent, View _root,
                                                      int _localFieldCount, Button btnEnterCode, RecyclerView rvSharedGroups) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnEnterCode = btnEnterCode;
        this.rvSharedGroups = rvSharedGroups;
    }

    /**
     * Implementations store the function, mark a dirty bit, notify observers and request a rebind.
     */
    public abstract void setOnEnterCodeButtonClicked(@Nullable kotlin.jvm.functions.Function0<kotlin.Unit> OnEnterCodeButtonClicked);

    @Nullable
    public kotlin.jvm.functions.Function0<kotlin.Unit> getOnEnterCodeButtonClicked() {
        return mOnEnterCodeButtonClicked;
    }

    @NonNull
    public static LayoutPrintShareShareWithMeNotEmptyBinding inflate(@NonNull LayoutInflater inflater,
                                                                    @Nullable ViewGroup root, boolean attachToRoot) {
        // Adds DataBindingUtil's default component and delegates to the four-argument overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutPrintShareShareWithMeNotEmptyBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with a null parent and attachToRoot false, so the caller must attach the
        // returned root view.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LayoutPrintShareShareWithMeNotEmptyBinding inflate(@NonNull LayoutInflater inflater,
                                                                    @Nullable Object component) {
        return ViewDataBinding.<LayoutPrintShareShareWithMeNotEmptyBinding>inflateInternal(
                inflater,
                R.layout.layout_print_share_share_with_me_not_empty,
                null,
                false,
                component);
    }

    @Deprecated
    @NonNull
    public static LayoutPrintShareShareWithMeNotEmptyBinding inflate(@NonNull LayoutInflater inflater,
                                                                    @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<LayoutPrintShareShareWithMeNotEmptyBinding>inflateInternal(
                inflater,
                R.layout.layout_print_share_share_with_me_not_empty,
                root,
                attachToRoot,
                component);
    }

    public static LayoutPrintShareShareWithMeNotEmptyBinding bind(@NonNull View view) {
        // Binds an already inflated view with the default component; the view must come from
        // layout_print_share_share_with_me_not_empty.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LayoutPrintShareShareWithMeNotEmptyBinding bind(@NonNull View view,
                                                                  @Nullable Object component) {
        // The cast throws ClassCastException if ViewDataBinding.bind returns a binding made for
        // another layout.
        return (LayoutPrintShareShareWithMeNotEmptyBinding) bind(component, view,
                R.layout.layout_print_share_share_with_me_not_empty);
    }
}
