package cn.garbevel.syyapp.main.data

import com.app.base.data.api.PagingBase
import com.google.gson.annotations.SerializedName

/**
 * The defaults read as success with null items, so check items too.
 */
data class LptGroupData(
    @SerializedName("Items") val items: List<GroupInfoWrapper>? = null,
    val succeed: Boolean = true
) : PagingBase() {
    override fun toString(): String {
        return "LptGroupData(Items=$items, succeed=$succeed)"
    }
}
