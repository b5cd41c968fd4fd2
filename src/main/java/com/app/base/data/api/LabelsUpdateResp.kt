package com.app.base.data.api

import com.google.gson.annotations.SerializedName

/**
 * succeed defaults to true regardless of errorCode; items may still be null.
 */
data class LabelsUpdateResp(
    @SerializedName("ErrorCode")
    val errorCode: Int = 0,
    @SerializedName("ErrorMsg")
    val errorMsg: String = "",
    @SerializedName("Items")
    val items: List<StickLabel>? = ArrayList(),
    var succeed: Boolean = true
)
