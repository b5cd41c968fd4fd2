/*
 * Callbacks for item, group and item-more actions, with item payloads typed only as Any.
 */
package cn.garbevel.syyapp.main.common

import cn.garbevel.syyapp.main.presentation.group.BulletinCallback

interface GroupEventListener {
    fun onItemAction(FeedUsedSandBean: Any)
    fun onGroupAction(groupInfo: BulletinCallback)
    fun onItemMore(FeedUsedSandBean: Any)
}
