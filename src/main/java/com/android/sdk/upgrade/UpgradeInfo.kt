package com.android.sdk.upgrade

/**
 * What a version check answers: whether a newer version exists, whether it must be installed,
 * where it is downloaded from, and the digest its file must have (null: no check).
 */
data class UpgradeInfo(
    val isNewVersion: Boolean,
    val isForce: Boolean,
    val versionName: String,
    val downloadUrl: String,
    val description: String = "",
    val digitalAbstract: String? = null
)
