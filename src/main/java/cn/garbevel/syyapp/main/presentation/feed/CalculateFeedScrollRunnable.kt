package cn.garbevel.syyapp.main.presentation.feed

import androidx.recyclerview.widget.RecyclerView
import cn.garbevel.library.net_lib.utils.etag.DimenUtils
import cn.garbevel.syyapp.main.common.getScreenY
import cn.garbevel.syyapp.main.widget.dialog.CommentInputController
import com.app.base.AppContext
import timber.log.Timber

internal class CalculateFeedScrollRunnable(
    private val dialog: CommentInputController,
    private val rvInputShowY: Int,
    private val recyclerView: RecyclerView?
) : Runnable {

    override fun run() {
        var inputViewY = 0
        DimenUtils.runWith(dialog.getInputLayout()) {
            inputViewY = getScreenY(this)

            // Positive readings below 1600 are saved so later runs can fall back to them.
            if (inputViewY in 1 until 1600) {
                AppContext.storageManager().userStorage()
                  .putInt("soft_input_height", inputViewY)
            }
        }
        // Measured position out of range: fall back to the last stored height
        if (inputViewY <= 0 || inputViewY > 1600) {
            // Uses 900 when no height has been stored yet.
            inputViewY = AppContext.storageManager().userStorage()
              .getInt("soft_input_height", 900)
        }
        Timber.v("InputViewY  = %d rvInputShowY = %d ", inputViewY, rvInputShowY)
        // A positive delta scrolls content up, e.g. rvInputShowY 1400 and inputViewY 900 scroll by
        // 500 px.
        recyclerView?.smoothScrollBy(0, rvInputShowY - inputViewY)
    }
}
