/*
 * Handles a board removal result. A non-empty ID is reported to the group callback, and the first
 * feed post carrying this callback's boardId loses its board mark and is redrawn.
 */
package cn.garbevel.syyapp.main.presentation.group

import android.text.TextUtils
import cn.garbevel.syyapp.main.common.PostVO

internal class OnSortItemRemove(private val fragment: GroupBaseFragment, private val boardId: String) : (String) -> Unit {
    override fun invoke(id: String) {
        if (!TextUtils.isEmpty(id)) {
            fragment.groupCallback?.onBulletinRemoved(id)
            val item = fragment.feedAdapter.list.firstOrNull {
                it is PostVO && TextUtils.equals(it.boardId, boardId)
            }
            if (item is PostVO) {
                item.boardId = ""
                fragment.feedAdapter.notifyElementChanged(item)
            }
        }
    }
}
