/*
 * Reports connection state: connecting, success, failure with a code, being kicked offline, and
 * token expiry.
 */
package io.im.android.sdk.base.callback

interface SDKOnConnListener {

    fun onConnectFailed(code:Int,error:String)
    fun onConnectSuccess()
    fun onConnecting()
    fun onKickedOffline()
    fun onUserTokenExpired()
}
