/*
 * Consumes an editor action only when it arrives with an Enter key event. Actions without a key
 * event or with another key return false.
 */
package cn.garbevel.syyapp.main.presentation.activity.publish

import android.view.KeyEvent
import android.widget.TextView

object ImeSendListener : TextView.OnEditorActionListener {
    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean =
        // KEYCODE_ENTER
        event?.keyCode == KeyEvent.KEYCODE_ENTER
}
