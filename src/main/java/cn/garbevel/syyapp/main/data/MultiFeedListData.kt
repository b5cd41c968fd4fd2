package cn.garbevel.syyapp.main.data

import com.google.gson.annotations.SerializedName

import com.app.base.data.api.FeedInfo
import com.app.base.data.api.LabelBean
import com.app.base.data.api.PagingBase

/**
 * Items defaults to an empty list but is nullable, so callers still need a null check.
 */
data class MultiFeedListData(@SerializedName("Items") val items: MutableList<FeedInfo>? = mutableListOf(),
                             @SerializedName("Total") val total:Int = 0,
                             @SerializedName("LabelInfo") val labelInfo:LabelBean? = null,
                             /** 0 once the list came in; the failure's code otherwise (the task pages check it). */
                             @SerializedName("ErrorCode") val errorCode: Int = 0
): PagingBase() {
    /** The posts, under the name the invitation task page reads. */
    val infos: List<FeedInfo>? get() = items
}
