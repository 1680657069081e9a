/*
 * Resolves base_lib's one layout, activity_no_network, to ActivityNoNetworkBindingImpl.
 * getDataBinder turns the resource id into local code 1 through INTERNAL_LAYOUT_ID_LOOKUP, then
 * demands the root's tag "layout/activity_no_network_0". getLayoutId maps that same tag back to
 * the resource id through InnerLayoutIdLookup, so both tables must name the same layout. Ids of
 * other layouts give null, and collectDependencies names the baseAdapters mapper as the one
 * dependency.
 */
package co.solvaza.printer.base_lib;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import co.solvaza.printer.base_lib.databinding.ActivityNoNetworkBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The data-binding mapper of base_lib's layout activity_no_network, found by its root's layout
 * tag. base_lib binds no variables, so its only property id is _all.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Starts at 1 because SparseIntArray.get returns 0 for a missing id, so 0 marks a foreign
   * layout.
   */
  private static final int LAYOUT_ACTIVITYNONETWORK = 1;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(1);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(co.solvaza.printer.base_lib.R.layout.activity_no_network, LAYOUT_ACTIVITYNONETWORK);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A null tag throws RuntimeException and a tag naming another layout throws
      // IllegalArgumentException below. Only a foreign layout id returns null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case LAYOUT_ACTIVITYNONETWORK: {
          if ("layout/activity_no_network_0".equals(tag)) {
            return new ActivityNoNetworkBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_no_network is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // A null or empty array gives null. Otherwise only the first view's tag is checked, and null
    // is still returned for every layout id.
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
    // For example, "layout/activity_no_network_0" gives R.layout.activity_no_network, while null
    // or any other tag gives 0.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    return localId == 0 ? "_all" : null;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // Each call returns a new list with a fresh baseAdapters mapper.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Nested, so its map is filled on the first getLayoutId call; its key must equal the tag checked
   * in getDataBinder.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(1);

    static {
      sKeys.put("layout/activity_no_network_0", co.solvaza.printer.base_lib.R.layout.activity_no_network);
    }
  }
}
