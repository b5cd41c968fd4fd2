/*
 * Scrolls the chat to the bottom when the reported soft-keyboard height exceeds 200, ignoring
 * heights of 200 or less.
 */
package cn.garbevel.syyapp.im.presentation.chat

import com.blankj.utilcode.util.KeyboardUtils

class KeyboardHeightListener(
    private val fragment: IMChatFragment
) : KeyboardUtils.OnSoftInputChangedListener {
    override fun onSoftInputChanged(height: Int) {
        if (height > 200) {
            fragment.requestScrollToBottom()
        }
    }
}
