package cn.garbevel.syyapp.main.data

import com.app.base.data.api.PagingBase

/**
 * The defaults read as success with null Items, so check Items too.
 */
data class LptGroupData(
    val Items: List<GroupInfoWrapper>? = null,
    val succeed: Boolean = true
) : PagingBase() {
    override fun toString(): String {
        return "LptGroupData(Items=$Items, succeed=$succeed)"
    }
}
