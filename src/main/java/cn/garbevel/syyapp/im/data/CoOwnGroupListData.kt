package cn.garbevel.syyapp.im.data

import com.app.base.data.api.MixMedia
import com.app.base.data.models.GroupInfo
import com.app.base.data.models.TextTag

/**
 * Group and RichContent may be null, and Resource defaults to an empty list.
 */
data class CoOwnGroupListData(
        var Group: GroupInfo? = null,
        var Resource: List<MixMedia> = emptyList(),
        var RichContent: List<TextTag>? = null
)
