package cn.garbevel.syyapp.main.common

import android.view.View
import com.android.base.recycler.ContainerViewHolder
import com.app.base.data.models.PostBlockedInfo

/** The blocked-post row's manage button: opens the group's blocked posts, where the post can be restored. */
internal class ManageClickListener(
    private val binder: BlockedPostBinder,
    private val info: PostBlockedInfo,
    private val holder: ContainerViewHolder
) : View.OnClickListener {
    override fun onClick(v: View) {
        binder.mainNavigator.showBlockedPosts(info.groupId)
    }
}

/** The same button under custom display scale, where only the item is at hand. */
internal class AdaptationClickListener(
    private val binder: BlockedPostBinder,
    private val info: PostBlockedInfo
) : View.OnClickListener {
    override fun onClick(v: View) {
        binder.mainNavigator.showBlockedPosts(info.groupId)
    }
}
