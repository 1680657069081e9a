/*
 * Declares the view fields and bindable variables for the fragment_print_share_2 layout, along
 * with the static entry points that inflate or bind it. A subclass passes in the views it has
 * already found and four included-layout bindings, and implements the abstract setters for the
 * fragment and the view model. The getters return whatever those setters last stored in the
 * protected fields. Every inflate and bind overload ends in a ViewDataBinding static helper called
 * with the layout id, and uses DataBindingUtil's default component when none is given.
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

import co.solvaza.printer.R;

public abstract class FragmentPrintShare2Binding extends ViewDataBinding {

    /**
     * The four included layouts are empty and non-empty variants for the host-group section and
     * the shared-with-me section.
     */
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

    @Bindable
    protected co.solvaza.printer.feature2.printshare.home.PrintShareFragment2 mFragment;

    @Bindable
    protected co.solvaza.printer.features.printshare.home.PrintShareViewModel mVm;

    /**
     * _localFieldCount goes straight to ViewDataBinding as the number of observable fields the
     * subclass tracks; the views are stored exactly as passed in.
     */
    public FragmentPrintShare2Binding(Object _bindingComponent, View _root, int _localFieldCount,
            LayoutPrintShareHostGroupEmptyBinding layoutHostGroupEmpty,
            LayoutPrintShareHostGroupNotEmptyBinding layoutHostGroupNotEmpty,
            FrameLayout layoutMyGroup, LayoutPrintShareShareWithMeEmptyBinding layoutShareWithMeEmpty,
            LayoutPrintShareShareWithMeNotEmptyBinding layoutShareWithMeNotEmpty,
            TextView txtMyGroup, TextView txtMyGroupSeeMore, TextView txtShareWithMe,
            TextView txtShareWithMeSeeMore) {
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

    public abstract void setFragment(@Nullable co.solvaza.printer.feature2.printshare.home.PrintShareFragment2 fragment);

    @Nullable
    public co.solvaza.printer.feature2.printshare.home.PrintShareFragment2 getFragment() {
        return mFragment;
    }

    public abstract void setVm(@Nullable co.solvaza.printer.features.printshare.home.PrintShareViewModel vm);

    @Nullable
    public co.solvaza.printer.features.printshare.home.PrintShareViewModel getVm() {
        return mVm;
    }

    /**
     * The view is added to root only when attachToRoot is true; root may be null.
     */
    @NonNull
    public static FragmentPrintShare2Binding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent and without attaching, so the caller must add the returned root view
     * itself.
     */
    @NonNull
    public static FragmentPrintShare2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Casts the result of inflateInternal, so the layout id must produce a binding of this type.
     */
    @Deprecated
    @NonNull
    public static FragmentPrintShare2Binding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable Object _bindingComponent) {
        return (FragmentPrintShare2Binding) ViewDataBinding.inflateInternal(inflater,
                R.layout.fragment_print_share_2, null, false, _bindingComponent);
    }

    @Deprecated
    @NonNull
    public static FragmentPrintShare2Binding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup root, boolean attachToRoot,
                                                     @Nullable Object _bindingComponent) {
        return (FragmentPrintShare2Binding) ViewDataBinding.inflateInternal(inflater,
                R.layout.fragment_print_share_2, root, attachToRoot, _bindingComponent);
    }

    /**
     * Binds a view already inflated from fragment_print_share_2 instead of inflating a new one.
     */
    public static FragmentPrintShare2Binding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentPrintShare2Binding bind(@NonNull View view,
                                                  @Nullable Object _bindingComponent) {
        return (FragmentPrintShare2Binding) bind(_bindingComponent, view, R.layout.fragment_print_share_2);
    }
}
