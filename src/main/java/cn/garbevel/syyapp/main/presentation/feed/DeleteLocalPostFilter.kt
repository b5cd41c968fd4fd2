/*
 * Removes the pending post with a matching local id from a list and saves the remaining copy to
 * post storage under the group id.
 */
package cn.garbevel.syyapp.main.presentation.feed

import cn.garbevel.syyapp.main.common.PendingPostVO
import com.app.base.AppContext

internal class DeleteLocalPostFilter(private val mLocalId: String, private val mGroupId: String) :
    (List<PendingPostVO>) -> Unit {
    override fun invoke(list: List<PendingPostVO>) {
        val items = list.toMutableList()
        var i = 0
        // Only the first match is removed, e.g. [a, b, a] with id a stores [b, a]. Indexing the
        // original list still matches the copy because the loop stops after one removal. With no
        // match, an unchanged copy is stored.
        while (true) {
            val size = list.size
            if (i >= size) {
                break
            }
            if (list[i].localId == mLocalId) {
                items.removeAt(i)
                break
            }
            ++i
        }
        AppContext.getStorageManagerProvider().postStorage().put(mGroupId, items)
    }
}
