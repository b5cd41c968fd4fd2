/*
 * Callbacks for a message row: item click with its view, and cancel.
 */
package cn.garbevel.syyapp.main.presentation.message.poly.binder

import android.view.View

interface MessageItemActionListener {
    fun onItemClick(v: View)
    fun onCancel()
}
