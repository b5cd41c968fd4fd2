/*
 * Observer for a removed activity id. In a non-super group it drops activity items whose
 * activityId or postId match, refetches the activity list and rechecks the no-more footer. In
 * every group it then clears any bulletin tied to that id and reloads the board list.
 */
package cn.garbevel.syyapp.main.presentation.group

import android.text.TextUtils
import androidx.lifecycle.Observer
import cn.garbevel.syyapp.home.R
import cn.garbevel.syyapp.main.common.ActivityEventVO
import cn.garbevel.syyapp.main.widget.StatisticsFeedRecycleView
import app.log.Logger

class BulletinRemovedObserver<T>(val groupFragment: GroupBaseFragment) :Observer<T>{
    override fun onChanged(t: T) {
        val id = t as String
        Logger.info(">>>>删除活动："+id)
        if(!groupFragment.isSuperGroup){
            groupFragment.feedAdapter.removeIf {
                it is ActivityEventVO && (TextUtils.equals(it.activityId,id)
                        || TextUtils.equals(it.postId,id))
            }
            groupFragment.groupTag?.groupId?.let { groupFragment.groupInfoViewModel.postActivityMainList(it,groupFragment.isSuperGroup,groupFragment.pageName) }
            groupFragment.checkShowNoMore(groupFragment.view?.findViewById<StatisticsFeedRecycleView>(R.id.groupFeedRvList), groupFragment.loadMoreController,
                HasNextCallback(groupFragment))
        }
        groupFragment.groupCallback?.let { callback ->
            val removedBulletin = callback.bulletins.find {
                TextUtils.equals(it.relationId,id)
            }
            removedBulletin?.let {
                callback.onBulletinRemoved(it.ID)
            }
        }
        groupFragment.loadBoardList()
    }
}
