/*
 * Holds the list of per-conversation pin options under the field Items.
 */
package io.im.android.sdk.base.net

data class ConversationOptListResponse(
    var Items: List<ConversationOptData> = arrayListOf()
) : NetDataBase()
