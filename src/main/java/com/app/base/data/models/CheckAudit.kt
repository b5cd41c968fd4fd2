package com.app.base.data.models

import com.google.gson.annotations.SerializedName

/**
 * check defaults to false when the object is constructed without arguments.
 */
data class CheckAudit(
    @SerializedName("Check")
    val check:Boolean = false,
)
