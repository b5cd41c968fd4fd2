package cn.garbevel.syyapp.group.presentation.supergroup

import android.view.KeyEvent
import android.widget.EditText
import android.widget.TextView
import cn.garbevel.syyapp.home.R

internal class SearchEditorActionListener(private val fragment: GroupFollowerSearchFragment) :
    TextView.OnEditorActionListener {
    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        // Only an Enter key event is consumed; an editor action with a null event returns false.
        if (event?.keyCode == KeyEvent.KEYCODE_ENTER) {
            fragment.requireView().findViewById<EditText>(R.id.etSearch).isFocusable = true
            fragment.requireView().findViewById<EditText>(R.id.etSearch).requestFocus()
            fragment.requireView().findViewById<EditText>(R.id.etSearch).findFocus()
            return true
        }
        return false
    }
}
