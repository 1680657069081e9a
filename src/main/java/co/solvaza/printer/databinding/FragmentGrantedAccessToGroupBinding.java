/*
 * Holds the three view references and the fm and vm variables for the
 * fragment_granted_access_to_group layout, and offers inflate and bind entry points that all
 * resolve to that layout id. It has the same shape as FragmentGrantedAccessToGroup2Binding but
 * takes a GrantedAccessToGroupFragment from the features.printshare.grantedaccess package. A
 * concrete subclass must implement setFm and setVm.
 */
package co.solvaza.printer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentGrantedAccessToGroupBinding extends ViewDataBinding {

    @NonNull
    public final Button btnCreateGroup;

    @NonNull
    public final android.widget.ImageView icGranted;

    @NonNull
    public final android.widget.TextView txtTitle;

    /**
     * Protected so that a concrete subclass's setFm can assign it. getFm returns the stored
     * reference.
     */
    @Bindable
    protected co.solvaza.printer.features.printshare.grantedaccess.GrantedAccessToGroupFragment mFm;

    @Bindable
    protected co.solvaza.printer.features.printshare.home.PrintShareViewModel mVm;

    /**
     * Receives views already located by a subclass. _localFieldCount sizes the base class's
     * observer slots.
     */
    public FragmentGrantedAccessToGroupBinding(Object _bindingComponent, View _root, int _localFieldCount,
            Button btnCreateGroup
            , android.widget.ImageView icGranted
            , android.widget.TextView txtTitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnCreateGroup = btnCreateGroup;
        this.icGranted = icGranted;
        this.txtTitle = txtTitle;
    }

    public abstract void setFm(@Nullable co.solvaza.printer.features.printshare.grantedaccess.GrantedAccessToGroupFragment Fm);
    public abstract void setVm(@Nullable co.solvaza.printer.features.printshare.home.PrintShareViewModel Vm);
    @Nullable
    public co.solvaza.printer.features.printshare.grantedaccess.GrantedAccessToGroupFragment getFm() {
        return mFm;
    }
    @Nullable
    public co.solvaza.printer.features.printshare.home.PrintShareViewModel getVm() {
        return mVm;
    }

    @NonNull
    public static FragmentGrantedAccessToGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Delegates to the deprecated four-argument overload with the default component. With
        // attachToRoot false, root only supplies layout parameters.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentGrantedAccessToGroupBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentGrantedAccessToGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<FragmentGrantedAccessToGroupBinding>inflateInternal(inflater, co.solvaza.printer.R.layout.fragment_granted_access_to_group, root, attachToRoot, component);
    }
    @NonNull
    @Deprecated
    public static FragmentGrantedAccessToGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and without attaching, so the caller places the returned root
        // view.
        return androidx.databinding.ViewDataBinding.<FragmentGrantedAccessToGroupBinding>inflateInternal(inflater, co.solvaza.printer.R.layout.fragment_granted_access_to_group, null, false, component);
    }
    public static FragmentGrantedAccessToGroupBinding bind(@NonNull View view) {
        // Uses the default component. The view passed in should be inflated from
        // fragment_granted_access_to_group, since the result is cast to this binding type.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentGrantedAccessToGroupBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentGrantedAccessToGroupBinding)bind(component, view, co.solvaza.printer.R.layout.fragment_granted_access_to_group);
    }
}
