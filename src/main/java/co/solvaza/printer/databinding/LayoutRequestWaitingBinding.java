/*
 * Defines the typed binding for the layout_request_waiting layout. It exposes two TextViews,
 * btnCreateGroup and btnDeny, and holds two bindable variables: a Request item and a
 * PrintShareRequestAdapter.RequestActionListener. Both setters are abstract and are left to a
 * concrete subclass. Each getter returns the protected field that its setter is meant to write.
 * The static inflate and bind overloads all use R.layout.layout_request_waiting through
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind.
 */
package co.solvaza.printer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.solvaza.printer.R;
import co.solvaza.printer.data.firebase.entity.Request;
import co.solvaza.printer.features.printshare.group_detail.requests.adapter.PrintShareRequestAdapter;

public abstract class LayoutRequestWaitingBinding extends ViewDataBinding {

    /**
     * Declared as a TextView rather than a Button; set once in the constructor and never null
     * afterwards.
     */
    @NonNull
    public final TextView btnCreateGroup;

    /**
     * Also a TextView, assigned from the inflated views in the constructor.
     */
    @NonNull
    public final TextView btnDeny;

    /**
     * The Request shown by this layout; may be null until setItem is called.
     */
    @Bindable
    protected Request mItem;

    /**
     * The action listener handed in from the request adapter; null is allowed.
     */
    @Bindable
    protected PrintShareRequestAdapter.RequestActionListener mOnClickListener;

    /**
     * Both TextViews must already be resolved from the inflated hierarchy; _localFieldCount is
     * passed on to ViewDataBinding unchanged.
     */
    public LayoutRequestWaitingBinding(Object _bindingComponent, View _root,
                                       int _localFieldCount, TextView btnCreateGroup, TextView btnDeny) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnCreateGroup = btnCreateGroup;
        this.btnDeny = btnDeny;
    }

    /**
     * Abstract, so storing the item and scheduling a rebind is left to the concrete subclass.
     */
    public abstract void setItem(@Nullable Request Item);

    @Nullable
    public Request getItem() {
        return mItem;
    }

    /**
     * Abstract, like setItem; the getter below returns whatever value the subclass stores.
     */
    public abstract void setOnClickListener(@Nullable PrintShareRequestAdapter.RequestActionListener OnClickListener);

    @Nullable
    public PrintShareRequestAdapter.RequestActionListener getOnClickListener() {
        return mOnClickListener;
    }

    @NonNull
    public static LayoutRequestWaitingBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup root, boolean attachToRoot) {
        // Supplies DataBindingUtil's default component and delegates to the four-argument
        // overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutRequestWaitingBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses a null parent and attachToRoot false, so the caller must add the returned root view
        // to a hierarchy.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LayoutRequestWaitingBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable Object component) {
        return ViewDataBinding.<LayoutRequestWaitingBinding>inflateInternal(
                inflater,
                R.layout.layout_request_waiting,
                null,
                false,
                component);
    }

    @Deprecated
    @NonNull
    public static LayoutRequestWaitingBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<LayoutRequestWaitingBinding>inflateInternal(
                inflater,
                R.layout.layout_request_waiting,
                root,
                attachToRoot,
                component);
    }

    public static LayoutRequestWaitingBinding bind(@NonNull View view) {
        // Binds an existing view with the default component; the view must come from
        // layout_request_waiting.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LayoutRequestWaitingBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast throws ClassCastException if ViewDataBinding.bind returns a binding for a
        // different layout.
        return (LayoutRequestWaitingBinding) bind(component, view, R.layout.layout_request_waiting);
    }
}
