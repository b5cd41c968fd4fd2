/*
 * Builds a TaskPactFragment whose arguments hold the tag and read state under the exact keys the
 * fragment's delegates look up, so the strings must match on both sides.
 */
@file:JvmName("TaskPactFragmentKt")

package cn.garbevel.syyapp.main.presentation.task

import androidx.core.os.bundleOf
import com.app.base.data.models.GroupTag

private const val GROUP_TAG_KEY = "group_tag_key"

private const val GROUP_TASK_STATE = "group_task_state"

fun newTaskPactFragment(mInfo: GroupTag, isReadPact: Boolean): TaskPactFragment {
    return TaskPactFragment().apply {
        arguments = bundleOf(
            GROUP_TAG_KEY to mInfo,
            GROUP_TASK_STATE to isReadPact
        )
    }
}
