/*
 * Forwards each PostFeedData unchanged to the PublishEventBus channel keyed by the PostFeedData
 * class name.
 */
package cn.garbevel.syyapp.publish.common

import cn.garbevel.syyapp.publish.event.PublishEventBus
import com.app.base.data.api.PostFeedData
import io.reactivex.functions.Consumer

internal object PostFeedDataSender : Consumer<PostFeedData> {
    override fun accept(t: PostFeedData) {
        PublishEventBus.liveBus.channel<Any?>(PostFeedData::class.java.name).postValue(t)
    }
}
