/*
 * Result wrapper whose data field carries the conversation option list, null by default.
 */
package io.im.android.sdk.base.net

data class ConversationOptResponse(
    var data: ConversationOptListResponse? = null
) : NetResultBase()
