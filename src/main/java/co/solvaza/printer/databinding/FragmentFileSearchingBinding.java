/*
 * Declares typed fields for the file search screen's result list, pull-to-refresh wrapper and
 * no-result text, plus static entry points. Each inflate overload reaches
 * ViewDataBinding.inflateInternal with R.layout.fragment_file_searching and each bind overload
 * reaches ViewDataBinding's bind with the same id, so the object returned is a subclass such as
 * FragmentFileSearchingBindingImpl that assigns the fields; the component-less overloads use
 * DataBindingUtil.getDefaultComponent().
 */
package co.solvaza.printer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import co.solvaza.printer.R;

public abstract class FragmentFileSearchingBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvFile;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final AppCompatTextView tvNoResult;

  /**
   * Every field is final and assigned once from views the subclass found; _localFieldCount is
   * handed to ViewDataBinding.
   */
  public FragmentFileSearchingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rvFile, SwipeRefreshLayout swipeRefresh, AppCompatTextView tvNoResult) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvFile = rvFile;
    this.swipeRefresh = swipeRefresh;
    this.tvNoResult = tvNoResult;
  }

  @NonNull
  public static FragmentFileSearchingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentFileSearchingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFileSearchingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A null root requires attachToRoot false; otherwise the inflated view takes layout params
    // from root whether or not it is attached.
    return ViewDataBinding.<FragmentFileSearchingBinding>inflateInternal(inflater, R.layout.fragment_file_searching, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentFileSearchingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentFileSearchingBinding>inflateInternal(inflater, R.layout.fragment_file_searching, null, false, component);
  }

  public static FragmentFileSearchingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentFileSearchingBinding bind(@NonNull View view, @Nullable Object component) {
    // The result of ViewDataBinding's bind is cast to this type; the lookup is keyed by
    // fragment_file_searching's layout id.
    return (FragmentFileSearchingBinding)bind(component, view, R.layout.fragment_file_searching);
  }
}
