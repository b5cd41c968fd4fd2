/*
 * Wraps the received Throwable in an error Resource and posts it on the fixed channel for feed
 * group list network errors.
 */
package cn.garbevel.syyapp.main.presentation.feed

import com.android.base.data.Resource
import com.app.base.livedata.base.ResourceBus
import io.reactivex.functions.Consumer

object FeedGroupErrorConsumer : Consumer<Any> {
    override fun accept(it: Any) {
        ResourceBus.getChannel("receiver_net_error_feed_group_list").postValue(Resource.error<Any>(it as Throwable))
    }
}
