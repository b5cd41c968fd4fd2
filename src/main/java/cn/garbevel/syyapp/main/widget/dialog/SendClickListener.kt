/*
 * Sends the dialog's comment. The input is trimmed, and if anything remains, every SimpleGroupUser
 * span is collected with its offsets. Text and users go to the dialog's send listener, the
 * keyboard is hidden, the input is cleared and the dialog dismissed. Empty input shows a tip
 * instead. The input is cleared once more at the end on both paths.
 */
package cn.garbevel.syyapp.main.widget.dialog

import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.view.View
import android.view.inputmethod.InputMethodManager
import cn.garbevel.syyapp.home.R
import com.android.sdk.mediaselector.common.BaseTipsManager
import com.app.base.data.models.SimpleGroupUser
import com.app.base.widget.view.CursorObserveEditText

class SendClickListener(private val dialog: InputTextMsgDialog) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Trimmed content, so input made only of whitespace counts as empty.
        val contend: CharSequence =
            dialog.findViewById<CursorObserveEditText>(R.id.messageInput)!!.text!!
                .trim()
        if (!TextUtils.isEmpty(contend)) {
            // Trimming a SpannableStringBuilder yields a new SpannableStringBuilder, so span
            // offsets are relative to the trimmed text; for example, a span at 2..6 in "  @Ann hi"
            // becomes 0..4.
            val editable: SpannableStringBuilder =
                dialog.findViewById<CursorObserveEditText>(R.id.messageInput)!!.text!!
                    .trim() as SpannableStringBuilder
            //分割文本
            val selectedGroupUsers = ArrayList<SimpleGroupUser>()
            // The end bound is the untrimmed length, which is at least the trimmed length, so
            // every span in the copy is found.
            val simpleGroupUsers = editable.getSpans(
                0, dialog.findViewById<CursorObserveEditText>(R.id.messageInput)!!.length(),
                SimpleGroupUser::class.java
            )
            if (simpleGroupUsers.isNotEmpty()) {
                for (kickOutGroupUserInfoModel in simpleGroupUsers) {
                    val start = editable.getSpanStart(kickOutGroupUserInfoModel)
                    val end = editable.getSpanEnd(kickOutGroupUserInfoModel)
                    // Offsets are written into the span objects themselves before they are handed
                    // to the listener.
                    kickOutGroupUserInfoModel.startIndex = start
                    kickOutGroupUserInfoModel.endIndex = end
                    selectedGroupUsers.add(kickOutGroupUserInfoModel)
                }
            }

            val textSendListener = InputTextMsgDialog.getTextSendListener(dialog)
            // When the listener is null nothing is sent, yet the input is still cleared and the
            // dialog dismissed.
            textSendListener?.onSendText(contend, selectedGroupUsers)
            InputTextMsgDialog.getInputMethodManager(dialog).showSoftInput(
                dialog.findViewById<CursorObserveEditText>(R.id.messageInput),
                InputMethodManager.SHOW_FORCED
            )
            InputTextMsgDialog.getInputMethodManager(dialog).hideSoftInputFromWindow(
                dialog.findViewById<CursorObserveEditText>(R.id.messageInput)!!.windowToken,
                0
            )

            dialog.findViewById<CursorObserveEditText>(R.id.messageInput)!!.setText("")
            dialog.dismiss()
        } else {
            BaseTipsManager.showMessage("请输入评论内容")
        }
        // Runs on both paths, so an empty submission also clears any whitespace that was typed.
        dialog.findViewById<CursorObserveEditText>(R.id.messageInput)!!.setText("")
    }

}
