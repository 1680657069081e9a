/*
 * Declares the typed view fields and the bindable fm and vm variables for the
 * fragment_granted_access_to_group_2 layout, plus static inflate and bind factories that all
 * resolve to that layout id. FragmentGrantedAccessToGroup2BindingImpl supplies the setters and the
 * view updates.
 */
package co.solvaza.printer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.solvaza.printer.R;
import co.solvaza.printer.feature2.printshare.grantedaccess.GrantedAccessToGroupFragment2;
import co.solvaza.printer.features.printshare.home.PrintShareViewModel;

/**
 * Subclasses implement setFm and setVm. The getters here return the stored fields directly.
 */
public abstract class FragmentGrantedAccessToGroup2Binding extends ViewDataBinding {

    @NonNull
    public final Button btnCreateGroup;

    @NonNull
    public final ImageView icGranted;

    @NonNull
    public final TextView txtTitle;

    @Bindable
    protected GrantedAccessToGroupFragment2 mFm;

    @Bindable
    protected PrintShareViewModel mVm;

    /**
     * _localFieldCount tells the base class how many observer slots to allocate. The three views
     * come from the subclass's bindings array.
     */
    public FragmentGrantedAccessToGroup2Binding(Object _bindingComponent, View _root, int _localFieldCount,
            Button btnCreateGroup, ImageView icGranted, TextView txtTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnCreateGroup = btnCreateGroup;
        this.icGranted = icGranted;
        this.txtTitle = txtTitle;
    }

    public abstract void setFm(@Nullable GrantedAccessToGroupFragment2 fm);

    public abstract void setVm(@Nullable PrintShareViewModel vm);

    @Nullable
    public GrantedAccessToGroupFragment2 getFm() {
        return mFm;
    }

    @Nullable
    public PrintShareViewModel getVm() {
        return mVm;
    }

    @NonNull
    public static FragmentGrantedAccessToGroup2Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent. When attachToRoot is true, the inflated view is
        // added to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentGrantedAccessToGroup2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentGrantedAccessToGroup2Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Deprecated in favour of the overloads without a component. Those overloads pass
        // DataBindingUtil.getDefaultComponent here.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_granted_access_to_group_2, root, attachToRoot,
                component);
    }

    @NonNull
    @Deprecated
    public static FragmentGrantedAccessToGroup2Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Inflates with no parent and without attaching, so the caller must place the returned
        // root view itself.
        return ViewDataBinding.<FragmentGrantedAccessToGroup2Binding>inflateInternal(inflater, R.layout.fragment_granted_access_to_group_2, null, false, component);
    }

    /**
     * Binds a view that was already inflated. The view should come from
     * fragment_granted_access_to_group_2, because the result is cast to this binding type.
     */
    public static FragmentGrantedAccessToGroup2Binding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentGrantedAccessToGroup2Binding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentGrantedAccessToGroup2Binding)bind(component, view, R.layout.fragment_granted_access_to_group_2);
    }
}
