package com.app.base.data.api

import com.google.gson.annotations.SerializedName

/**
 * displayEnabled has no default, so it must always be given. The string fields default to empty.
 */
data class HomeBannerConfig(
        @SerializedName("BigImgURL")
        val bigImgURL: String = "",
        @SerializedName("DisplayEnabled")
        val displayEnabled: Boolean,
        @SerializedName("Link")
        val link: String = "",
        @SerializedName("UpgradeTip")
        val upgradeTip: String = ""
)
