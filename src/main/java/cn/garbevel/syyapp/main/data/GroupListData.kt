package cn.garbevel.syyapp.main.data

import com.app.base.data.models.GroupInfo
import com.google.gson.annotations.SerializedName

/**
 * The groups strip of the feed (group/v1/list, shortcut). Infos may be null; fromCache marks the
 * copy read back from user storage before the network result arrives.
 */
data class GroupListData(
    @SerializedName("Items")
    val infos: List<GroupInfo>? = null,

    var fromCache: Boolean = false
)
