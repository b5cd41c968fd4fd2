/*
 * Holds helpers for feed posts: filling remark names into loaded items, checking whether the user
 * can still act in a group, picking a cover image, starting the share flow, and converting posts,
 * activities, groups and images into the models other screens take. Only the share and tip helpers
 * show anything on screen.
 */
@file:JvmName("PostUtilsKt")

package cn.garbevel.syyapp.main.common

import android.content.Context
import cn.garbevel.library.net_lib.utils.etag.DimenUtils
import cn.garbevel.library.net_lib.utils.etag.withFirst
import cn.garbevel.syyapp.group.GroupSetViewModel
import cn.garbevel.syyapp.group.data.GroupUser
import cn.garbevel.syyapp.main.data.AddBulletinData
import cn.garbevel.syyapp.main.data.MainRepository
import cn.garbevel.syyapp.main.presentation.feed.FeedImageCompression
import cn.garbevel.syyapp.main.presentation.feed.FeedViewModel
import com.android.sdk.mediaselector.common.BaseTipsManager
import com.app.base.data.DataContext
import com.app.base.data.api.CommentBakItem
import com.app.base.data.api.MixMedia
import com.app.base.data.api.RoleEnum
import com.app.base.data.api.SimpleGroupInfo
import com.app.base.data.app.AppDataSource
import com.app.base.data.models.GroupTag
import com.app.base.data.models.SimpleActivityData
import com.app.base.upload.UploadJobManager
import com.app.base.widget.dialog.showShareDialog
import javax.inject.Provider

/**
 * 为列表中的帖子、活动及群成员设置备注名称
 */
fun fillRemarkNames(data: List<Any>): List<Any> {
    // Items are changed in place and the same list is returned. Items of other types are skipped.
    for (item in data) {
        when (item) {
            is PostVO -> {
                item.user.remark = DataContext.getInstance().getRemarkName(item.user.id, "")
            }
            is ActivityEventVO -> {
                item.user.remark = DataContext.getInstance().getRemarkName(item.user.id, "")
            }
            is GroupUser -> {
                item.remark = DataContext.getInstance().getRemarkName(item.userId, "")
            }
        }
    }
    return data
}

/** A group the user can no longer act in (left or closed); unlike isNotInGroup it shows no tip. */
fun isGroupUnavailable(info: SimpleGroupInfo?): Boolean = (info?.state ?: 0) <= 0

/**
 * 判断用户是否已经退群
 */
fun SimpleGroupInfo?.isNotInGroup(): Boolean {
    // A null group counts as state 0, so it is treated as not in the group; only a state above 0
    // returns false.
    val disable = (this?.state ?: 0) <= 0
    if (disable) {
        BaseTipsManager.showMessage("您已不在群内无法互动")
    }
    return disable
}

/**
 * 获取封面图
 * @param type 0高清图片 1应急大图 default封面 (from the media's image, thumb and coverURL)
 */
fun List<MixMedia>?.getCoverUrl(type: Int): String {
    var url = ""
    DimenUtils.withFirst(this, callback = {
        when (type) {
            0 -> url = it.image
            // For example, type 1 gives coverURL on a weak network and thumb otherwise, while any
            // type other than 0 or 1 gives coverURL only for a media of type 6.
            1 -> {
                url = if (DimenUtils.isWeakNetwork()) {
                    it.coverURL
                } else {
                    it.thumb
                }
            }
            else -> url = if (it.type == 6) {
                it.coverURL
            } else it.thumb
        }
    })
    return url
}

fun createPostOperatorFactory(
    appDataSource: Provider<AppDataSource>,
    mainRepositoryProvider: Provider<MainRepository>,
    feedImageCompressionProvider: Provider<FeedImageCompression>,
    uploadJobManagerProvider: Provider<UploadJobManager>,
    mapper: Provider<PostMapper>,
): PostPublishViewModelFactory {
    // Passes the five providers through in the same order without calling get on any of them.
    return PostPublishViewModelFactory(
        appDataSource,
        mainRepositoryProvider,
        feedImageCompressionProvider,
        uploadJobManagerProvider,
        mapper
    )
}

fun showFrozenTip(userId: String) {
    BaseTipsManager.showMessage("帖子已被冷藏，无法互动")
}

