/*
 * Gives typed access to setting_fragment's settings RecyclerView. The inflate overloads create a
 * view tree from R.layout.setting_fragment, and bind adopts one already inflated. Overloads
 * lacking a component pass DataBindingUtil.getDefaultComponent() on. Each path ends in a
 * ViewDataBinding static that resolves the binding by layout id, which yields
 * SettingFragmentBindingImpl.
 */
package co.solvaza.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import co.solvaza.library.R;

/**
 * Holds the settings list of setting_fragment.
 */
public abstract class SettingFragmentBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView listSetingView;

  /**
   * The field count tells the base class how many observable fields to track;
   * SettingFragmentBindingImpl passes 0.
   */
  public SettingFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView listSetingView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.listSetingView = listSetingView;
  }

  @NonNull
  public static SettingFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SettingFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the new view joins root; when false, root only provides layout
    // parameters.
    return ViewDataBinding.<SettingFragmentBinding>inflateInternal(inflater, R.layout.setting_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static SettingFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SettingFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the layout's root gets no parent layout parameters and stays detached.
    return ViewDataBinding.<SettingFragmentBinding>inflateInternal(inflater, R.layout.setting_fragment, null, false, component);
  }

  public static SettingFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SettingFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast only holds for the root of setting_fragment. A root whose tag names another layout
    // makes the library mapper throw IllegalArgumentException.
    return (SettingFragmentBinding)bind(component, view, R.layout.setting_fragment);
  }
}
