/*
 * Closes a bind-phone notice dialog once an observed value turns true.
 */
package cn.garbevel.syyapp.group.presentation.widget

import androidx.lifecycle.Observer

class BindPhoneObserver<T>(private val dialog: BindPhoneNoticeDialog) : Observer<T> {
    override fun onChanged(t: T) {
        if (t as Boolean)
            dialog.dismiss()
    }
}
