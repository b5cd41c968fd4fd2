/*
 * One conversation's pin option and result, keyed by conversationID, defaulting to empty or zero.
 */
package io.im.android.sdk.base.net

data class ConversationOptData(
    var conversationID: String = "",
    var pinOpt: Int = 0,
    var result: Int = 0
)
