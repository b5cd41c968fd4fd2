/*
 * Gson model of one bulletin item: it maps capitalized JSON keys onto properties, and Header,
 * Title and Body hold the nested models.
 */
package cn.garbevel.syyapp.main.data

import com.google.gson.annotations.SerializedName

import com.app.base.data.models.TextTag

/**
 * Every parameter has a default, so Kotlin also emits a no-argument constructor; Gson uses it, and
 * absent keys keep these defaults.
 */
data class BulletinData(
    @SerializedName("ID") val ID: String = "",
    @SerializedName("ViewType") val viewType: String = "",
    @SerializedName("Type") val type: Int = 0,
    @SerializedName("PostType") val postType: Int = 0,
    //点击跳转路径
    @SerializedName("PageUrl") val pageUrl: String = "",
    //关联 ID
    @SerializedName("RelationId") val relationId: String = "",
    @SerializedName("Header") val header: BulletinHeader? = null,
    @SerializedName("Title") val title: List<TextTag>? = null,
    @SerializedName("Body") val body: BulletinBody? = null
)
