/*
 * Gson fills Status and ErrorMsg, which default to 0 and empty text.
 */
package cn.garbevel.syyapp.main.data

import com.google.gson.annotations.SerializedName

data class PostStatusResponse (
    @SerializedName("ErrorMsg") val errorMsg: String = "",
    @SerializedName("Status") val status: Int = 0
)
