/*
 * Holds a draft post's publish settings as one mutable, parcelable value: the target group,
 * caption text with rich-text tags, media, album or article, chosen activity, challenge-evidence
 * process fields, location flags, topics and pasted link labels. Parcelize generates the Parcel
 * read and write code from the constructor properties, so every property type here must itself be
 * parcelable.
 */
package cn.garbevel.syyapp.publish.data

import android.os.Parcelable
import com.app.base.AppContext
import com.app.base.data.api.StickLabel
import com.app.base.data.models.AlbumData
import com.app.base.data.models.BaseGroupInfo
import com.app.base.data.models.SimpleActivityData
import com.app.base.data.models.TextTag
import com.app.base.data.models.User
import com.app.base.router.PublishMedia
import com.app.base.router.XngArticle
import kotlinx.android.parcel.Parcelize

/**
 * When built without a user, the default calls the app data source for the current user. Restoring
 * from a Parcel passes the stored user, so it is not fetched again.
 */
@Parcelize
data class PublishHeader(
    var groupInfo: BaseGroupInfo? = null, //空间信息
    var location: String = "",  //地理位置
    var text: CharSequence = "", //配文
    var richContent: List<TextTag>? = null, //富文本
    var type: Int = 8,
    val user: User = AppContext.AppLocator.getAppDataSource().user(),
    var medias: MutableList<PublishMedia> = mutableListOf(),
    var album: AlbumData? = null, //照片集
    var article: XngArticle? = null,  //长文数据
    var isDelAndRepost: Boolean = false, //是否删除并重选稿件
    var selectMediaType: Int = -1,// 可选的稿件类型 -1表示都可选
    var isCanSelectGroup: Boolean = true,//是否可以修改空间选项
    var activityId: String = "",//选择的活动id
    var activityTitle: String = "",//选择的活动名称
    var activityType: Int = 0,//选择的活动类型
    var showLocation: Boolean = true,//是否显示位置信息
    var isLocManualSelected: Boolean = false,//用户是否主动选择地址
    var processId: String = "",//挑战赛证据处理器id
    var processType: String = "new",//挑战赛证据发布类型
    var processEntryPage: String = "",//挑战赛证据录入页
    var showText: CharSequence = "",  //原始富文本
    var isFromTag: Boolean = false, //是不是金刚频道过来的
    var canChangeActivity: Boolean = false, //活动是否可更改
    var tagItems: MutableList<SimpleActivityData>? = mutableListOf(),  //话题数据
    var labels: MutableList<StickLabel>? = mutableListOf()  //粘贴的链接数据
) : Parcelable
