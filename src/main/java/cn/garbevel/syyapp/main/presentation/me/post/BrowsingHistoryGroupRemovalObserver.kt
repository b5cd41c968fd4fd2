/*
 * Reacts to an emitted group id. Every PostVO or ActivityEventVO in the history adapter whose
 * shareGroupInfo id equals it gets state -1 and is redrawn through notifyElementChanged. Items
 * with no shareGroupInfo never match.
 */
package cn.garbevel.syyapp.main.presentation.me.post

import androidx.lifecycle.Observer
import cn.garbevel.syyapp.main.common.ActivityEventVO
import cn.garbevel.syyapp.main.common.PostVO
import java.util.ArrayList

class BrowsingHistoryGroupRemovalObserver<T>(private val fragment: BrowsingHistoryFragment) :
    Observer<T> {

    override fun onChanged(t: T) {
        val groupId = t as String
        val meAdapter = fragment.meAdapter
        // Matches are gathered first, so the adapter list is not walked while items are being
        // changed and notified.
        val arrayList = ArrayList<Any>()
        meAdapter.list.forEach {
            if ((it is PostVO && it.shareGroupInfo?.id == groupId) || (it is ActivityEventVO && it.shareGroupInfo?.id == groupId)) {
                arrayList.add(it)
            }
        }
        arrayList.forEach {
            if (it is PostVO) {
                it.shareGroupInfo?.state = -1
            } else if (it is ActivityEventVO) {
                it.shareGroupInfo?.state = -1
            }
            meAdapter.notifyElementChanged(it)
        }
    }
}
