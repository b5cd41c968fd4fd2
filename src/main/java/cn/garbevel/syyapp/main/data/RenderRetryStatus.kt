/*
 * Holds the status code of a render retry, read from the Status key.
 */
package cn.garbevel.syyapp.main.data

import com.google.gson.annotations.SerializedName

/**
 * status is a var, so it can be changed after parsing; postId has no SerializedName and keeps its
 * own name.
 */
data class RenderRetryStatus(
    @SerializedName("Status") var status: Int = 0,
    val postId: String = ""
)
