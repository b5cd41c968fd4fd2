/*
 * On a banner load failure, gives the callback HomeBannerData(null, ""), the same value
 * HomeBannerConsumer uses for an empty result, then logs the error at debug level.
 */
package cn.garbevel.syyapp.main.presentation.feed

import app.log.Logger
import com.app.base.data.api.HomeBannerData
import io.reactivex.functions.Consumer

class HomeBannerErrorConsumer(val callback: ((HomeBannerData) -> Unit)?) : Consumer<Any> {
    override fun accept(t: Any) {
        val throwable = t as Throwable
        callback?.invoke(HomeBannerData(null, ""))
        Logger.debug("error:$throwable")
    }
}
