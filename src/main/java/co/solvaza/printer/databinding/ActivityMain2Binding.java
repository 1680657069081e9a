/*
 * Declares the typed view fields of the main activity layout and the static entry points that
 * inflate or bind it through the data binding library. Each overload without a component argument
 * fills in DataBindingUtil's default component and forwards to the overload that does the work.
 * That overload returns the library's result cast to this abstract type.
 */
package co.solvaza.printer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import co.solvaza.printer.R;

import com.google.android.material.bottomnavigation.BottomNavigationView;

public abstract class ActivityMain2Binding extends ViewDataBinding {
  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final BottomNavigationView bottomNavigationView;

  @NonNull
  public final FragmentContainerView content;

  /**
   * Binding of an included toolbar layout, not a plain view; its own fields reach the toolbar's
   * children.
   */
  @NonNull
  public final LayoutToolbarBinding toolbarLayout;

  public ActivityMain2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout adContainer, BottomNavigationView bottomNavigationView,
      FragmentContainerView content, LayoutToolbarBinding toolbarLayout) {
    // _localFieldCount tells the superclass how many observable fields to track; the subclass
    // passes 1.
    super(_bindingComponent, _root, _localFieldCount);
    this.adContainer = adContainer;
    this.bottomNavigationView = bottomNavigationView;
    this.content = content;
    this.toolbarLayout = toolbarLayout;
  }

  @NonNull
  public static ActivityMain2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityMain2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  @SuppressWarnings("unchecked")
  public static ActivityMain2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.activity_main2 and returns its binding; root and attachToRoot behave as in
    // LayoutInflater.inflate.
    return ViewDataBinding.<ActivityMain2Binding>inflateInternal(inflater, R.layout.activity_main2, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  @SuppressWarnings("unchecked")
  public static ActivityMain2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach, so the returned root gets no layout params from a container.
    return ViewDataBinding.<ActivityMain2Binding>inflateInternal(inflater, R.layout.activity_main2, null, false, component);
  }

  public static ActivityMain2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @SuppressWarnings("unchecked")
  public static ActivityMain2Binding bind(@NonNull View view, @Nullable Object component) {
    // Looks up or creates the binding for a view already inflated from activity_main2; the cast
    // assumes that layout.
    return (ActivityMain2Binding)bind(component, view, R.layout.activity_main2);
  }
}
