package com.app.base.data.api

import com.google.gson.annotations.SerializedName

import kotlinx.android.parcel.Parcelize

/**
 * Parcelize writes only resources; fields inherited from FeedInfo are not parcelled.
 */
@Parcelize
data class JsPreviewData(
    @SerializedName("Resources")
    var resources: List<MixMedia> = emptyList()
) : FeedInfo()
