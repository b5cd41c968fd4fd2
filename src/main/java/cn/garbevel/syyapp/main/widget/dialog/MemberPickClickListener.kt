/*
 * Handles a tap on the dialog's "@" control. The input must be under 500 trimmed characters, the
 * network connected, inputFlag not 1 and the mention count under inputLimit; each failed check
 * shows a tip and stops. It then saves the cursor, hides the keyboard, calls textSendListener with
 * false and dismisses the dialog. AtMentionFilter follows the same path but passes true.
 */
package cn.garbevel.syyapp.main.widget.dialog

import timber.log.Timber
import android.view.View
import cn.garbevel.library.net.utils.NetworkUtil
import cn.garbevel.library.net_lib.utils.etag.DimenUtils
import cn.garbevel.syyapp.home.R
import com.android.sdk.mediaselector.common.BaseTipsManager
import com.app.base.AppContext
import com.app.base.widget.view.CursorObserveEditText
import com.blankj.utilcode.util.KeyboardUtils

/**
 * [InputTextMsgDialog] 中点击“@”的监听。
 */
class MemberPickClickListener(private val dialog: InputTextMsgDialog) : View.OnClickListener {
    override fun onClick(v: View?) {
        Timber.d(">>>>groupMemberNum=" + dialog.inputFlag + ",isGroupHome=" + dialog.isReplyEnabled)
        // Counts trimmed length, so surrounding spaces do not count, and only a length of exactly
        // 500 blocks.
        if (dialog.findViewById<CursorObserveEditText>(R.id.messageInput)!!.text!!
                .trim().length == 500
        ) {
            BaseTipsManager.showMessage("最多输入500字")
            return
        }
        AppContext.networkUtil()
        if (!NetworkUtil.isConnected()) {
            DimenUtils.showNetworkUnavailable()
            return
        }
        if (dialog.inputFlag == 1) {
            BaseTipsManager.showMessage(if (dialog.isReplyEnabled) "请先邀请成员加入" else "该帖所属的群暂无成员，请先邀人加入")
            return
        }
        if (InputTextMsgDialog.countMentions(dialog) >= dialog.inputLimit) {
            BaseTipsManager.showMessage("每次最多选择" + dialog.inputLimit + "名成员")
            return
        }
        // Cursor is read before the keyboard hides and the dialog closes.
        dialog.cursorIndex = dialog.findViewById<CursorObserveEditText>(R.id.messageInput)!!.selectionStart
        KeyboardUtils.hideSoftInput(dialog.findViewById<CursorObserveEditText>(R.id.messageInput)!!)
        val textSendListener = dialog.textSendListener
        textSendListener?.onInputChanged(dialog.cursorIndex, false)
        dialog.dismiss()
    }
}
