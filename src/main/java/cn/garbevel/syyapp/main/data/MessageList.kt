/*
 * Gson shape of one batch of MessageV2 records with its sequence-id bounds.
 */
package cn.garbevel.syyapp.main.data

import com.google.gson.annotations.SerializedName

/**
 * A missing Infos key leaves infos null.
 */
data class MessageList(@SerializedName("Infos") val infos: List<MessageV2>? = null,
                       @SerializedName("EndSeqId") val endSeqId: Long = 0L,
                       @SerializedName("StartSeqId") val startSeqId: Long = 0L)
