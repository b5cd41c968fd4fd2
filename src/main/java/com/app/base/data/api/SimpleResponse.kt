package com.app.base.data.api

/**
 * Payload of the calls that only answer whether the change was made.
 */
data class SimpleResponse(
    @com.google.gson.annotations.SerializedName(value = "Succeed", alternate = ["succeed", "Success"])
    val succeed: Boolean = false
)
