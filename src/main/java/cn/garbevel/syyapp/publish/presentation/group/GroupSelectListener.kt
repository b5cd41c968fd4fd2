/*
 * Callback given to the group list adapter to report the chosen group.
 */
package cn.garbevel.syyapp.publish.presentation.group

import com.app.base.data.models.GroupInfo

interface GroupSelectListener {
    fun onGroupSelected(group: GroupInfo)
}
