package cn.garbevel.syyapp.group.presentation.apply

import cn.garbevel.syyapp.group.data.GroupApplyUserData

/** The "no more" footer shows once the last page of applications has arrived. */
class GroupApplyMyCheckNoMoreCallback(private val data: GroupApplyUserData) : () -> Boolean {
    override fun invoke(): Boolean = !data.hasNext
}
