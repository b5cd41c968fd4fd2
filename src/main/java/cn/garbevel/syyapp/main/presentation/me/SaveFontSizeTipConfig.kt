/*
 * Fills a message dialog with the restart notice. FontSetFragment passes it as the setup block
 * when it shows the dialog. Confirming dismisses the dialog and then saves the chosen level and
 * restarts the app. Cancelling only dismisses, so the level is not saved.
 */
package cn.garbevel.syyapp.main.presentation.me

import com.app.base.widget.dialog.MessageDialog

class SaveFontSizeTipConfig(private val fontSetFragment: FontSetFragment) : Function1<MessageDialog, Unit> {
    override fun invoke(messageDialog: MessageDialog) {
        messageDialog.setTitle("提示")
        messageDialog.setContentText("新的字体大小需要重启APP稍等片刻生效")
        messageDialog.setOnConfirm { dialog ->
            dialog.dismiss()
            // The dialog is dismissed before saving, because saving ends the process.
            FontSetFragment.saveFontSize(fontSetFragment = fontSetFragment)
        }
        messageDialog.setOnCancel { dialog ->
            dialog.dismiss()
        }
    }
}
