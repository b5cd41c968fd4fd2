/*
 * Click handler, usable as a (View) -> Unit lambda, that passes the blocked post's groupId to
 * binder.mainNavigator.openGroup and ignores the clicked view.
 */
package cn.garbevel.syyapp.main.common

import android.view.View
import com.android.base.recycler.ContainerViewHolder
import com.app.base.data.models.PostBlockedInfo

/**
 * 动态被屏蔽
 */
class BlockedPostGroupClickListener(private val binder: BlockedPostBinder, private val info: PostBlockedInfo, private val holder: ContainerViewHolder) : Function1<View, Unit> {
    override fun invoke(view: View) {
        binder.mainNavigator.openGroup(info.groupId)
    }
}
