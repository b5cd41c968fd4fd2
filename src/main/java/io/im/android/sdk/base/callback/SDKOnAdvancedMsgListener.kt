/*
 * Receives message events (new, revoked and sent messages, and read receipts) with each event
 * passed as one string.
 */
package io.im.android.sdk.base.callback

interface  SDKOnAdvancedMsgListener{

    fun onReceiveNewMessage(message:String)
    fun onReceiveC2CReadReceipt(message:String)
    fun onReadMessageOtherClient(message:String)

    fun onReceiveMessageRevoked(message:String)
    fun onSentMessage(message:String)
}
