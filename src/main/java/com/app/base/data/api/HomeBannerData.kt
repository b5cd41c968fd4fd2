package com.app.base.data.api

/**
 * HomeBannerConfig is nullable but has no default, so callers must pass it, even as null.
 */
data class HomeBannerData(
        val HomeBannerConfig: HomeBannerConfig?,
        val ViewType: String = ""
)
