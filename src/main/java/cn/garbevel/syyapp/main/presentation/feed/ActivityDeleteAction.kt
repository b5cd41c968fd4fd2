/*
 * When run, posts the stored activity id on the activity bus under the activity-deletion key.
 */
package cn.garbevel.syyapp.main.presentation.feed

import cn.garbevel.syyapp.main.events.ActivityLiveBus
import io.reactivex.functions.Action

internal class ActivityDeleteAction(private val activityId: String) : Action {
    override fun run() {
        ActivityLiveBus.postContent(activityId, "receiver_activity_del")
    }
}
