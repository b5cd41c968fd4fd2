package cn.garbevel.syyapp.main.common

import cn.garbevel.syyapp.main.data.FeedInfo
import cn.garbevel.syyapp.main.data.MultiFeedListData
import com.app.base.common.DataContext
import com.app.base.data.api.CommentReplies
import com.app.base.data.api.MixMedia
import com.app.base.data.api.SimpleGroupInfo
import com.app.base.data.api.UserInfo
import com.app.base.data.models.Image
import com.app.base.data.models.SimpleActivityData
import com.app.base.data.models.User
import com.app.base.router.EditPostInfo
import com.app.base.router.PublishingPostInfo
import com.app.base.utils.formatMillisecondsToDetailDesc
import javax.inject.Inject

/**
 * Turns the server's feed items into the view objects the lists bind ([PostVO]), and the posts
 * being published into local placeholders shown until the server has them.
 */
class PostMapper @Inject constructor(private val postTextBuilder: PostTextBuilder) {

    /** A page of the feed; a null page gives an empty list. */
    fun toFeedList(pageName: String, eventTag: String, data: MultiFeedListData?): List<Any> =
        data?.items.orEmpty().mapIndexed { index, info -> buildFeedPostVO(pageName, eventTag, info, index) }

    fun buildFeedItems(pageName: String, eventTag: String, data: MultiFeedListData?): List<Any> =
        toFeedList(pageName, eventTag, data)

    fun buildPlainFeedItems(pageName: String, eventTag: String, data: MultiFeedListData?): List<Any> =
        toFeedList(pageName, eventTag, data)

    fun mapFeedList(pageName: String, eventTag: String, data: MultiFeedListData?): List<Any> =
        toFeedList(pageName, eventTag, data)

    fun mapPosts(pageName: String, eventTag: String, data: MultiFeedListData?): List<Any> =
        toFeedList(pageName, eventTag, data)

    /** A group's page: the posts carry the group they were posted in. */
    fun toGroupFeedList(pageName: String, eventTag: String, data: MultiFeedListData?): List<Any> =
        toFeedList(pageName, eventTag, data)

    fun mapGroupFeedList(pageName: String, eventTag: String, data: MultiFeedListData?): List<Any> =
        toFeedList(pageName, eventTag, data)

    /**
     * One feed item as a post card. [index] is the item's place in its page, kept as the post's
     * position for exposure statistics.
     */
    fun buildFeedPostVO(pageName: String, eventTag: String, info: FeedInfo, index: Int): PostVO {
        val author = info.User
        val user = User(
            id = author?.UserId ?: info.userId,
            nick = DataContext.getInstance().getRemarkName(author?.UserId ?: info.userId, author?.Name ?: ""),
            hurl = author?.Image ?: ""
        )
        val group = info.group?.let { SimpleGroupInfo(Id = it.GroupId, Name = it.Name) }
        val likes = info.likeInfos.orEmpty().map { UserInfo(UserId = it.UserId, Name = it.Name, Text = it.Text, Image = it.Image) }.toMutableList()
        return PostVO(
            commentCnt = info.commentCount,
            firstCommentCnt = info.firstCommentCount,
            createTime = info.createTime.formatMillisecondsToDetailDesc(),
            rawText = info.text,
            expandedText = info.text,
            groupName = info.group?.Name ?: "",
            createdAt = info.createTime,
            resources = toMixMediaList(info.images),
            id = info.postId,
            postId = info.postId,
            activityId = info.activityId,
            activityName = info.activityTitle,
            userId = user.id,
            user = user,
            groupId = info.groupId,
            isHasLike = info.hasLike,
            likeCount = info.likeCount,
            allCommentReplies = info.comments.orEmpty().map {
                CommentReplies(
                    Id = it.CommentId,
                    PostId = info.postId,
                    Text = it.Text,
                    UserId = it.UserId,
                    UserName = it.Name,
                    UserURL = it.Image
                )
            }.let { postTextBuilder.formatReplyTexts(it) }.toMutableList(),
            likeInfoList = likes,
            likeInfDesc = buildLikeText(likes, info.likeCount),
            shareGroupInfo = group,
            position = index
        ).apply { state = 1 }
    }

    fun toPostFeedVO(eventTag: String, info: FeedInfo, index: Int): PostVO =
        buildFeedPostVO("", eventTag, info, index)

    fun toPostVO(pageName: String, eventTag: String, info: FeedInfo, index: Int): PostVO =
        buildFeedPostVO(pageName, eventTag, info, index)

