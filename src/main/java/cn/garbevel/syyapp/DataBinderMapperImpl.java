/*
 * Top-level data binding mapper that owns no layouts itself: it lists the mappers of the app's
 * modules and libraries to consult, and answers its own lookups from empty tables, so layout ids
 * resolve to 0 and binders to null.
 */
package cn.garbevel.syyapp;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Empty, so SparseIntArray.get returns 0 for every layout id and the tag checks below never
   * throw.
   */
  private static final SparseIntArray tagRequiredIds = new SparseIntArray(0);

  public DataBinderMapperImpl() {
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 9 matches the nine mappers added; each one resolves the layouts of its own module.
    ArrayList<DataBinderMapper> mappers = new ArrayList<>(9);
    mappers.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    mappers.add(new cn.garbevel.syyapp.bind.DataBinderMapperImpl());
    mappers.add(new cn.garbevel.syyapp.home.DataBinderMapperImpl());
    mappers.add(new cn.garbevel.syyapp.publish.DataBinderMapperImpl());
    mappers.add(new cn.garbevel.syyapp.qj.DataBinderMapperImpl());
    mappers.add(new com.chad.library.DataBinderMapperImpl());
    mappers.add(new com.syneza.investment.account.DataBinderMapperImpl());
    mappers.add(new com.garbevel.base.DataBinderMapperImpl());
    mappers.add(new com.garbevel.cutsame.flutter.DataBinderMapperImpl());
    return mappers;
  }

  @Override
  public String convertBrIdToString(int brId) {
    // Only BR id 0 maps to a name, "_all"; SparseArray.get returns null for any other id.
    return BrIdHolder.brIds.get(brId);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    if (tagRequiredIds.get(layoutId) > 0 && view.getTag() == null) {
      throw new RuntimeException("view must have a tag");
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer layoutId = LayoutIdHolder.layoutIds.get(tag);
    return layoutId != null ? layoutId : 0;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Returns before views[0] is read, so a null or empty array cannot throw.
    if (views == null || views.length == 0) {
      return null;
    }
    if (tagRequiredIds.get(layoutId) > 0 && views[0].getTag() == null) {
      throw new RuntimeException("view must have a tag");
    }
    return null;
  }

  /**
   * Holder class defers creating the map until the first getLayoutId call with a non-null tag.
   */
  private static class LayoutIdHolder {
    static final HashMap<String, Integer> layoutIds = new HashMap<String, Integer>(0);
  }

  private static class BrIdHolder {
    static final SparseArray<String> brIds = new SparseArray<String>(1);

    static {
      brIds.put(0, "_all");
    }
  }
}
