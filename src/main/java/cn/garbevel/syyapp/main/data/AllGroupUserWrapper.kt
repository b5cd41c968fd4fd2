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
    val self: SimpleGroupUser? = null,
    /** How many more times today the asker may @ everyone. */
    @SerializedName("RemainingAtAllCount")
    val remainingAtAllCount: Int = 0,
    /** How many members one comment may @; negative when the server sets no limit. */
    @SerializedName("AtUserLenLimit")
    val atUserLenLimit: Int = -1,
    /** The member list's notes: the remaining @-all count, @-all used up, the @-all rule. */
    @SerializedName("Tip1")
    val tip1: String = "",
    @SerializedName("Tip2")
    val tip2: String = "",
    @SerializedName("Tip3")
    val tip3: String = ""
)
