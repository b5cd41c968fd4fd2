/*
 * Watches scrolling in the chat RecyclerView. For any scroll state other than idle, it hides the
 * soft keyboard if it is showing and launches markReadMsg in the fragment's lifecycle scope.
 */
package cn.garbevel.syyapp.im.presentation.chat

import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.KeyboardUtils
import app.log.Logger
import kotlinx.coroutines.launch

class IMChatScrollListener internal constructor(
        internal val fragment: IMChatFragment
        ) : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        // Dragging and settling both pass this check, so one gesture can launch markReadMsg more
        // than once.
        if (newState != RecyclerView.SCROLL_STATE_IDLE) {
            val activity = fragment.checkActivity()
            activity?.let {
                if (KeyboardUtils.isSoftInputVisible(activity)) {
                    KeyboardUtils.hideSoftInput(activity)
                }
            }
            // The try covers only starting the coroutine, so exceptions thrown inside markReadMsg
            // are not caught here.
            try {
                fragment.lifecycleScope.launch {
                    fragment.markReadMsg()
                }
            } catch (e: Exception) {
                Logger.error("error: $e")
            }
        }
    }
}
