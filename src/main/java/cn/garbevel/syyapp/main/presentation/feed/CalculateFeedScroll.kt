package cn.garbevel.syyapp.main.presentation.feed

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import cn.garbevel.syyapp.main.common.getScreenY
import cn.garbevel.syyapp.main.widget.dialog.CommentInputController

/**
 * Once the comment input is up, scrolls the list so that the tapped view's bottom edge sits just
 * above the input (the keyboard needs a moment to open first).
 */
internal fun calculateFeedScroll(view: View, dialog: CommentInputController, recyclerView: RecyclerView?) {
    val bottom = getScreenY(view) + view.height
    view.postDelayed(CalculateFeedScrollRunnable(dialog, bottom, recyclerView), 350)
}
