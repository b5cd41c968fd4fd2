package cn.garbevel.syyapp.main.data

import com.app.base.data.api.PagingBase

/**
 * Items is nullable despite its empty default, so check it before use.
 */
data class LocateComment(
    val Items: MutableList<CommentDetail>? = mutableListOf(),
    val HasPre: Boolean = false,
    val code: Int = 0
) : PagingBase() {
    override fun toString(): String {
        return "LocateComment(Items=$Items, HasPre=$HasPre, code=$code)"
    }
}
