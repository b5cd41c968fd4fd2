/*
 * Forwards a group avatar click to the binder's callback. It then rebinds the same adapter
 * position 200 ms later through the RecyclerView's message queue, after the callback has run. Any
 * error from that rebind is only logged.
 */
package cn.garbevel.syyapp.main.presentation.feed

import timber.log.Timber
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.app.base.data.models.BaseGroupInfo

class FeedGroupItemListener(
    private val feedPresenter: GroupItemBinder,
    private val binderRecyclerView: RecyclerView
) : GroupItemBinder.GroupAdapter.OnDetailClickListener {
    /**
     * 群头像点击事件
     */
    override fun onGroupItemClick(view: View, position: Int, mData: BaseGroupInfo) {
        feedPresenter.callback.onGroupClicked(position, mData)
        binderRecyclerView.postDelayed({
            try {
                //去掉小红点
                feedPresenter.groupAdapter.notifyItemChanged(position)
            } catch (e: Exception) {
                Timber.d("error: $e")
            }
        }, 200)
    }
}
