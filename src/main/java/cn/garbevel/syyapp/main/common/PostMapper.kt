package cn.garbevel.syyapp.main.common

import com.app.base.data.api.SimpleGroupInfo
import com.app.base.data.api.FeedInfo
import com.app.base.data.api.CommentReplies
import com.app.base.data.models.TextTag
import com.app.base.data.models.toMixMedia
import cn.garbevel.syyapp.main.data.MultiFeedListData
import com.app.base.data.DataContext
import com.app.base.data.api.MixMedia
import com.app.base.data.models.SimpleActivityData
import com.app.base.data.models.User
import com.app.base.router.EditPostInfo
import com.app.base.router.PublishingPostInfo
import com.app.base.router.XngArticle
import com.app.base.router.toMixMedia
import com.bilibili.boxing.model.entity.BaseMedia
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
     * One feed item as a post card ([index] is the item's place in its page). The post's position
     * is the feed's "B" flag: non-zero marks a frozen post.
     */
    fun buildFeedPostVO(pageName: String, eventTag: String, info: FeedInfo, index: Int): PostVO {
        val author = info.User
        val authorId = author?.userId?.ifEmpty { null } ?: info.userId
        val user = User(
            id = authorId,
            nick = DataContext.getInstance().getRemarkName(authorId, author?.name ?: info.user?.nick ?: ""),
            hurl = author?.image?.ifEmpty { null } ?: info.user?.hurl ?: ""
        )
        val likes = info.likeInfos.orEmpty().toMutableList()
        return PostVO(
            commentCnt = info.commentCount,
            firstCommentCnt = info.firstCommentCount,
            createTime = info.createTime.formatMillisecondsToDetailDesc(),
            rawText = info.text,
            expandedText = info.text,
            richContent = info.richContent,
            mediaType = info.type,
            groupName = info.group?.name ?: "",
            createdAt = info.createTime,
            stickStatus = info.stickStatus,
            albumId = info.albumId,
            resources = toMixMediaList(info.richResource),
            customActivityShare = info.customActivityShare,
            activity = info.activity,
            labels = info.labels,
            boardId = info.boardID,
            relationId = info.relationId,
            // an article post (type 9) carries its article's items as its rich resources
            article = if (info.type == 9) XngArticle(id = info.relationId, content = info.richResource.orEmpty().toMutableList()) else null,
            id = info.postId,
            postId = info.postId,
            activityId = info.activity?.activityId ?: "",
            activityName = info.activity?.activityTitle ?: "",
            userId = user.id,
            user = user,
            groupId = info.groupId,
            hasLike = info.hasLike,
            likeCount = info.likeCount,
            allCommentReplies = postTextBuilder.formatReplyTexts(info.commentReplies).toMutableList(),
            likeInfoList = likes,
            likeInfDesc = buildLikeText(likes, info.likeCount),
            groupInfo = info.subGroup,
            shareGroupInfo = info.group,
            position = info.b
        ).apply { state = 1 }
    }

    fun toPostFeedVO(eventTag: String, info: FeedInfo, index: Int): PostVO =
        buildFeedPostVO("", eventTag, info, index)

    fun toPostVO(pageName: String, eventTag: String, info: FeedInfo, index: Int): PostVO =
        buildFeedPostVO(pageName, eventTag, info, index)

    /** Replies as the lists show them: each with its formatted "name: text". */
    fun mapCommentReplies(replies: List<CommentReplies>): List<CommentReplies> = postTextBuilder.formatReplyTexts(replies)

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
        resources = pending.resources,
        textResources = pending.TextResources,
        role = pending.Role,
        labels = pending.labels.orEmpty(),
        article = pending.article,
        id = pending.id.ifEmpty { pending.localId },
        activityId = pending.activityId ?: "",
        userId = pending.userId,
        user = pending.user,
        groupId = pending.groupId,
        hasLike = pending.hasLike,
        likeCount = pending.likeCount
    )

    /** A stored local post: a failed one (status 2) shows its retry, any other one as publishing. */
    fun mapLocalPost(local: LocalPostVO): PostVO =
        local.post.copy(state = if (local.status == 2) 2 else 3)

    /** The post's pictures and videos, from the media tags of its rich content. */
    fun toMixMediaList(richResource: List<TextTag>?): List<MixMedia> =
        richResource.orEmpty().map { it.toMixMedia() }

    /** The post as the publish page edits it. */
    fun toEditPostInfo(post: PostVO): EditPostInfo = EditPostInfo(
        postId = post.id2,
        text = post.rawText,
        resources = post.resources,
        mediaType = post.mediaType,
        groupInfo = post.shareGroupInfo,
        location = post.location,
        richContent = post.richContent,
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
            // the post's header shows the group it goes to (PostTopCard needs it)
            shareGroupInfo = SimpleGroupInfo(id = info.groupId, name = info.groupName),
            createdAt = now,
            resources = info.medias.map {
                // a picked local video goes on as a video (type 0 with its file), so its upload compresses it
                if (it.type == BaseMedia.TYPE.VIDEO && it.videoId.isEmpty()) it.toMixMedia()
                else MixMedia(id = it.id, type = if (it.videoId.isNotEmpty()) 2 else 1, width = it.width, height = it.height,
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
            activityTitle = data.title,
            activityCover = data.image,
            startTime = data.startTime,
            endTime = data.endTime
        )
        post.activityName = data.title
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
