/*
 * Announces an activity deletion on the activity bus once a result arrives, using the activity id
 * from the event passed in.
 */
package cn.garbevel.syyapp.main.presentation.feed

import cn.garbevel.syyapp.main.common.ActivityEventVO
import cn.garbevel.syyapp.main.events.ActivityLiveBus
import io.reactivex.functions.Consumer
import com.github.dmstocking.optional.java.util.Optional as ApiResult

internal class ActivityDeleteConsumer(private val activityEvent: ActivityEventVO) : Consumer<ApiResult<*>> {
    /**
     * The result is ignored, empty or not; only its arrival triggers the post.
     */
    override fun accept(apiResult: ApiResult<*>) {
        ActivityLiveBus.postContent(activityEvent.activityId, "receiver_activity_del")
    }
}
