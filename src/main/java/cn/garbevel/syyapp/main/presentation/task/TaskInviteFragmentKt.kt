/*
 * Builds a TaskInviteFragment whose bundle holds the nullable group info and an Int invite state,
 * under the group_tag_key and group_task_state keys.
 */
package cn.garbevel.syyapp.main.presentation.task

import androidx.core.os.bundleOf

import com.app.base.data.models.GroupInfo

private const val GROUP_TAG_KEY = "group_tag_key"
private const val GROUP_TASK_STATE = "group_task_state"

fun newTaskInviteFragment(mInfo: GroupInfo?, inviteState: Int): TaskInviteFragment {
    return TaskInviteFragment().apply {
        arguments = bundleOf(GROUP_TAG_KEY to mInfo,GROUP_TASK_STATE to inviteState)
    }
}
