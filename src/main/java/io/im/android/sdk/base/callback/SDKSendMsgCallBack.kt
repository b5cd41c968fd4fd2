/*
 * Adds numeric progress reports to the success and error callbacks for a send.
 */
package io.im.android.sdk.base.callback

interface SDKSendMsgCallBack:SDKBase{
    fun onProgress(progress:Long)
}
