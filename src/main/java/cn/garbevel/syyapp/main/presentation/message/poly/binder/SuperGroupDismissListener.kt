package cn.garbevel.syyapp.main.presentation.message.poly.binder

import android.content.DialogInterface

/** When the remove dialog of a super-group row closes, the list reloads (as GroupDismissListener does for group rows). */
internal class SuperGroupDismissListener(
    private val owner: SuperGroupRemoveClick
) : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface) {
        owner.binder.actionListener?.onReload()
    }
}
