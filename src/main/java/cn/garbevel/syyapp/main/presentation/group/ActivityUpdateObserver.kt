/*
 * Observer for an activity update event; the value must be UpdateActivityData or the cast throws.
 * In a non-super group with a known id, it refetches the activity list first. Every group then
 * reloads its board list.
 */
package cn.garbevel.syyapp.main.presentation.group

import androidx.lifecycle.Observer
import cn.garbevel.library.net_lib.utils.etag.runIfNotNull
import cn.garbevel.syyapp.main.data.UpdateActivityData
import app.log.Logger

class ActivityUpdateObserver<T>(val groupFragment: GroupBaseFragment) :Observer<T>{
    override fun onChanged(t: T) {
        t as UpdateActivityData
        Logger.debug(">>>>activityUpdate")
        if(!groupFragment.isSuperGroup){
            groupFragment.groupTag?.groupId.runIfNotNull {
                groupFragment.groupInfoViewModel
                    .postActivityMainList(this,groupFragment.isSuperGroup,groupFragment.pageName)
            }
        }
        groupFragment.loadBoardList()
    }
}
