package cn.garbevel.syyapp.main.data

import com.google.gson.annotations.SerializedName

/** Body of group/v1/label/list_by_group_id: a page of a group's topics from startId on. */
data class GroupTagsReq(
    @SerializedName("GroupId")
    val groupId: String,
    @SerializedName("StartID")
    val startId: String = "",
    @SerializedName("LimitNum")
    val limitNum: Int = 20
)

/** Body of group/v1/label/add: a new topic of a group, seen by the roles in tagRole. */
data class GroupTagsCreateReq(
    @SerializedName("GroupId")
    val groupId: String,
    @SerializedName("Name")
    val tagName: String,
    @SerializedName("Role")
    val tagRole: Int
)

/** Body of group/v1/label/delete. */
data class GroupTagsDelReq(
    @SerializedName("GroupId")
    val groupID: String,
    @SerializedName("LabelID")
    val tagID: String
)

/** Body of group/v1/label/update: a topic's new name and roles. */
data class GroupTagsEditReq(
    @SerializedName("GroupId")
    val groupID: String,
    @SerializedName("LabelID")
    val tagID: String,
    @SerializedName("Name")
    val tagName: String,
    @SerializedName("Role")
    val tagRole: Int
)

/** Body of group/v1/label/stick/save: the topics shown first, in this order. */
data class GroupTagsSaveTopReq(
    @SerializedName("GroupId")
    val groupId: String,
    @SerializedName("LabelIds")
    val tagIds: List<String>
)
