/*
 * When a drag reorder finishes, passes the manage fragment's top-list labels, in their new order,
 * to onItemsReordered.
 */
package cn.garbevel.syyapp.main.presentation.tag

import com.app.base.data.api.StickLabel

class ManageMoveListener internal constructor(private val fragment: TagsManageFragment) : TagItemTouchCallback.MoveCompleteListener {
    override fun onMoveComplete() {
        fragment.apply {
            // This throws if tagsTopAdapter is null, and it drops entries that are not StickLabel.
            onItemsReordered(tagsTopAdapter!!.list.filterIsInstance<StickLabel>())
        }
    }
}
