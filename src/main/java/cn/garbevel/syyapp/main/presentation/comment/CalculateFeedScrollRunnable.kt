/*
 * Lifts the comment list so the reply input stays above the soft keyboard. It reads the input
 * layout's on-screen Y, or falls back to a stored reading, then translates the RecyclerView by the
 * keyboard height minus that Y.
 */
package cn.garbevel.syyapp.main.presentation.comment

import androidx.recyclerview.widget.RecyclerView
import cn.garbevel.library.net_lib.utils.etag.withReceiver
import cn.garbevel.syyapp.home.R
import cn.garbevel.syyapp.main.common.getScreenY
import com.app.base.AppContext

class CalculateFeedScrollRunnable(val fragment: CommentDetailFragment, val softKeyHeight: Int) : Runnable {

    override fun run() {
        var inputViewY = 0
        fragment.addCommentDialogManager.getInputLayout().withReceiver {
            // Readings from 1 to 1599 are stored. A reading of exactly 1600 is used but not
            // stored.
            inputViewY = getScreenY(this)
            // Only positive readings under 1600 are stored for later fallback.
            if (inputViewY in 1 until 1600) AppContext.appComponent().userStorage()
                .putInt("soft_input_height", inputViewY)
        }
        // Zero, negative or over-1600 readings use the last stored value, defaulting to 900.
        if (inputViewY <= 0 || inputViewY > 1600) {
            inputViewY = AppContext.appComponent().userStorage()
                .getInt(
                    "soft_input_height", 900
                )
        }
        // 计算 recyclerView 偏移量
        if (softKeyHeight <= inputViewY) {
            // Keyboard at or below the input needs no shift.
            return
        }

        // offset 软键盘高度减去输入框所在位置
        fragment.scrollOffset = -(softKeyHeight - inputViewY).toFloat()
        fragment.view?.findViewById<RecyclerView>(R.id.commentDetailRvList)
            ?.translationY = fragment.scrollOffset
        // Without an open reply input the shift is undone at once.
        if (!fragment.showingReplyInput) {
            fragment.showingReplyInput = false
            fragment.view?.findViewById<RecyclerView>(R.id.commentDetailRvList)
                ?.translationY = 0f
            fragment.scrollOffset = 0f
        }
    }

}
