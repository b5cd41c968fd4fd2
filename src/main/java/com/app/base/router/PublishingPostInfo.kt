/*
 * Holds everything needed to publish a post (target group, text, media list, tags, template,
 * article, labels) as one Parcelable value, so it can be passed between Android components in an
 * Intent or Bundle.
 */
package com.app.base.router

import android.os.Parcelable
import com.app.base.data.api.FeedInfo
import com.app.base.data.api.LabelBean
import com.app.base.data.models.PublishPostTag
import com.app.base.data.models.TextTag
import com.bilibili.boxing.model.entity.TemplateWrappers
import kotlinx.android.parcel.Parcelize

/**
 * Parcelize generates writeToParcel and CREATOR from the constructor properties in their declared
 * order. The var fields are written with their values at parcel time.
 */
@Parcelize
data class PublishingPostInfo(var groupId: String,
                              val text: CharSequence = "",
                              val medias: List<PublishMedia>,
                              val tag: PublishPostTag? = null,
                              val activityId: String? = null,
                              val CreateTime: Long,
                              val isScriptTemplate: Boolean = false,
                              var template: TemplateWrappers? = null,
                              var mediaType: Int = 0,
                              var feedInfo: FeedInfo? = null,
                              val location: String? = null,
                              var groupName: String = "",
                              var richContent: List<TextTag>? = null,
                              var article: XngArticle? = null,
                              val localId: String = "",
                              val labels: MutableList<LabelBean> = mutableListOf()
) : Parcelable {

    /**
     * Zero flags no file descriptors among the parcelled contents.
     */
    override fun describeContents(): Int {
        return 0
    }
}
