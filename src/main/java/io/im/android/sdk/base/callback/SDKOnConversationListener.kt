/*
 * Reports the stages of a server sync, new or changed conversations as nullable strings, and the
 * total unread count.
 */
package io.im.android.sdk.base.callback

interface SDKOnConversationListener {
    fun onSyncServerStart()
    fun onSyncServerFinish()
    fun onSyncServerFailed()
    fun onNewConversation(conversation:String?)
    fun onConversationChanged(conversation:String?)
    fun onTotalUnreadMessageCountChanged(totalUnreadCount: Int)
}
