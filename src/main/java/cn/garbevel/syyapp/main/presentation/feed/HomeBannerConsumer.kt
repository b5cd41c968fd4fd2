/*
 * Unwraps an Optional banner result, using HomeBannerData(null, "") when it is empty, and passes
 * the result to the callback when one is set.
 */
package cn.garbevel.syyapp.main.presentation.feed

import com.github.dmstocking.optional.java.util.Optional
import com.app.base.data.api.HomeBannerData
import io.reactivex.functions.Consumer

class HomeBannerConsumer(val callback: ((HomeBannerData) -> Unit)?) : Consumer<Any> {
    override fun accept(it: Any) {
        val data = (it as Optional<HomeBannerData>).orElse(HomeBannerData(null, ""))
        callback?.invoke(data)
    }
}
