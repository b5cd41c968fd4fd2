package cn.garbevel.syyapp.main.data

import com.app.base.data.models.SimpleGroupUser
import com.google.gson.annotations.SerializedName

/**
 * Answer of group/v1/group/members: a page of a group's members, with the owner (when asked for)
 * and the member who asks.
 */
data class AllGroupUserWrapper(
    @SerializedName("Items")
    var members: MutableList<SimpleGroupUser>? = null,
    @SerializedName("Owner")
    val owner: SimpleGroupUser? = null,
    @SerializedName("Self")
    val self: SimpleGroupUser? = null
)
