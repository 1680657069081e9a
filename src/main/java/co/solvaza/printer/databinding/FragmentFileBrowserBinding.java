/*
 * Declares typed fields for the file browser screen's search button, file list, pull-to-refresh
 * wrapper and empty-folder text, plus static entry points that create them. The inflate overloads
 * all reach ViewDataBinding.inflateInternal with R.layout.fragment_file_browser, and the bind
 * overloads reach ViewDataBinding's bind with the same id, so what comes back is a subclass such
 * as FragmentFileBrowserBindingImpl that fills the fields.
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

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public abstract class FragmentFileBrowserBinding extends ViewDataBinding {
  @NonNull
  public final FloatingActionButton floatingSearchButton;

  @NonNull
  public final RecyclerView rvFile;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final AppCompatTextView tvEmptyFolder;

  /**
   * Fields are final and set once; _localFieldCount goes to ViewDataBinding, which sizes its
   * observer slots by it.
   */
  public FragmentFileBrowserBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FloatingActionButton floatingSearchButton, RecyclerView rvFile,
      SwipeRefreshLayout swipeRefresh, AppCompatTextView tvEmptyFolder) {
    super(_bindingComponent, _root, _localFieldCount);
    this.floatingSearchButton = floatingSearchButton;
    this.rvFile = rvFile;
    this.swipeRefresh = swipeRefresh;
    this.tvEmptyFolder = tvEmptyFolder;
  }

  @NonNull
  public static FragmentFileBrowserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentFileBrowserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFileBrowserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true requires a non-null root; with a non-null root and false, the view still
    // gets the root's layout params without being attached.
    return ViewDataBinding.<FragmentFileBrowserBinding>inflateInternal(inflater, R.layout.fragment_file_browser, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentFileBrowserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent means the layout root's declared layout params are not applied until the caller
    // adds the view.
    return ViewDataBinding.<FragmentFileBrowserBinding>inflateInternal(inflater, R.layout.fragment_file_browser, null, false, component);
  }

  public static FragmentFileBrowserBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentFileBrowserBinding bind(@NonNull View view, @Nullable Object component) {
    // The result of ViewDataBinding's bind is cast to this type; the lookup is keyed by
    // fragment_file_browser's layout id.
    return (FragmentFileBrowserBinding)bind(component, view, R.layout.fragment_file_browser);
  }
}
