package com.app.base.data.api

import kotlinx.android.parcel.Parcelize

/**
 * Parcelize writes only Resources; fields inherited from FeedInfo are not parcelled.
 */
@Parcelize
data class JsPreviewData(
    var Resources: List<MixMedia> = emptyList()
) : FeedInfo()
