package com.app.base.data.api

/**
 * succeed defaults to true regardless of ErrorCode; Items may still be null.
 */
data class LabelsUpdateResp(
    val ErrorCode: Int = 0,
    val ErrorMsg: String = "",
    val Items: List<StickLabel>? = ArrayList(),
    var succeed: Boolean = true
)
