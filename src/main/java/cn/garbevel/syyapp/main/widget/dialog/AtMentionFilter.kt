/*
 * Intercepts a typed "@" in the dialog's input and, when the dialog allows mentions, turns it into
 * a member-picking request instead of text. It reads dialog state (inputFlag, inputLimit, current
 * mention count). It stores the cursor in dialog.cursorIndex, hides the keyboard, calls
 * textSendListener with true and dismisses the dialog.
 */
package cn.garbevel.syyapp.main.widget.dialog

import android.text.InputFilter
import android.text.Spanned
import android.text.TextUtils
import cn.garbevel.syyapp.home.R
import com.android.sdk.mediaselector.common.BaseTipsManager
import com.app.base.widget.view.CursorObserveEditText
import com.blankj.utilcode.util.KeyboardUtils

/**
 * 拦截 [InputTextMsgDialog] 中输入的“@”，改为选择群成员。
 */
class AtMentionFilter(private val dialog: InputTextMsgDialog) : InputFilter {
    override fun filter(
        source: CharSequence?, start: Int, end: Int, dest: Spanned?, dstart: Int, dend: Int
    ): CharSequence? {
        // Only a source equal to exactly "@" is handled, so pasted text that merely contains "@"
        // passes through unchanged.
        if (TextUtils.equals("@", source) && InputTextMsgDialog.isAtAllowed(dialog)) {
            if (dialog.inputFlag == 1) {
                BaseTipsManager.showMessage(if (dialog.isReplyEnabled) "请先邀请成员加入" else "该帖所属的群暂无成员，请先邀人加入")
            } else if (InputTextMsgDialog.countMentions(dialog) >= dialog.inputLimit) {
                BaseTipsManager.showMessage("每次最多选择" + dialog.inputLimit + "名成员")
            } else {
                dialog.cursorIndex = dialog.findViewById<CursorObserveEditText>(R.id.messageInput)!!.selectionStart
                KeyboardUtils.hideSoftInput(dialog.findViewById<CursorObserveEditText>(R.id.messageInput)!!)
                val textSendListener = dialog.textSendListener
                textSendListener?.onInputChanged(dialog.cursorIndex, true)
                dialog.dismiss()
                return ""
            }
        }
        // Null keeps the source as typed, so when a tip is shown for inputFlag 1 or the limit, the
        // "@" still goes into the text.
        return null
    }
}
