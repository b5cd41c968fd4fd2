/*
 * Closes the forward dialog, then runs the action callback held by the group info dialog.
 */
package cn.garbevel.syyapp.group.presentation.widget

import android.view.View

/**
 *    desc   : 转发监听器，dismiss然后执行callBack
 */
internal class ForwardClickListener(private val dialog: ForWardGroupDialog,
                                    private val groupInfoDialog: GroupInfoDialog) : View.OnClickListener {

    override fun onClick(v: View?) {
        dialog.dismiss()
        // Runs only after dismissal; nothing happens here if onAction is null.
        groupInfoDialog.onAction?.invoke()
    }

}
