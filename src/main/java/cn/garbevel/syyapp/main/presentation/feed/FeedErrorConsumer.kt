/*
 * Takes a feed stream error and casts it to Throwable, doing nothing else.
 */
package cn.garbevel.syyapp.main.presentation.feed

import io.reactivex.functions.Consumer

object FeedErrorConsumer : Consumer<Any> {

    override fun accept(response: Any?) {
        val throwable = response as Throwable
    }
}
