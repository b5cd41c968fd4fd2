/*
 * Observer for a deleted bulletin id. It drops matching entries from the callback's bulletins in
 * place, hands a fresh copy back with the manager-or-owner flag, and reloads the board list.
 */
package cn.garbevel.syyapp.main.presentation.group

import androidx.lifecycle.Observer
import cn.garbevel.syyapp.main.data.BulletinData
import com.android.base.utils.common.removeWhere
import app.log.Logger

class BulletinDeletedObserver<T>(val groupFragment: GroupBaseFragment):Observer<T> {
    override fun onChanged(t: T) {
        val id =t as String
        Logger.info(">>>>移除公告板:$id")
        // Without a callback nothing happens, not even the board reload.
        val callback =groupFragment.groupCallback?:return
        val bulletins = callback.bulletins
        val list = mutableListOf<BulletinData>()
        bulletins.removeWhere {
            it.ID == id
        }
        if (bulletins.isNotEmpty()) {
            list.addAll(bulletins)  //更新最新的bulletin
        }
        callback.updateBulletins(list,groupFragment.isManager||groupFragment.isPageActive)
        groupFragment.loadBoardList()

    }
}
