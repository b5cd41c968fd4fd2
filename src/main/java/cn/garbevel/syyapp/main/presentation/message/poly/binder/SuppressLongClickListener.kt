package cn.garbevel.syyapp.main.presentation.message.poly.binder

import android.view.View

/**
 * Same behaviour as BlockLongClickListener: it consumes every long press by returning true.
 */
internal object SuppressLongClickListener : View.OnLongClickListener {
    override fun onLongClick(v: View?): Boolean {
        return true
    }
}
