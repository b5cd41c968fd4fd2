/*
 * Long-click listener that always returns true, consuming every long press.
 */
package cn.garbevel.syyapp.main.presentation.message.poly.binder

import android.view.View

internal object BlockLongClickListener : View.OnLongClickListener {
    override fun onLongClick(v: View?): Boolean {
        return true
    }
}
