/*
 * Handles editor actions on the search field: an Enter key event refocuses the field and is
 * consumed, while IME actions arriving without a key event return false.
 */
package cn.garbevel.syyapp.group.presentation.memberlist

import android.view.KeyEvent
import android.widget.EditText
import android.widget.TextView
import cn.garbevel.syyapp.home.R

internal class SearchEditorActionListener(private val fragment: MemberSearchFragment) : TextView.OnEditorActionListener {

    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        //点击回车键
        if (event != null && event.keyCode == KeyEvent.KEYCODE_ENTER) {
            fragment.requireView().findViewById<EditText>(R.id.etSearch).isFocusable = true
            fragment.requireView().findViewById<EditText>(R.id.etSearch).requestFocus()
            fragment.requireView().findViewById<EditText>(R.id.etSearch).findFocus()
            // Returning true marks the event handled, so the default editor action is skipped.
            return true
        }
        return false
    }
}
