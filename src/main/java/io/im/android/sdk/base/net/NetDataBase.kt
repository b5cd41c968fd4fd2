/*
 * Serializable base for response payloads, with an error code defaulting to 0 and an empty
 * message.
 */
package io.im.android.sdk.base.net

import java.io.Serializable

open class NetDataBase : Serializable {
    var errCode: Int = 0
        private set
    val errMsg: String = ""
}
