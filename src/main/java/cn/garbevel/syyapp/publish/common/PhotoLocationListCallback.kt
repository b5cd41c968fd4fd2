/*
 * Posts a media list to the PublishEventBus channel keyed by List's class name, so every list
 * shares that one channel.
 */
package cn.garbevel.syyapp.publish.common

import cn.garbevel.syyapp.publish.event.PublishEventBus

internal object PhotoLocationListCallback : (List<*>) -> Unit {
    override fun invoke(medias: List<*>) {
        PublishEventBus.liveBus.channel<Any?>(List::class.java.name).postValue(medias)
    }
}
