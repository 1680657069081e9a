/*
 * Declares the views and bindable variables of the fragment_print_share layout: four included
 * sub-layout bindings, the host-group frame, and four header and "see more" texts, plus a fragment
 * and a view model. Subclasses must implement setFragment and setVm. All the static inflate and
 * bind methods end in ViewDataBinding with that layout id, using the default binding component
 * unless one is passed in.
 */
package co.solvaza.printer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.solvaza.printer.features.printshare.home.PrintShareFragment;
import co.solvaza.printer.features.printshare.home.PrintShareViewModel;

public abstract class FragmentPrintShareBinding extends ViewDataBinding {
    @NonNull
    public final LayoutPrintShareHostGroupEmptyBinding layoutHostGroupEmpty;
    @NonNull
    public final LayoutPrintShareHostGroupNotEmptyBinding layoutHostGroupNotEmpty;
    @NonNull
    public final FrameLayout layoutMyGroup;
    @NonNull
    public final LayoutPrintShareShareWithMeEmptyBinding layoutShareWithMeEmpty;
    @NonNull
    public final LayoutPrintShareShareWithMeNotEmptyBinding layoutShareWithMeNotEmpty;
    @NonNull
    public final TextView txtMyGroup;
    @NonNull
    public final TextView txtMyGroupSeeMore;
    @NonNull
    public final TextView txtShareWithMe;
    @NonNull
    public final TextView txtShareWithMeSeeMore;
    /**
     * Protected so the subclass setters can write them; getFragment and getVm return null until a
     * setter has run.
     */
    @Bindable
    protected PrintShareFragment mFragment;
    @Bindable
    protected PrintShareViewModel mVm;

    /**
     * Each view is stored exactly as passed, in argument order; _localFieldCount tells the base
     * class how many observable local fields the subclass tracks.
     */
    public FragmentPrintShareBinding(Object _bindingComponent, View _root, int _localFieldCount, LayoutPrintShareHostGroupEmptyBinding layoutHostGroupEmpty, LayoutPrintShareHostGroupNotEmptyBinding layoutHostGroupNotEmpty, FrameLayout layoutMyGroup, LayoutPrintShareShareWithMeEmptyBinding layoutShareWithMeEmpty, LayoutPrintShareShareWithMeNotEmptyBinding layoutShareWithMeNotEmpty, TextView txtMyGroup, TextView txtMyGroupSeeMore, TextView txtShareWithMe, TextView txtShareWithMeSeeMore) {
        super(_bindingComponent, _root, _localFieldCount);
        this.layoutHostGroupEmpty = layoutHostGroupEmpty;
        this.layoutHostGroupNotEmpty = layoutHostGroupNotEmpty;
        this.layoutMyGroup = layoutMyGroup;
        this.layoutShareWithMeEmpty = layoutShareWithMeEmpty;
        this.layoutShareWithMeNotEmpty = layoutShareWithMeNotEmpty;
        this.txtMyGroup = txtMyGroup;
        this.txtMyGroupSeeMore = txtMyGroupSeeMore;
        this.txtShareWithMe = txtShareWithMe;
        this.txtShareWithMeSeeMore = txtShareWithMeSeeMore;
    }

    @Nullable
    public PrintShareFragment getFragment() {
        return mFragment;
    }

    public abstract void setFragment(@Nullable PrintShareFragment Fragment);

    @Nullable
    public PrintShareViewModel getVm() {
        return mVm;
    }

    public abstract void setVm(@Nullable PrintShareViewModel Vm);

    @NonNull
    public static FragmentPrintShareBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and attachToRoot false, so the new root is left detached.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentPrintShareBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentPrintShareBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // The deprecated overloads take the component as a plain Object and do the actual
        // inflation for the overloads above.
        return ViewDataBinding.<FragmentPrintShareBinding>inflateInternal(inflater, co.solvaza.printer.R.layout.fragment_print_share, null, false, component);
    }

    @Deprecated
    @NonNull
    public static FragmentPrintShareBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentPrintShareBinding>inflateInternal(inflater, co.solvaza.printer.R.layout.fragment_print_share, root, attachToRoot, component);
    }

    /**
     * Binds a view that is already inflated; the cast assumes it was inflated from
     * fragment_print_share.
     */
    public static FragmentPrintShareBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentPrintShareBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentPrintShareBinding)bind(component, view, co.solvaza.printer.R.layout.fragment_print_share);
    }
}
