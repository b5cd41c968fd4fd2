/*
 * Turns each page of group results into list updates for LptGroupFragment, using the fragment's
 * nextId cursor to tell a fresh load from a follow-on page and then advancing it. On success, each
 * item's converted Role is copied into its GroupInfo first. On failure, only the refresh and
 * load-more states are ended.
 */
package cn.garbevel.syyapp.publish.presentation.group

import android.text.TextUtils
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import cn.garbevel.syyapp.publish.R
import cn.garbevel.syyapp.publish.data.LptGroupData
import com.app.base.data.api.coverValue
import com.app.base.data.models.GroupInfo

class GroupDataObserver(private val fragment: LptGroupFragment) :
    Observer<Any> {
    override fun onChanged(value: Any) {
        value as LptGroupData
        if (value.succeed) {
            val infoList = arrayListOf<GroupInfo>()
            value.Items?.forEach {
                it.GroupInfo.role = it.Role.coverValue()
                infoList.add(it.GroupInfo)
            }
            // An empty cursor means the request began at the first page, so the list is replaced.
            // Otherwise the page is appended.
            if (TextUtils.isEmpty(fragment.nextId)) {
                fragment.adapter.replaceAll(infoList)
                // A lone group is preselected.
                if (infoList.size == 1) {
                    fragment.adapter.setSelectedGroupId(infoList[0].id)
                }
            } else {
                fragment.adapter.addItems(infoList)
            }
            fragment.nextId = value.nextID
            fragment.refreshCompleted()
            fragment.loadMoreCompleted(value.hasNext)
            fragment.checkShowNoMore(fragment.view?.findViewById<RecyclerView>(R.id.rvAllGroups), fragment.loadMoreController) {
                value.hasNext
            }
        } else {
            fragment.refreshCompleted()
            fragment.loadMoreCompleted(false)
        }
    }
}
