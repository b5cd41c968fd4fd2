package cn.garbevel.syyapp.publish.presentation.edit.photo

import android.widget.EditText
import cn.garbevel.syyapp.publish.R
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEventListener

/**
 * While the keyboard is open the photo's description shows in full; once it closes, four lines
 * with the cursor at the end.
 */
internal class KeyboardListener(private val fragment: EditingFragment) : KeyboardVisibilityEventListener {
    override fun onVisibilityChanged(isOpen: Boolean) {
        val description = fragment.view?.findViewById<EditText>(R.id.publishEtPhotoDesc) ?: return
        if (isOpen) {
            description.maxLines = Integer.MAX_VALUE
        } else {
            description.maxLines = 4
            description.setSelection(description.text?.length ?: 0)
            description.clearFocus()
        }
    }
}
