package com.app.base.data.models

/**
 * Every field is required with no default, so callers must supply all eight values.
 */
data class Device (
    val Platform: Int,
    val Mid: Int,
    val DeviceToken: String,
    val Version: String,
    val Model: String,
    val UserDeviceId: String,
    val Channel: String,
    val UserId: String
)
