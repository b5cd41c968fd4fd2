/*
 * Per-row click bridge that holds the adapter, the row data and the position captured at bind
 * time. On a card click it forwards these to the adapter's registered item listener.
 */
package cn.garbevel.syyapp.im.presentation.add

import cn.garbevel.syyapp.im.card.IMCoOwnGroupInfoCard
import cn.garbevel.syyapp.im.data.CoOwnGroupListData

class GroupCardClickListener internal constructor(
    private val adapter: CoOwnGroupListAdapter,
    private val item: CoOwnGroupListData,
    private val position: Int
) : IMCoOwnGroupInfoCard.CoOwnClickListener {

    override fun onClick() {
        // This throws if the adapter's lateinit listener was never set.
        adapter.getOnItemClickListener().onItemClick(position, item)
    }
}
