package cn.garbevel.syyapp.publish.presentation.location

import android.view.View
import cn.garbevel.syyapp.publish.R
import cn.garbevel.syyapp.publish.common.LocationItem
import com.android.base.listener.ItemClickListener
import com.blankj.utilcode.util.KeyboardUtils
import me.bribevan.widget.text.ClearableEditText

/**
 * 列表点击处理
 */
class LocationItemClickListener internal constructor(fragment: LocationSearchFragment) : ItemClickListener<LocationItem>() {

    private val fragment: LocationSearchFragment = fragment

    /**
     * The keyboard is hidden before the result is returned. If the fragment has no view, there is
     * nothing to hide.
     */
    override fun onItemClick(view: View, item: LocationItem) {
        fragment.view?.findViewById<ClearableEditText>(R.id.publishEtSearchLocation)?.let { KeyboardUtils.hideSoftInput(it) }
        fragment.reportLocationSelectedOf("select_location", item.name)
        fragment.returnLocationResult(item)
    }

}
