/*
 * Data binding mapper for this module that defines no bindings of its own. It lists its libraries'
 * mappers as dependencies for the data binding runtime to consult. Its tag-count table and layout
 * lookup are empty, so getDataBinder returns null and getLayoutId returns 0 for every input. The
 * only BR id name it knows is the catch-all one at 0.
 */
package cn.garbevel.syyapp.bind;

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
   * Maps a layout id to its number of tagged views. SparseIntArray.get yields 0 for absent keys,
   * which skips the tag check.
   */
  private static final SparseIntArray tagCounts = new SparseIntArray(0);

  @Override
  public List<DataBinderMapper> collectDependencies() {
     // The capacity of 4 matches the four library mappers added below.
     List<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
     result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
     result.add(new com.chad.library.DataBinderMapperImpl());
     result.add(new com.garbevel.base.DataBinderMapperImpl());
     result.add(new com.garbevel.cutsame.flutter.DataBinderMapperImpl());
    return result;
  }

  @Override
  public String convertBrIdToString(int localId) {
    return BrIdLookup.brIds.get(localId);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // A layout with a positive tag count requires its root view to carry a tag. For an untagged
    // view this throws rather than returning null.
    if (tagCounts.get(layoutId) > 0 && view.getTag() == null) {
      // view must have a tag
      throw new RuntimeException("view must have a tag");
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // An unknown tag also maps to 0, so callers cannot tell a null tag from an unregistered one.
    Integer tmpVal = LayoutIdLookup.layoutIds.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    if (views == null || views.length == 0) {
      return null;
    }
    // Only the first view in the array is checked for a tag. The null-or-empty guard above keeps
    // views[0] in range.
    if (tagCounts.get(layoutId) > 0 && views[0].getTag() == null) {
      // view must have a tag
      throw new RuntimeException("view must have a tag");
    }
    return null;
  }

  private static class BrIdLookup {
    static final SparseArray<String> brIds = new SparseArray<String>(1);

    static {
      // Id 0 is the catch-all id that data binding uses to signal a change to every bound
      // property.
      brIds.put(0, "_all");
    }
  }

  private static class LayoutIdLookup {
    static final HashMap<String, Integer> layoutIds = new HashMap<String, Integer>(0);
  }
}
