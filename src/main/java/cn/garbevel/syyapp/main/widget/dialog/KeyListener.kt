/*
 * Dismisses the dialog on a Back key event that is not an auto-repeat. Returning false leaves
 * every key unconsumed, so the dialog's default handling still runs.
 */
package cn.garbevel.syyapp.main.widget.dialog

import android.content.DialogInterface
import android.view.KeyEvent

/**
 * [InputTextMsgDialog] 上的一些按键监听。
 */
class KeyListener(private val dialog: InputTextMsgDialog) : DialogInterface.OnKeyListener {

    override fun onKey(
        dialogInterface: DialogInterface?,
        keyCode: Int,
        keyEvent: KeyEvent
    ): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK && keyEvent.repeatCount == 0) {
            dialog.dismiss()
        }
        return false
    }
}
