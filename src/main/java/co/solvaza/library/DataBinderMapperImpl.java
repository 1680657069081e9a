/*
 * Turns an inflated root view and its R.layout id into the matching binding of this library.
 * getDataBinder first narrows the resource id to a small local code through
 * INTERNAL_LAYOUT_ID_LOOKUP. It then requires the root's tag to be the layout tag that
 * InnerLayoutIdLookup maps back to the same resource id, so the two tables must stay in step. A
 * layout id outside the four layouts yields null, and collectDependencies names the baseAdapters
 * mapper as this mapper's one dependency.
 */
package co.solvaza.library;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import co.solvaza.library.databinding.LoadingViewBindingImpl;
import co.solvaza.library.databinding.LoadingViewDsBindingImpl;
import co.solvaza.library.databinding.SettingFragmentBindingImpl;
import co.solvaza.library.databinding.StoreFragmentBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The data-binding mapper of the library's layouts: each R.layout id with its root view
 * becomes the library's binding, found by the root's layout tag. The library binds no variables,
 * so its only property id is _all.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local codes start at 1 because SparseIntArray.get answers 0 for an absent key, so 0 can only
   * mean the layout is not one of this library's.
   */
  private static final int LAYOUT_LOADINGVIEW = 1;

  private static final int LAYOUT_LOADINGVIEWDS = 2;

  private static final int LAYOUT_SETTINGFRAGMENT = 3;

  private static final int LAYOUT_STOREFRAGMENT = 4;

  /**
   * Holds resource id to local code, sized for the four entries put in below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(4);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(co.solvaza.library.R.layout.loading_view, LAYOUT_LOADINGVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(co.solvaza.library.R.layout.loading_view_ds, LAYOUT_LOADINGVIEWDS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(co.solvaza.library.R.layout.setting_fragment, LAYOUT_SETTINGFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(co.solvaza.library.R.layout.store_fragment, LAYOUT_STOREFRAGMENT);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // For example, R.layout.store_fragment gives 4 and reaches the store_fragment case, while any
    // other layout id gives 0, skips the switch and falls through to return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A root without a tag cannot be checked against its layout, so this throws instead of
      // returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case LAYOUT_LOADINGVIEW: {
          // The _0 tag marks the root of loading_view. The same layout id with any other tag is
          // rejected with IllegalArgumentException rather than building a binding over the wrong
          // views, and each case below follows this rule.
          if ("layout/loading_view_0".equals(tag)) {
            return new LoadingViewBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for loading_view is invalid. Received: " + tag);
        }
        case LAYOUT_LOADINGVIEWDS: {
          if ("layout/loading_view_ds_0".equals(tag)) {
            return new LoadingViewDsBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for loading_view_ds is invalid. Received: " + tag);
        }
        case LAYOUT_SETTINGFRAGMENT: {
          if ("layout/setting_fragment_0".equals(tag)) {
            return new SettingFragmentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for setting_fragment is invalid. Received: " + tag);
        }
        case LAYOUT_STOREFRAGMENT: {
          if ("layout/store_fragment_0".equals(tag)) {
            return new StoreFragmentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for store_fragment is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // This array form maps no layout to a binding. Null or empty input returns null, and a known
    // layout id only has its first view's tag checked before null is returned.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // This is the reverse of INTERNAL_LAYOUT_ID_LOOKUP: a tag such as "layout/setting_fragment_0"
    // gives R.layout.setting_fragment, and null or unknown tags give 0.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Any nonzero id gives null.
    return localId == 0 ? "_all" : null;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // Each call builds a new list holding a new baseAdapters mapper instance.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Nested, so its map is filled on the first getLayoutId call. Its keys must match the tags
   * tested in getDataBinder.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(4);

    static {
      sKeys.put("layout/loading_view_0", co.solvaza.library.R.layout.loading_view);
      sKeys.put("layout/loading_view_ds_0", co.solvaza.library.R.layout.loading_view_ds);
      sKeys.put("layout/setting_fragment_0", co.solvaza.library.R.layout.setting_fragment);
      sKeys.put("layout/store_fragment_0", co.solvaza.library.R.layout.store_fragment);
    }
  }
}
