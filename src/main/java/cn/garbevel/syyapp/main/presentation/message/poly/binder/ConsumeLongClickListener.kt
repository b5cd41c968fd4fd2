/*
 * Consumes every long press by returning true, so it is not handled further.
 */
package cn.garbevel.syyapp.main.presentation.message.poly.binder

import android.view.View

internal object ConsumeLongClickListener : View.OnLongClickListener {

    override fun onLongClick(v: View?): Boolean {
        return true
    }
}
