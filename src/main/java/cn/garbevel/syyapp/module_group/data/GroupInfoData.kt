/*
 * Holds one Gson-decoded group detail response: the group record, a result code, the caller's
 * role, related sub and super groups, members and pinned labels.
 */
package cn.garbevel.syyapp.module_group.data

import com.google.gson.annotations.SerializedName

import com.app.base.data.api.SuperSimpleGroupInfo
import com.app.base.data.api.UserInfo
import com.app.base.data.models.GroupInfo

/**
 * Only info is mapped from a renamed JSON key; the other fields match keys by their property
 * names. Nullable lists stay null when a key is absent, while StickLabels starts empty.
 */
data class GroupInfoData(
        @SerializedName("Info") val info: GroupInfo? = null,
        val Result: Int=0,

        /**
         * 动态关联字段
         */
        val FeedNumOption: ArrayList<Int>? =null,

        /**
         *操作权限
         */
        val Role: Int = 0,

        /**
         * 子群，超级群列表
         */
        var SubGroups: List<SuperSimpleGroupInfo?>? = null,
        var SuperGroups: List<SuperSimpleGroupInfo?>? = null,

        /**
         * 群成员
         */
        var GroupMembers: List<UserInfo?>? = null,
        val LabelCount: Int = 0,//标签数
        val StickLabels: List<StickLabel> =java.util.ArrayList()//置顶标签
)
