/*
 * Watches the dialog's message input. Every change is forwarded to the dialog's text-changing
 * listener, a deletion sets isKeepOpen, and a counter is shown near the 500 limit.
 * beforeTextChanged snapshots the text so afterTextChanged can compare lengths.
 */
package cn.garbevel.syyapp.main.widget.dialog

import android.text.Editable
import android.widget.TextView
import androidx.core.view.isGone
import cn.garbevel.syyapp.home.R
import com.android.base.utils.android.views.gone
import com.android.base.utils.android.views.isVisible
import com.android.base.utils.android.views.visible
import com.app.base.widget.SimpleTextWatcher

/**
 * [InputTextMsgDialog] 文本变化监听器。
 */
class CommentTextWatcher(private val dialog: InputTextMsgDialog) : SimpleTextWatcher() {
    /**
     * Text before the current edit; empty when the source was null.
     */
    private var lastText: String = ""

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        lastText = s?.toString() ?: ""
    }

    override fun afterTextChanged(s: Editable) {
        InputTextMsgDialog.getTextChangingListener(dialog).onTextChanging(s)

        // A shorter result means characters were removed, and the flag lets
        // SelectionChangeListener delete the dialog's reported span range.
        if (s.length < lastText.length) {
            dialog.isKeepOpen = true
        }

        // From 450 characters on, the counter reads, for example, "452/500"; below 450 it is
        // hidden.
        if (s.length >= 450) {
            if (dialog.findViewById<TextView>(R.id.tvInputCnt)!!.isGone) {
                dialog.findViewById<TextView>(R.id.tvInputCnt)!!.visible()
            }

            dialog.findViewById<TextView>(R.id.tvInputCnt)!!.text =
                StringBuilder().append(s.length).append("/500").toString()
        } else {
            if (dialog.findViewById<TextView>(R.id.tvInputCnt)!!.isVisible()) {
                dialog.findViewById<TextView>(R.id.tvInputCnt)!!.gone()
            }
        }

    }
}
