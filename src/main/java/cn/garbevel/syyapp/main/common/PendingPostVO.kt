package cn.garbevel.syyapp.main.common

import com.google.gson.annotations.SerializedName

import android.os.Parcelable

import cn.garbevel.syyapp.main.data.TextResources

import com.app.base.data.api.LabelBean
import com.app.base.data.api.MixMedia
import com.app.base.data.api.RoleEnum
import com.app.base.data.models.Tag
import com.app.base.data.models.TextTag
import com.app.base.data.models.User
import com.app.base.router.XngArticle

import kotlinx.android.parcel.Parcelize

/**
 * 未发布动态 PostVO
 */
@Parcelize
data class PendingPostVO(
    var moduleFlag: String = "",
    var id: String = "",
    var userId: String = "", // 发布者Id
    var groupId: String = "", // 分组Id
    var hasLike: Boolean = false, // 是否点赞
    var likeCount: Int = 0, // 点赞数
    var createTime: String = "", // 发布时间
    var location: String? = "", //定位
    var user: User = User(), // 用户信息
    var rawText: String = "", // 文字内容
    var RichContent: List<TextTag>? = null, // 富文本内容
    var rawTag: Tag? = null, // 标签
    var mediaType: Int = 0, //资源类型
    var localId: String = "", //本地动态id
    var state: Int = 0, //当前状态
    var engagedActivity: Boolean = false,
    var activityId: String? = null ,//活动id
    var stickStatus: Int = 0, //置顶状态
    @SerializedName("Resources") var resources: List<MixMedia> = emptyList(),
    var TextResources: List<TextResources> = emptyList(), // 文字资源
    var templateId: Int = 0, // 关联模板id

    val Role: RoleEnum = RoleEnum.NORMAL,

    val groupName: String = "", // 分组名称
    var publishFromType: String, //发布类型
    var audioResources: String = "",

    var article: XngArticle? = null,

    var labels: MutableList<LabelBean>? = null,

    ) : Parcelable
