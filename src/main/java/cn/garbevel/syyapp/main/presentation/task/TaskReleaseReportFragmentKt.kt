/*
 * Builds a TaskReleaseReportFragment with its group, pact-read flag and newcomer activity packed
 * into the arguments bundle, under the keys the fragment reads back.
 */
@file:JvmName("TaskReleaseReportFragmentKt")

package cn.garbevel.syyapp.main.presentation.task

import androidx.core.os.bundleOf
import cn.garbevel.syyapp.main.data.NewMemberActivityData
import com.app.base.data.models.GroupInfo

private const val GROUP_TAG_KEY: String = "group_tag_key"

private const val GROUP_TASK_STATE: String = "group_task_state"

private const val NEWMEMBER_ACTIVITY: String = "newMemberActivity"

/**
 * bundleOf stores a null group or activity as a null entry for its key.
 */
fun newTaskReleaseReportFragment(
    mInfo: GroupInfo?,
    isReadPact: Boolean,
    mNewMemberActivity : NewMemberActivityData?
): TaskReleaseReportFragment {
    return TaskReleaseReportFragment().apply {
        arguments = bundleOf(
            GROUP_TAG_KEY to mInfo,
            GROUP_TASK_STATE to isReadPact,
            NEWMEMBER_ACTIVITY to mNewMemberActivity
        )
    }
}
