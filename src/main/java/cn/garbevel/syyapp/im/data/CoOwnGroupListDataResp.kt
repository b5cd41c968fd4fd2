/*
 * Paged response of group list items plus a HasInnerGroup flag; paging fields are inherited from
 * PagingBase.
 */
package cn.garbevel.syyapp.im.data

import com.app.base.data.api.PagingBase
import com.google.gson.annotations.SerializedName

data class CoOwnGroupListDataResp(
        var ErrorCode: Int = 0,
        var ErrorMsg: String = "",
        @SerializedName("Items")
        var items: MutableList<CoOwnGroupListData> = mutableListOf(),
        @SerializedName("HasInnerGroup")
        var hasInnerGroup: Boolean = false,
) : PagingBase()
