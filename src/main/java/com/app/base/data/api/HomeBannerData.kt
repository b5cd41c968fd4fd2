package com.app.base.data.api

import com.google.gson.annotations.SerializedName

/**
 * homeBannerConfig is nullable but has no default, so callers must pass it, even as null.
 */
data class HomeBannerData(
        @SerializedName("HomeBannerConfig")
        val homeBannerConfig: HomeBannerConfig?,
        @SerializedName("ViewType")
        val viewType: String = ""
)
