package cn.garbevel.syyapp.main.presentation.me

import com.app.base.widget.dialog.MessageDialog

/**
 * Restart prompt: confirming saves the scale and restarts the app, cancelling only closes it.
 */
class SaveFontSizeTipConfig(private val fontSetFragment: FontSetFragment) : Function1<MessageDialog, Unit> {
    override fun invoke(p1: MessageDialog) {
        p1.setTitle("提示")
        p1.setContentText("新的字体大小需要重启APP稍等片刻生效")
        p1.setOnConfirm { dialog ->
            dialog.dismiss()
            FontSetFragment.saveFontSize(fontSetFragment = fontSetFragment)
        }
        p1.setOnCancel { dialog ->
            dialog.dismiss()
        }
    }
}
