/*
 * A function object that closes whatever GroupTaskDialog it is given.
 */
package cn.garbevel.syyapp.main.presentation.group

import cn.garbevel.syyapp.main.widget.dialog.GroupTaskDialog

/**
 * Lambda for dismissing task dialog.
 */
class DismissTaskDialog : (GroupTaskDialog) -> Unit {
    override fun invoke(dialog: GroupTaskDialog) {
        dialog.dismiss()
    }
}
