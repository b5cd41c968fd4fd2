/*
 * Helpers for feed lists holding PostVO and ActivityEventVO items. Each list helper casts the
 * DataManager to BaseListAdapter, finds the matching items in its list, mutates them in place and
 * then calls notifyElementChanged so the row redraws. buildLikeText is shared with the like
 * handler to rebuild the like summary after the likers list changes.
 */
package cn.garbevel.syyapp.main.common

import android.text.TextUtils
import android.view.View

import cn.garbevel.library.net_lib.utils.etag.DimenUtils
import cn.garbevel.syyapp.main.data.CommentItemData
import cn.garbevel.syyapp.main.data.LikeState
import cn.garbevel.syyapp.main.data.toCommentReplies

import com.android.base.recycler.BaseListAdapter
import com.android.base.foundation.data.DataManager
import com.android.base.utils.common.CollectionsKt
import com.app.base.AppContext
import com.app.base.data.DataContext
import com.app.base.data.api.StickLabel
import com.app.base.data.api.UserInfo
import app.log.Logger

/**
 * Null or empty input gives "". One liker gives their remark name, or their name if none is set,
 * plus "赞了". Several likers use likeCount rather than the list size: with 2 users and likeCount 5
 * the text is "5人已赞".
 */
fun buildLikeText(data: List<UserInfo>?, likeCount: Int): String {
    when {
        !data.isNullOrEmpty() -> {
            if (data.size == 1) {
                var remarkName =
                    DataContext.getInstance().getRemarkName(data[0].userId, "")
                if (remarkName.isEmpty()) {
                    remarkName = data[0].name
                }
                return "${remarkName}赞了"
            } else {
                return "${likeCount}人已赞"
            }
        }
        else -> return ""
    }
}

/**
 * Returns the view's top edge on screen, which is index 1 of the location pair; if anything
 * throws, the error is logged and 0 is returned.
 */
fun getScreenY(v: View): Int {
    try {
        val location = IntArray(2)
        v.getLocationOnScreen(location)
        return location[1]
    } catch (e: Exception) {
        Logger.error("error: $e")
    }
    return 0
}

/**
 * Renames every label whose ID matches in every PostVO. Each PostVO is notified, even when none of
 * its labels changed.
 */
fun applyStickLabel(label: StickLabel, dataManager: DataManager<Any>) {
    val listAdapter = dataManager as BaseListAdapter
    listAdapter.list.forEach {
        if (it is PostVO) {
            it.labels.forEach { labelBean ->
                if (label.ID == labelBean.ID) {
                    labelBean.name = label.name
                }
            }
            listAdapter.notifyElementChanged(it)
        }
    }
}

/**
 * isActivityEvent decides whether an ActivityEventVO or a PostVO is searched; the first one whose
 * post id equals the comment's post id is updated, and nothing happens if none match.
 */
fun updateAfterComment(
    dataManager: DataManager<Any>,
    mapper: PostMapper,
    commentInsertEvent: CommentItemData,
    isReply: Boolean,
    isActivityEvent: Boolean
) {
    if (isActivityEvent) {
        val adapter = dataManager as BaseListAdapter
        val activityEventVO = adapter.list.asSequence()
            .filterIsInstance<ActivityEventVO>()
            .firstOrNull { it.postId == commentInsertEvent.info?.postId }
        if (activityEventVO != null) {
            // Only top-level comments raise the counters; replies are just added to the shown
            // comments.
            if (!isReply) {
                activityEventVO.commentCount = activityEventVO.commentCount + 1
            }
            commentInsertEvent.info?.let {
                // The new comment is mapped to the reply view form and put at index 0 so it shows
                // first; it is skipped if mapping yields nothing or the event's list is null.
                mapper.mapCommentReplies(mutableListOf(it.toCommentReplies()))
                    .firstOrNull()?.let { activityEventVO.allCommentReplies?.add(0, it) }
            }
            adapter.notifyElementChanged(activityEventVO)
        }
    } else {
        val adapter = dataManager as BaseListAdapter
        val postVO = adapter.list.asSequence()
            .filterIsInstance<PostVO>()
            .firstOrNull { it.id2 == commentInsertEvent.info?.postId }
        if (postVO != null) {
            if (!isReply) {
                // Posts keep both a total count and a first-level count, so both rise by one.
                postVO.commentCnt = postVO.commentCnt + 1
                postVO.firstCommentCnt = postVO.firstCommentCnt + 1
            }
            commentInsertEvent.info?.let {
                mapper.mapCommentReplies(mutableListOf(it.toCommentReplies()))
                    .firstOrNull()?.let { postVO.allCommentReplies.add(0, it) }
            }
            adapter.notifyElementChanged(postVO)
        }
    }
}

