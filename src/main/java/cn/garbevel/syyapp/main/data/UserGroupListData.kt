package cn.garbevel.syyapp.main.data

import com.google.gson.annotations.SerializedName

/**
 * All groups of a user with the role in each; cached as "group_cache_<userId>".
 */
data class UserGroupListData(
    @SerializedName("Infos")
    val infos: List<GroupInfoWrapper>? = null
)