fun showShareDialog(
    host: Context,
    groupViewModel: GroupSetViewModel?,
    item: PostVO,
    page: String,
    postViewModel: FeedViewModel?,
) {
    // A post whose position is not 0 only gets the frozen tip and no share dialog.
    if (item.position != 0) {
        showFrozenTip(item.userId)
        return
    }

    val isShowMarketData = groupViewModel != null
    if (isShowMarketData) {
        // Only a group owner or manager triggers the relation group lookup, which hands its result
        // to SharePostDialogCallback. Everyone else gets the plain dialog at once.
        val hasPermission = item.role == RoleEnum.GROUPOWNER || item.role == RoleEnum.MANAGER
        if (hasPermission) {
            groupViewModel?.getRelationGroupList(
                "", item.groupId, "", manager = true,
                callBack = SharePostDialogCallback(
                    hasPermission, item, host, page, postViewModel
                )
            )
        } else {
            host.showShareDialog(
                hasPermission,
                ShareDialogCallback(item, page, null, host, null)
            )
        }
    } else {
        // Without a group view model, the dialog always opens with the permission flag false.
        host.showShareDialog(
            false,
            ShareDialogCallback(item, page, null, host, null)
        )
    }
}

fun SimpleActivityData.toAddBulletinData(): AddBulletinData {
    // For example, an activity of type 2 becomes bulletin type 102.
    return AddBulletinData(groupId, activityId, type + 100)
}

fun PostVO.toChangePost(): ChangedPost {
    // The second field is always 0; the rest carry the post's id and its current comment and like
    // data.
    return ChangedPost(
        id2,
        0,
        allCommentReplies,
        likeInfoList,
        likeInfDesc,
        likeCount
    )
}

fun PostVO.toCommentBakItem(): CommentBakItem {
    // Without a shared group, the group fields fall back to empty strings, 0, the NORMAL role or
    // null perms, and a missing activity id becomes an empty string.
    return CommentBakItem(
        id2,
        richContent,
        resources.getOrNull(0)?.id.toString(),
        this.userId,
        false,
        0,
        false,
        "",
        "",
        "",
        "",
        false,
        shareGroupInfo?.id ?: "",
        shareGroupInfo?.ownerId ?: "",
        false,
        shareGroupInfo?.nums ?: 0,
        shareGroupInfo?.role ?: RoleEnum.NORMAL,
        shareGroupInfo?.name ?: "",
        activityId = this.activityId ?: "",
        perms = shareGroupInfo?.perms
    )
}

fun SimpleGroupInfo.toGroupTag(): GroupTag {
    return GroupTag(
        id, ownerId, "", 0, 0, 0, name,
        type = groupType, groupType = groupType
    )
}

fun mediaTypeName(type: Int): String {
    // Any type not listed, such as 0 or 2, is named image.
    return when (type) {
        1 -> "album"
        6 -> "video"
        7 -> "template"
        else -> "image"
    }
}

/** A picture as the gallery and the feed's media lists take it (type 1). */
fun com.app.base.data.models.Image.toMixMedia(): MixMedia =
    MixMedia(id = id, type = 1, width = width, height = height, image = image, thumb = thumb.ifEmpty { image }, desc = desc)

/** A single picture keeps its own width-to-height ratio in the grid (pictures without a size stay square). */
fun setSingleImageRatio(grid: com.lzy.ninegrid.NineGridView, image: com.app.base.data.models.Image) {
    // For example, 1200 by 800 sets a ratio of 1.5, while a zero width or height leaves the grid
    // as it was.
    if (image.width > 0 && image.height > 0) {
        grid.setSingleImageRatio(image.width.toFloat() / image.height)
    }
}

/** The group invitation's share dialog: its link, the invitation text and the group's picture. */
fun executorGroupInviteShare(context: Context, des: String, url: String, image: String) {
    showShareDialog(context, true) {
        // An empty picture URL is passed as null rather than parsed, and the description fills two
        // fields of the share content.
        content = com.app.base.widget.dialog.ShareContent(url, des, image.takeIf { it.isNotEmpty() }?.let { android.net.Uri.parse(it) }, des)
    }
}
