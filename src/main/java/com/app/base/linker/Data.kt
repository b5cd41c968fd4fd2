/*
 * Holds the data object of a link payload parsed in LinkJumper: media fields, an optional
 * biz_info, nullable routing ids and optional IMPushData chat info. Every field has a default, so
 * a Data can be built from any subset of values.
 */
package com.app.base.linker

data class Data(
    val page_url: String = "",
    val image_url: String = "",
    val file_type: String = "",
    val corner: Int = 0,
    val biz_info: BzInfo?=null,
    // where the link points in the app
    val page: String? = null,
    val sourceUrl: String? = null,
    val groupId: String? = null,
    val activityId: String? = null,
    val postId: String? = null,
    val bzGroupType: String? = null,
    val inviteUid: String? = null,
    val inviteSupperGroupId: String? = null,
    val uidId: String? = null,
    val tagId: String? = null,
    val tagName: String? = null,
    val chatInfo: com.app.base.data.models.IMPushData? = null,
)
