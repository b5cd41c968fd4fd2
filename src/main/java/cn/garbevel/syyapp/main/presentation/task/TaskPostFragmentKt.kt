/*
 * Builds a TaskPostFragment with the tag and finished flag stored under the keys the fragment's
 * argument delegates read, so the key strings must stay identical on both sides.
 */
@file:JvmName("TaskPostFragmentKt")

package cn.garbevel.syyapp.main.presentation.task

import androidx.core.os.bundleOf
import com.app.base.data.models.GroupTag

private const val GROUP_TAG_KEY = "group_tag_key"


private const val GROUP_TASK_STATE = "group_task_state"

fun newTaskPostFragment(
    tag: GroupTag,
    isFinish: Boolean
): TaskPostFragment {
    return TaskPostFragment().apply {
        arguments = bundleOf(
            GROUP_TAG_KEY to tag,
            GROUP_TASK_STATE to isFinish
        )
    }
}
