/*
 * Fills the remark input the first time the soft keyboard opens, with the navigation bar's enabled
 * right text marking that it has run.
 */
package cn.garbevel.syyapp.im.presentation.set

import android.widget.EditText
import app.log.Logger
import cn.garbevel.syyapp.home.R
import com.app.base.widget.AppNavigationBar
import com.blankj.utilcode.util.KeyboardUtils

internal class RemarkKeyboardListener(private val remarkFragment: IMSetRemarkFragment) : KeyboardUtils.OnSoftInputChangedListener {
    override fun onSoftInputChanged(height: Int) {
        // Once the keyboard opens, enable the save text and put the current remark (or nick) into the input
        if (remarkFragment.requireView().findViewById<AppNavigationBar>(R.id.NbRemark).isRightTextEnable() || height <= 200) return
        remarkFragment.requireView().findViewById<AppNavigationBar>(R.id.NbRemark).setRightTextEnable(true)
        remarkFragment.getUser()?.let { user ->
            var remark: String
            remark = user.remark
            // An empty remark falls back to the nick, e.g. remark "" and nick "Tom" give "Tom".
            if (remark.isEmpty()) remark = user.nick
            remarkFragment.requireView().findViewById<EditText>(R.id.etIMRemake).setHint("")
            remarkFragment.requireView().findViewById<EditText>(R.id.etIMRemake).setText(remark)
            // The cursor moves to the end only for texts under 18 characters, e.g. 3 for "Tom".
            if (remark.length < 18) remarkFragment.requireView().findViewById<EditText>(R.id.etIMRemake).setSelection(remark.length)
            remarkFragment.requireView().findViewById<EditText>(R.id.etIMRemake).setCursorVisible(true)
        }
        Logger.log("isRightTextEnable:" + remarkFragment.requireView().findViewById<AppNavigationBar>(R.id.NbRemark).isRightTextEnable())
    }
}