    /** A post saved while it was being published, shown again as it was left. */
    fun toPostVO(pending: PendingPostVO): PostVO = PostVO(
        createTime = pending.createTime,
        location = pending.location ?: "",
        rawText = pending.rawText,
        expandedText = pending.rawText,
        richContent = pending.RichContent,
        rawTag = pending.rawTag,
        mediaType = pending.mediaType,
        localId = pending.localId,
        state = pending.state,
        groupName = pending.groupName,
        engagedActivity = pending.engagedActivity,
        stickStatus = pending.stickStatus,
        templateId = pending.templateId,
        audioSources = pending.audioResources,
        resources = pending.Resources,
        textResources = pending.TextResources,
        role = pending.Role,
        labels = pending.labels.orEmpty(),
        article = pending.article,
        id = pending.id.ifEmpty { pending.localId },
        activityId = pending.activityId ?: "",
        userId = pending.userId,
        user = pending.user,
        groupId = pending.groupId,
        isHasLike = pending.hasLike,
        likeCount = pending.likeCount
    )

    /** A stored local post: a failed one (status 2) shows its retry, any other one as publishing. */
    fun mapLocalPost(local: LocalPostVO): PostVO =
        local.post.copy(state = if (local.status == 2) 2 else 3)

    fun toMixMediaList(images: List<Image>?): List<MixMedia> =
        images.orEmpty().map {
            MixMedia(id = it.Id, type = 1, width = it.width, height = it.height, image = it.Image, thumb = it.thumb, desc = it.Desc)
        }

    /** The post as the publish page edits it. */
    fun toEditPostInfo(post: PostVO): EditPostInfo = EditPostInfo(
        postId = post.id2,
        text = post.rawText,
        Resources = post.resources,
        mediaType = post.mediaType,
        groupInfo = post.shareGroupInfo,
        location = post.location,
        RichContent = post.richContent,
        article = post.article
    )

    /**
     * The placeholder of a photo post being published: it shows at once with state 3
     * (publishing) and is replaced when the server returns the post.
     */
    fun buildLocalImagePostVO(eventTag: String, info: PublishingPostInfo, user: User): PostVO =
        buildLocalMediaPostVO(eventTag, info, user, 2)

    fun buildLocalMediaPostVO(eventTag: String, info: PublishingPostInfo, user: User, mediaType: Int): PostVO {
        val now = System.currentTimeMillis()
        val localId = info.localId.ifEmpty { "local_$now" }
        return PostVO(
            createTime = now.formatMillisecondsToDetailDesc(),
            location = info.location ?: "",
            rawText = info.text.toString(),
            expandedText = info.text,
            richContent = info.richContent,
            mediaType = mediaType,
            localId = localId,
            state = 3,
            groupName = info.groupName,
            createdAt = now,
            resources = info.medias.map {
                MixMedia(id = it.id, type = if (it.videoId.isNotEmpty()) 2 else 1, width = it.width, height = it.height,
                    image = it.uri.toString(), thumb = it.CoverURL.ifEmpty { it.uri.toString() }, desc = it.description)
            },
            labels = info.labels,
            id = localId,
            activityId = info.activityId ?: "",
            userId = user.id,
            user = user,
            groupId = info.groupId
        )
    }

    fun buildLocalArticlePostVO(eventTag: String, info: PublishingPostInfo, user: User): PostVO =
        buildLocalMediaPostVO(eventTag, info, user, 9).apply { article = info.article }

    /** An activity's new title, cover and times, shown on the post that announces it. */
    fun applyActivityData(post: PostVO, data: SimpleActivityData) {
        val old = post.activity ?: return
        post.activity = old.copy(
            ActivityTitle = data.Title,
            ActivityCover = data.Image,
            StartTime = data.StartTime,
            EndTime = data.EndTime
        )
        post.activityName = data.Title
    }

    /** After a remark name changed: the post shows the author under the new name. */
    fun refreshPostForUser(post: PostVO) {
        post.user.nick = DataContext.getInstance().getRemarkName(post.user.id, post.user.nick)
        post.allCommentReplies = postTextBuilder.formatReplyTexts(post.allCommentReplies).toMutableList()
    }

    fun refreshActivityForUser(activity: ActivityEventVO) {
        activity.user.nick = DataContext.getInstance().getRemarkName(activity.user.id, activity.user.nick)
    }

    fun refreshPost(post: PostVO) = refreshPostForUser(post)
    fun refreshPostUser(post: PostVO) = refreshPostForUser(post)
    fun updatePostForUser(post: PostVO) = refreshPostForUser(post)
    fun updatePost(post: PostVO) = refreshPostForUser(post)
    fun refreshActivity(activity: ActivityEventVO) = refreshActivityForUser(activity)
    fun refreshActivityUser(activity: ActivityEventVO) = refreshActivityForUser(activity)
    fun updateActivityForUser(activity: ActivityEventVO) = refreshActivityForUser(activity)
}
