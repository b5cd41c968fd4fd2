/*
 * Handles a picked group in four steps: it posts the GroupInfo on the publish event bus under its
 * class name, marks it selected in the list, logs a click with the header data, and pops the back
 * stack to close the picker.
 */
package cn.garbevel.syyapp.publish.presentation.group

import cn.garbevel.syyapp.publish.event.PublishEventBus
import cn.garbevel.syyapp.publish.statistical.selectGroupClick
import com.app.base.data.models.GroupInfo

class GroupSelectHandler(private val fragment: LptGroupFragment) : GroupSelectListener {
    override fun onGroupSelected(group: GroupInfo) {
        PublishEventBus.instance.d(GroupInfo::class.java.name).postValue(group)
        fragment.adapter.setSelectedGroupId(group.id)
        fragment.adapter.notifyDataSetChanged()
        val headerData = fragment.viewModel.headerData
        selectGroupClick(
            headerData.processEntryPage,
            group.id,
            headerData.activityId,
            headerData.processType,
            headerData.processId
        )
        fragment.checkActivity()?.supportFragmentManager?.popBackStack()
    }
}
