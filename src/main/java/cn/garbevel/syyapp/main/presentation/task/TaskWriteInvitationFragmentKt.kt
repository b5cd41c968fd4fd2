/*
 * Creates a TaskWriteInvitationFragment with only the finished flag stored as its argument, under
 * the "group_task_state" key.
 */
@file:JvmName("TaskWriteInvitationFragmentKt")

package cn.garbevel.syyapp.main.presentation.task

import androidx.core.os.bundleOf

private const val GROUP_TASK_STATE = "group_task_state"

fun newTaskWriteInvitationFragment(isFinish: Boolean): TaskWriteInvitationFragment =
    TaskWriteInvitationFragment().also {
        it.arguments = bundleOf(GROUP_TASK_STATE to isFinish)
    }
