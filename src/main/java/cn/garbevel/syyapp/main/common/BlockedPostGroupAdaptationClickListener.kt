/*
 * Click handler, usable as a (View) -> Unit lambda, that sends the blocked post's groupId to the
 * binder's navigator.
 */
package cn.garbevel.syyapp.main.common

import android.view.View
import com.app.base.data.models.PostBlockedInfo

/**
 * 动态被屏蔽
 */
class BlockedPostGroupAdaptationClickListener(private val binder: BlockedPostBinder, private val info: PostBlockedInfo) : Function1<View, Unit> {
    override fun invoke(view: View) {
        binder.mainNavigator.openGroup(info.groupId)
    }
}
