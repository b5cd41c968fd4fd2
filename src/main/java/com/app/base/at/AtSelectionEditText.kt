/*
 * Edit text that relays every selection change to registered listeners and, after a copy or cut,
 * rewrites the clipboard as plain text. Listeners are added through addOnSelectionChangeListener
 * and called from onSelectionChanged in the order they were added.
 */
package com.app.base.at

import android.content.ClipboardManager
import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText
import com.app.base.AppContext

// 输入框
class AtSelectionEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatEditText(context, attrs, 0) {

    /**
     * Stays null until the first listener is added, so selection changes before then reach no one.
     */
    private var listeners: MutableList<OnSelectionChangeListener>? = null
    private val clipboardManager: ClipboardManager = AppContext.getContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager

    override fun onSelectionChanged(selStart: Int, selEnd: Int) {
        super.onSelectionChanged(selStart, selEnd)
        listeners?.forEach {
            it.onSelectionChange(selStart,selEnd)
        }
    }

    /**
     * 添加监听代理
     */
    fun addOnSelectionChangeListener(onSelectionChangeListener: OnSelectionChangeListener) {
        if (listeners == null) listeners = arrayListOf()
        listeners?.add(onSelectionChangeListener)
    }


    public fun interface OnSelectionChangeListener {
        /**
         * 具体看父类 onSelectionChanged
         */
        fun onSelectionChange(selStart: Int, selEnd: Int)
    }

    override fun onTextContextMenuItem(id: Int): Boolean {
        // The delayed runnable runs after super has placed the copied text, so replacing it with
        // text.toString() drops styling spans such as mention colors from the clip.
        if (id == android.R.id.copy || id == android.R.id.cut) {
            // 复制或剪切后，将剪切板内容重置为纯文本
            postDelayed({
                val text = clipboardManager.text
                // A null clip text leaves the clipboard unchanged.
                if (text != null) {
                    clipboardManager.setText(text.toString())
                }
            }, 100L)
        }
        return super.onTextContextMenuItem(id)
    }
}
