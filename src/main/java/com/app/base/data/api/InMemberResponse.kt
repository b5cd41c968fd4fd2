/*
 * Only result has a default, so postId and BZGroupType must always be passed.
 */
package com.app.base.data.api

import com.google.gson.annotations.SerializedName

data class InMemberResponse(
    @SerializedName("Result")
    val result: Boolean = false,
    var postId: String,
    val BZGroupType: Int
)
