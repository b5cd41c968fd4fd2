/*
 * Builds a TaskIntroduceFragment whose arguments hold the nullable tag and the finished flag,
 * under the same keys its argument delegates read.
 */
package cn.garbevel.syyapp.main.presentation.task

import androidx.core.os.bundleOf

import com.app.base.data.models.GroupTag

private const val GROUP_TAG_KEY = "group_tag_key"
private const val GROUP_TASK_STATE = "group_task_state"

fun newTaskIntroduceFragment(tag: GroupTag?, isFinish: Boolean): TaskIntroduceFragment {
    return TaskIntroduceFragment().apply {
        arguments = bundleOf(GROUP_TAG_KEY to tag,GROUP_TASK_STATE to isFinish)
    }
}
