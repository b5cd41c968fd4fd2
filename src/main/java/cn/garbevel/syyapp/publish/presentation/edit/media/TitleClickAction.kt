package cn.garbevel.syyapp.publish.presentation.edit.media

import android.view.View

/**
 * A tap on the title of the text page closes the keyboard, showing the slot's text as written.
 */
internal class TitleClickAction(private val fragment: EditTextFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.updateKeyboard(false)
    }
}
