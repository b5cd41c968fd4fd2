package cn.garbevel.syyapp.main.presentation.activity

import android.app.Dialog
import android.content.Context
import cn.garbevel.library.net_lib.utils.etag.DimenUtils
import cn.garbevel.library.net_lib.utils.etag.showNetworkErrorTip
import cn.garbevel.syyapp.group.presentation.widget.ForWardGroupDialog
import cn.garbevel.syyapp.group.presentation.widget.GroupInfoDialog
import com.app.base.utils.GroupRoleHelper

/*
 * The DimenUtils and GroupRoleHelper calls of the activity pages that name their own classes
 * (the group dialog of the share sheet), as extensions beside their callers.
 */

/** The dialog of one group (its picture and name) with the action [setup] gives it. */
internal fun DimenUtils.showGroupInfoDialog(context: Context, setup: (GroupInfoDialog) -> Unit): Dialog =
    ForWardGroupDialog(GroupInfoDialog(context).also(setup)).also { it.show() }

/** Runs [action] on every item of [items]. */
internal fun <T> DimenUtils.applyToAll(items: Iterable<T>?, action: (T) -> Unit) {
    items?.toList()?.forEach(action)
}

/** Tells that the network is not reachable. */
internal fun DimenUtils.showNetworkError() = showNetworkErrorTip()

internal fun GroupRoleHelper.Companion.getInstance(): GroupRoleHelper = instance
