/*
 * Wraps one decoded FeedInfo with the ErrorCode and LastId values of the same response.
 */
package cn.garbevel.syyapp.main.data

import com.google.gson.annotations.SerializedName

data class PostFeedData(
        @SerializedName("ErrorCode") val errorCode: Int=0,
        @SerializedName("Info") val info: FeedInfo?=null,
        @SerializedName("LastId") val lastId: Long = 0
)
