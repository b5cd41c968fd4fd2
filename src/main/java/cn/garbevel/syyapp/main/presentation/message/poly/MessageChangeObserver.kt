/*
 * Routes bus events to a SuperGroupMessageFragment, picking the reaction by the integer type given
 * at construction. Types 0 and 1 ask the fragment to auto refresh, type 2 puts a loaded page into
 * its list, and type 3 marks one group's item as read in place. The target is cast without a check
 * in every branch, so it must be that fragment, and the value must match the type's expected
 * class.
 */
package cn.garbevel.syyapp.main.presentation.message.poly

import androidx.lifecycle.Observer
import cn.garbevel.library.net_lib.utils.etag.submitListData
import cn.garbevel.syyapp.main.common.EmptyCommonType
import cn.garbevel.syyapp.main.data.MessageV2
import cn.garbevel.syyapp.main.presentation.message.GroupMessageVO
import kotlinx.android.synthetic.main.main_fragment_super_group_message.*
import app.log.Logger
import java.util.Objects

/**
 * Any type other than 0 to 4 falls through the when and does nothing.
 */
class MessageChangeObserver<T>(val type: Int, val target: Any) : Observer<T> {

    override fun onChanged(value: T?) {
        when (type) {
            0, 1 -> {
                (target as SuperGroupMessageFragment).autoRefresh()
            }

            2 -> {
                val fragment = target as SuperGroupMessageFragment
                val list = value as List<*>
                Logger.log(">>>>show message list: " + list.size)
                // A full page means more may follow: with page size 20, 20 items gives true and 12
                // gives false. The fragment sets the page size to Int.MAX_VALUE, so any realistic
                // list gives false.
                val hasMore = list.size >= fragment.pager.pageSize()
                fragment.submitListData(list, { hasMore })

                // Outside load-more, a "tip" string is put at position 0, and the fragment's
                // String binder draws it above the group items.
                if (!fragment.isLoadingMore()) {
                    fragment.adapter.addAt(0,"tip")
                }
// 检查是否显示“没有更多”
                fragment.checkShowNoMore(
                    fragment.GroupMessageRv,
                    fragment.loadMoreController
                ) { hasMore }
            }

            3 -> {
                val fragment = target as SuperGroupMessageFragment
                val groupId = value as String
                // Every match is marked read, but realPos is looked up by identity in the full
                // adapter list, because the tip string shifts positions. If several items match,
                // only the last one's row is notified.
                val list = fragment.adapter.getList().filterIsInstance<GroupMessageVO>()
                var realPos = -1
                list.forEachIndexed { index, groupMessageVO ->
                    if (groupMessageVO.groupId == groupId) {
                        groupMessageVO.isRead = true
                        realPos = fragment.adapter.getList().indexOfFirst { it === groupMessageVO }
                    }
                }
                // realPos stays -1 when no item has that groupId, and then no row is redrawn.
                if (realPos >= 0) {
                    fragment.adapter.notifyItemChanged(realPos)
                }
            }
            4 -> {
                val fragment = target as SuperGroupMessageFragment
                val key = value as EmptyCommonType?
                val iterator =
                    fragment.adapter.getList().asSequence().filterIsInstance<MessageV2>().iterator()
                if (iterator.hasNext()) {
                    iterator.next()
                    // 此事件没有实际处理，遇到消息即抛出异常
                    Objects.requireNonNull(key)
                    throw NullPointerException()
                }

            }
        }

    }
}
