/*
 * One list item pairing a group with its media resources and rich-text tags. Gson maps it from the
 * keys Group, Resource and RichContent.
 */
package cn.garbevel.syyapp.im.data

import com.app.base.data.api.MixMedia
import com.app.base.data.models.GroupInfo
import com.app.base.data.models.TextTag
import com.google.gson.annotations.SerializedName

data class CoOwnGroupListData(
        @SerializedName("Group")
        var group: GroupInfo? = null,
        @SerializedName("Resource")
        var resource: List<MixMedia> = emptyList(),
        @SerializedName("RichContent")
        var richContent: List<TextTag>? = null
)
