/*
 * Response envelope for a bulletin list, with an error code, a message and the Items; succeed has
 * no annotation, so Gson matches it by its own name.
 */
package cn.garbevel.syyapp.main.data

import com.google.gson.annotations.SerializedName

data class BulletinDataWrapper(
    @SerializedName("ErrorCode") val errorCode: Int = 0,
    @SerializedName("ErrorMsg") val errorMsg: String = "",
    //公告集合
    @SerializedName("Items") val items: MutableList<BulletinData>? = ArrayList(),
    var succeed : Boolean = true
)
