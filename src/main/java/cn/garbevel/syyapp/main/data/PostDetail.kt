/*
 * Wraps one post's FeedInfo, which Gson reads from the JSON key "Info".
 */
package cn.garbevel.syyapp.main.data

import com.app.base.data.api.FeedInfo
import com.google.gson.annotations.SerializedName

data class PostDetail (
    @SerializedName("Info") val info : FeedInfo? = null,
)
