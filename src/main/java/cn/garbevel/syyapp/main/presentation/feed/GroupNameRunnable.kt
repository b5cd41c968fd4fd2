/*
 * Runs when the post from GroupAdapter.onBindViewHolder executes. It replaces the plain name with
 * getGroupNameFixed(11, 11, view), which receives the name TextView itself.
 */
package cn.garbevel.syyapp.main.presentation.feed

import android.widget.TextView
import cn.garbevel.syyapp.home.R
import com.android.base.recycler.ContainerViewHolder
import com.app.base.data.models.BaseGroupInfo

internal class GroupNameRunnable(
    private val holder: ContainerViewHolder,
    private val info: BaseGroupInfo
) : Runnable {
    override fun run() {
        // 在 TextView 布局后设置调整后的群名
        with(holder.getView<TextView>(R.id.feedTvGroupDes)!!) {
            text = info.getGroupNameFixed(11, 11, holder.getView<TextView>(R.id.feedTvGroupDes)!!)
        }
    }
}
