/*
 * Handles a tap on an activity: unless the fragment intercepts it to prompt a join, the activity
 * is posted on the "receiver_activity_selected" bus channel and the fragment closes.
 */
package cn.garbevel.syyapp.main.presentation.activity

import com.app.base.data.models.SimpleActivityData
import com.app.base.livedata.base.LiveBusHolder

class ActivitySelectCallback(private val fragment: SelectGroupActivityListFragment) :
    ActivityListAdapter.OnItemClickListener {

    override fun onItemClick(data: SimpleActivityData) {
        if (fragment.promptJoinIfFromPost(data)) return
        LiveBusHolder.channel<SimpleActivityData>("receiver_activity_selected")
            .postValue(data)
        fragment.dismiss()
    }
}
