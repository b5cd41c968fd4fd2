/*
 * Answers data-binding lookups for this module and chains four dependency mappers. Its own tables
 * hold no layouts and a single BR name, so getLayoutId gives 0 for every name. Both getDataBinder
 * overloads return null unless a listed layout id meets an untagged view.
 */
package cn.garbevel.syyapp.publish;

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
     * Holds layout ids whose root views must carry a tag. Nothing is put into it here, so get
     * returns the default 0 for every id.
     */
    private static final SparseIntArray tagRequiredIds = new SparseIntArray(0);

    private static class LayoutIdMap {
        static final HashMap<String, Integer> LAYOUT_IDS = new HashMap<>(0);
    }

    @Override // androidx.databinding.DataBinderMapper
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> arrayList = new ArrayList<>(4);
        arrayList.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        arrayList.add(new com.chad.library.DataBinderMapperImpl());
        arrayList.add(new com.garbevel.base.DataBinderMapperImpl());
        arrayList.add(new com.garbevel.cutsame.flutter.DataBinderMapperImpl());
        return arrayList;
    }

    @Override // androidx.databinding.DataBinderMapper
    public String convertBrIdToString(int i) {
        return BrIdMap.BR_IDS.get(i);
    }

    @Override // androidx.databinding.DataBinderMapper
    public ViewDataBinding getDataBinder(DataBindingComponent databindingComponent, View view, int i) {
        int i2 = tagRequiredIds.get(i);
        // A tag is only demanded when the id maps to a positive value. With the empty table this
        // test always passes, so the result is null.
        if (i2 <= 0 || view.getTag() != null) {
            return null;
        }
        throw new RuntimeException("view must have a tag");
    }

    @Override // androidx.databinding.DataBinderMapper
    public int getLayoutId(String str) {
        // A null name gives 0, the same value as an unknown name.
        if (str == null) {
            return 0;
        }
        Integer num = LayoutIdMap.LAYOUT_IDS.get(str);
        if (num != null) {
            return num.intValue();
        }
        return 0;
    }

    @Override // androidx.databinding.DataBinderMapper
    public ViewDataBinding getDataBinder(DataBindingComponent databindingComponent, View[] viewArr, int i) {
        // Applies the same rule as the single-view overload, checked on the first view. A null or
        // empty array returns null before any element is read.
        if (viewArr == null || viewArr.length == 0 || tagRequiredIds.get(i) <= 0 || viewArr[0].getTag() != null) {
            return null;
        }
        throw new RuntimeException("view must have a tag");
    }

    private static class BrIdMap {
        static final SparseArray<String> BR_IDS = new SparseArray<>(1);

        static {
            // Id 0 is the only entry, so SparseArray.get returns null for any other id.
            BR_IDS.put(0, "_all");
        }
    }
}
