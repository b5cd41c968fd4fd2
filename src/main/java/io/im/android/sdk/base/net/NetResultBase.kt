/*
 * Serializable response that every response type extends, deciding success from its ret code.
 */
package io.im.android.sdk.base.net

import java.io.Serializable

open class NetResultBase : Serializable {

    var ret: Int = 0
        private set

    /**
     * Success requires ret to be exactly 1, so the default of 0 counts as failure.
     */
    val isSuccess: Boolean
        get() = ret == 1

    override fun toString(): String {
        return "NetResultBase{" +
                "ret=" + ret +
                '}'
    }
}
