package cn.garbevel.syyapp.main.data

import com.app.base.data.models.BaseGroupInfo
import com.google.gson.annotations.SerializedName

/**
 * The groups strip of the feed (group/v1/list, shortcut). Infos may be null; fromCache marks the
 * copy read back from user storage before the network result arrives.
 */
data class GroupListData(
    @SerializedName("Infos")
    val infos: List<BaseGroupInfo>? = null,
    var fromCache: Boolean = false
)
