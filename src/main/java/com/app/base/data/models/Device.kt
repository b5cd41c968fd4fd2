/*
 * Holds one device's registration details, with Gson mapping each property to the capitalized JSON
 * key named in its annotation.
 */
package com.app.base.data.models

import com.google.gson.annotations.SerializedName

/**
 * No property has a default, so Kotlin callers must pass all eight values.
 */
data class Device (
    @SerializedName("Platform")
    val platform: Int,
    @SerializedName("Mid")
    val mid: Int,
    @SerializedName("DeviceToken")
    val deviceToken: String,
    @SerializedName("Version")
    val version: String,
    @SerializedName("Model")
    val model: String,
    @SerializedName("UserDeviceId")
    val userDeviceId: String,
    @SerializedName("Channel")
    val channel: String,
    @SerializedName("UserId")
    val userId: String
)
