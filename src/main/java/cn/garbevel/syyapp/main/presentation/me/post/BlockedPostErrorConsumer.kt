/*
 * Handles a failed blocked-post load: passes the error to the fragment's errorHandler, then calls
 * DimenUtils.processLoadError on the same fragment.
 */
package cn.garbevel.syyapp.main.presentation.me.post

import cn.garbevel.library.net_lib.utils.etag.DimenUtils
import cn.garbevel.library.net_lib.utils.etag.processLoadError
import io.reactivex.functions.Consumer

internal class BlockedPostErrorConsumer<T>(
    private val fragment: BlockedPostFragment
) : Consumer<T> {
    override fun accept(t: T) {
        // The cast assumes the stream delivers a Throwable; any other value throws
        // ClassCastException here.
        fragment.errorHandler.onError(t as Throwable)
        DimenUtils.processLoadError(fragment)
    }
}
