/*
 * Builds a TaskSetBgFragment, storing the group info and finished flag under the same keys the
 * fragment reads back as arguments.
 */
@file:JvmName("TaskSetBgFragmentKt")

package cn.garbevel.syyapp.main.presentation.task

import androidx.core.os.bundleOf
import com.app.base.data.models.GroupInfo

private const val GROUP_TAG_KEY = "group_tag_key"

private const val GROUP_TASK_STATE = "group_task_state"

fun newTaskSetBgFragment(mInfo: GroupInfo?, isFinish: Boolean): TaskSetBgFragment = TaskSetBgFragment().also {
    it.arguments = bundleOf(GROUP_TAG_KEY to mInfo, GROUP_TASK_STATE to isFinish)
}
