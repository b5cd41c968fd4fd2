package com.app.base.data.api

/**
 * DisplayEnabled has no default, so it must always be given. The string fields default to empty.
 */
data class HomeBannerConfig(
        val BigImgURL: String = "",
        val DisplayEnabled: Boolean,
        val Link: String = "",
        val UpgradeTip: String = ""
)
