package cn.garbevel.syyapp.main.presentation.message.poly.binder

import android.view.View

// Swallows long presses on the content text.
internal object LongClickConsumer : View.OnLongClickListener {
    /**
     * Returning true marks the long press as handled.
     */
    override fun onLongClick(v: View): Boolean {
        return true
    }
}
