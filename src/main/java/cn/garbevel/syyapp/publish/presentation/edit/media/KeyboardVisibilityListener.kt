package cn.garbevel.syyapp.publish.presentation.edit.media

import com.qmuiteam.qmui.util.QMUIKeyboardHelper

/**
 * When the keyboard closes on the text page, the input is kept as the current slot's text and
 * shown in place of the input box.
 */
internal class KeyboardVisibilityListener(private val fragment: EditTextFragment) :
    QMUIKeyboardHelper.KeyboardVisibilityEventListener {
    override fun onVisibilityChanged(isOpen: Boolean, heightDiff: Int): Boolean {
        if (!isOpen && fragment.inputEnabled && fragment.view != null) {
            fragment.showInputAsText()
        }
        return false
    }
}
