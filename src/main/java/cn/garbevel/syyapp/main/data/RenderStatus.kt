/*
 * Tracks a post's render status along with a last time value, a string post id and a numeric local
 * post id.
 */
package cn.garbevel.syyapp.main.data

import com.google.gson.annotations.SerializedName

/**
 * Only status is mutable and renamed from the Status key; the other fields keep their names and
 * default to zero or empty.
 */
data class RenderStatus(
    @SerializedName("Status") var status: Int = 0,
    val lastTime: Long = 0L,
    val postId: String = "",
    val localPostId: Long = 0L

)
