/*
 * Callback that, when run, finds the friend-application card view in the held row and passes it to
 * the top binder's item-click callback; nothing happens while that callback is null.
 */
package cn.garbevel.syyapp.main.presentation.message.poly.binder

import cn.garbevel.syyapp.home.R
import cn.garbevel.syyapp.im.card.Callback
import cn.garbevel.syyapp.im.card.IMNewFriendNotificationCard

import com.android.base.recycler.ContainerViewHolder

class FriendApplyCardBinder(
    private val holder: ContainerViewHolder,
    private val binder: TopDataBinder,
    data: MessageTopData
): Callback {
    override fun run() {
        binder.callback?.onItemClick(
            holder.findCachedViewById(
                R.id.clFriendApplies
            ) as IMNewFriendNotificationCard
        )
    }
}
