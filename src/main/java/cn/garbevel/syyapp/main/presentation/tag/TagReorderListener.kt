/*
 * After a drag ends, sends the tag adapter's current label order to the binder's listener, if one
 * is set.
 */
package cn.garbevel.syyapp.main.presentation.tag

import com.app.base.data.api.StickLabel

class TagReorderListener(
    private val owner: TagTopBinder
) : TagItemTouchCallback.MoveCompleteListener {

    override fun onMoveComplete() {
        val listener = owner.listener
        if (listener != null) {
            listener.onItemsReordered(owner.tagAdapter!!.getList().filterIsInstance<StickLabel>())
        }
    }
}
