/*
 * Reacts to cursor and selection changes in the dialog's input. It records both in the dialog and
 * asks the dialog to match at the cursor. After a deletion has set isKeepOpen, it removes the
 * range the dialog reports through getSpanStart and getSpanEnd.
 */
package cn.garbevel.syyapp.main.widget.dialog

import android.text.Selection
import cn.garbevel.syyapp.home.R
import com.app.base.widget.view.CursorObserveEditText
import com.app.base.widget.view.DimensionListener

class SelectionChangeListener(private val dialog: InputTextMsgDialog) : DimensionListener {

    override fun onDimensionsChanged(cursor: Int, selection: Int) {
        dialog.cursorIndex = cursor

        dialog.selectionEnd = selection


        dialog.matchMentionAtCursor()

        // Acts only on a non-empty range, with both ends non-negative and end greater than start,
        // for example 4..10.
        if (dialog.isKeepOpen && InputTextMsgDialog.getSpanStart(dialog) >= 0 && InputTextMsgDialog.getSpanEnd(dialog) >= 0 && InputTextMsgDialog.getSpanEnd(
                dialog
            ) > InputTextMsgDialog.getSpanStart(dialog)
        ) {
            val editText =
                dialog.findViewById<CursorObserveEditText>(R.id.messageInput)!!.text

            val start = InputTextMsgDialog.getSpanStart(dialog)
            val end = InputTextMsgDialog.getSpanEnd(dialog)
            if (start >= 0 && end >= 0) {
                Selection.setSelection(editText, start, end)
                // Skips the deletion when the range runs past the current text, but the reset
                // below still happens.
                if (editText != null && editText.length >= end) {
                    editText.delete(start, end)
                }
                dialog.cursorIndex = start
                // Resets the range to -1 and clears isKeepOpen so the next cursor move does not
                // delete again.
                dialog.spanStart = -1
                dialog.spanEnd = -1
                dialog.isKeepOpen = false
            }
        }

    }
}
