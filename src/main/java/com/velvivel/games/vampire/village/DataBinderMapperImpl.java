/*
 * Maps the openapp_activity layout to its generated binding class and leaves every other layout to
 * the base adapters mapper returned by collectDependencies.
 */
package com.velvivel.games.vampire.village;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.velvivel.games.vampire.village.databinding.OpenappActivityBinding;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Maps layout IDs to internal keys. Only openapp_activity is present, as key 1, and any other ID
   * reads back as 0.
   */
  private static final SparseIntArray layoutIdMap = new SparseIntArray(1);

  static {
    layoutIdMap.put(R.layout.openapp_activity, 1);
  }


  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    if (layoutIdMap.get(layoutId) == 1) {
      Object tag = view.getTag();
      // The root view must carry the tag written for this layout. A view with any other tag was
      // not inflated from openapp_activity, so it is rejected with an exception instead of being
      // bound.
      if (!"layout/openapp_activity_0".equals(tag)) {
        throw new IllegalArgumentException("The tag for openapp_activity is invalid. Received: " + tag);
      }
      return new OpenappActivityBinding(component, view);
    }
    // Any layout other than openapp_activity yields null here.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // No layout of this module has a <merge> root.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Reverse lookup: this tag gives the layout resource ID, and any other tag gives 0.
    return "layout/openapp_activity_0".equals(tag) ? R.layout.openapp_activity : 0;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only binding ID 0, named _all, is known to this mapper.
    return localId == 0 ? "_all" : null;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // Adds the library's base adapters mapper so its bindings are consulted as well.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

}