// The conversions run for their side effects when this file class is loaded.
@JvmField
val baseValue: Int = run {
    DimenUtils.dpToPx(216)
    DimenUtils.dpToPx(216)
    DimenUtils.dpToPx(160)
    DimenUtils.dpToPx(200)
    // The property's value is always 0; the converted sizes are discarded.
    0
}

/**
 * Matches the first PostVO by id2, or ActivityEventVO by postId, against the event's post id.
 */
fun handlePostLikeChanged(event: LikeState, dataManager: DataManager<Any>) {
    val adapter = dataManager as BaseListAdapter
    val data = adapter.list.firstOrNull {
        (it is PostVO && TextUtils.equals(
            it.id2,
            event.postId
        )) || (it is ActivityEventVO && TextUtils.equals(
            it.postId,
            event.postId
        ))
    }
    // A non-zero code hands the current user to the item's likeClick, notifies the row and stops
    // without applying the event's like fields.
    if (event.code != 0) {
        DimenUtils.ifNotNull(data) {
            val user = AppContext.appDataSource().user()
            if (this is PostVO) {
                likeClick(user)
            } else if (this is ActivityEventVO) {
                likeClick(user)
            }
            adapter.notifyElementChanged(this)
        }
        return
    }
    // With code 0 but no like state there is nothing to apply.
    if (event.likeOrDislike == null) {
        return
    }
    // Any exception during the update is caught and dropped, so the row may go unnotified.
    runCatching {
        data?.let {
            val user = AppContext.appDataSource().user()
            if (it is PostVO) {
                it.isHasLike = event.likeOrDislike!!
                it.likeCount = event.likeCount
                // Drops the current user's entries before re-adding one at index 0 only when
                // liked, so repeated events don't pile up duplicates.
                CollectionsKt.removeWhere(it.likeInfoList, false) { item ->
                    item.userId == user.id
                }
                if (it.isHasLike) {
                    it.likeInfoList.add(
                        0,
                        UserInfo(user.id, user.nick, image = user.hurl)
                    )
                }
                // The summary is rebuilt from the updated list; for example, liking a post with no
                // other likers and likeCount 1 yields the user's name plus "赞了".
                it.likeInfDesc =
                    buildLikeText(
                        it.likeInfoList,
                        it.likeCount
                    )
            } else if (it is ActivityEventVO) {
                // Activity events repeat the same steps on their own fields.
                it.isHasLike = event.likeOrDislike!!
                it.likeCount = event.likeCount
                CollectionsKt.removeWhere(it.likeInfoList, false) { item ->
                    item.userId == user.id
                }
                if (it.isHasLike) {
                    it.likeInfoList.add(
                        0,
                        UserInfo(user.id, user.nick, image = user.hurl)
                    )
                }
                it.likeInfDesc =
                    buildLikeText(
                        it.likeInfoList,
                        it.likeCount
                    )
            }
            adapter.notifyElementChanged(it)
        }
    }
}

/** The app's data source (the signed-in user); the app context must be set up by now. */
fun checkAppContextHasNull(): com.app.base.data.app.AppDataSource = AppContext.appDataSource()

/**
 * The JvmName gives this extension a different JVM name, since otherwise it would compile to the
 * same static signature as the two-argument function above.
 */
@JvmName("handlePostLikeChangedOf")
fun LikeState.handlePostLikeChanged(dataManager: DataManager<Any>) = handlePostLikeChanged(this, dataManager)
