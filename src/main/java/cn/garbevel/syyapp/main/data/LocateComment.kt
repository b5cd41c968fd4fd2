/*
 * Wraps a list of CommentDetail items with a HasPre flag and a code; Gson maps the JSON keys Items
 * and HasPre onto the lowercase properties.
 */
package cn.garbevel.syyapp.main.data

import com.google.gson.annotations.SerializedName

import com.app.base.data.api.PagingBase

data class LocateComment(
    @SerializedName("Items") val items: MutableList<CommentDetail>? = mutableListOf(),
    @SerializedName("HasPre") val hasPre: Boolean = false,
    val code: Int = 0
) : PagingBase() {
    override fun toString(): String {
        return "LocateComment(Items=$items, HasPre=$hasPre, code=$code)"
    }
}
