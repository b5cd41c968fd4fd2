/*
 * Routes LiveData updates for the tag content fragment by kind. Each kind casts the value to the
 * type it expects, then patches the feed adapter in place, deletes posts, refreshes the feed or
 * leaves the page. The owner must be a TagsContentFragment, since it is cast on every change. A
 * value of the wrong type for its kind throws a cast exception, and any kind outside 0 to 13
 * throws. Several branches find a post by matching id2 against the event's post id and act only on
 * the first match.
 */
package cn.garbevel.syyapp.main.presentation.tag

import cn.garbevel.library.net_lib.utils.etag.refreshCommentCount
import cn.garbevel.library.net_lib.utils.etag.applyChangedPost
import android.widget.TextView
import androidx.lifecycle.Observer
import cn.garbevel.library.net.exception.ApiErrorException
import cn.garbevel.library.net_lib.utils.etag.DimenUtils
import cn.garbevel.syyapp.home.R
import cn.garbevel.syyapp.main.common.ActivityEventVO
import cn.garbevel.syyapp.main.common.ChangedPost
import cn.garbevel.syyapp.main.common.PostVO
import cn.garbevel.syyapp.main.common.applyStickLabel
import cn.garbevel.syyapp.main.common.fillRemarkNames
import cn.garbevel.syyapp.main.common.updateAfterComment
import cn.garbevel.syyapp.main.data.CommentItemData
import cn.garbevel.syyapp.main.presentation.statistics.Statistics
import cn.garbevel.syyapp.main.widget.StatisticsFeedRecycleView
import com.android.base.data.Resource
import com.android.base.utils.common.CollectionsKt
import com.app.base.app.ApiErrorCode
import com.app.base.data.api.StickLabel
import com.app.base.data.api.UpdatedLabels
import com.app.base.data.models.PostBlockedInfo
import com.app.base.data.models.SimpleActivityData
import com.app.base.data.models.User

class TagContentObserver<T>(
    @JvmField val kind: Int,
    @JvmField val owner: Any
) : Observer<T> {

    override fun onChanged(rawValue: T) {
        val owner = owner as TagsContentFragment
        when (kind) {
            // On this page, a blocked post is swapped for the blocked-info object at the same
            // index, so that object takes the post's slot in the feed. From any other page name,
            // the post is deleted outright.
            0 -> {
                val postBlocked = rawValue as PostBlockedInfo
                if (postBlocked.pageName == "labelContentPage") {
                    val items = TagsContentFragment.getFeedAdapterOf(owner).getList()
                    val matchIndex = CollectionsKt.indexOfMatch(items, { it is PostVO && it.id2 == postBlocked.postId })
                    if (matchIndex >= 0) {
                        TagsContentFragment.getFeedAdapterOf(owner).removeAt(matchIndex)
                        TagsContentFragment.getFeedAdapterOf(owner).addAt(matchIndex, postBlocked)
                    }
                    return
                }
                TagsContentFragment.deletePost(owner, postBlocked.postId)
            }
            1 -> {
                // Only a PostVO already in the feed is replaced, at the same index. Posts not in
                // the feed are ignored, so this branch never adds one.
                if (rawValue is PostVO) {
                    val items = TagsContentFragment.getFeedAdapterOf(owner).getList()
                    val matchIndex = CollectionsKt.indexOfMatch(items, { it is PostVO && it.id2 == rawValue.id2 })
                    if (matchIndex >= 0) {
                        TagsContentFragment.getFeedAdapterOf(owner).removeAt(matchIndex)
                        TagsContentFragment.getFeedAdapterOf(owner).addAt(matchIndex, rawValue)
                    }
                }
            }
            2 -> {
                // The feed refreshes only when the status is 1 and no title change is pending. The
                // flag is cleared after every value, so one title change suppresses exactly one
                // refresh.
                val status = rawValue as Number
                if (!TagsContentFragment.isTitleChanged(owner) && status.toInt() == 1) {
                    owner.autoRefresh()
                }
                TagsContentFragment.setTitleChanged(owner, false)
            }
            3 -> {
                // Removes every PostVO whose id2 equals the id, not just the first one.
                val postId = rawValue as String
                TagsContentFragment.getFeedAdapterOf(owner)
                    .removeIf { it is PostVO && it.id2 == postId }
            }
            4 -> {
                // The Boolean's value is never read; any Boolean dismisses the dialog.
                rawValue as Boolean
                owner.dialogManager?.dismissDialog()
            }
            5 -> {
                // The post's labels are replaced with the new list, or set empty when there are
                // none. If a tag id is set and that tag is no longer among the labels, the post is
                // deleted from the feed. Otherwise the row is redrawn and the feed refreshed. A
                // post not in the feed is ignored.
                val updatedLabels = rawValue as UpdatedLabels
                val existing = TagsContentFragment.getFeedAdapterOf(owner).getList().firstOrNull {
                    it is PostVO && it.id2 == updatedLabels.postId
                }
                if (existing != null) {
                    val post = existing as PostVO
                    post.labels = emptyList()
                    if (updatedLabels.items.isNotEmpty()) {
                        post.labels = updatedLabels.items.toList()
                    }
                    // The tag id must be non-null here. An empty id skips the membership check, so
                    // the post is kept and redrawn.
                    val currentTagId = TagsContentFragment.getTagIdOf(owner)!!
                    if (currentTagId.isNotEmpty()) {
                        val found = post.labels.firstOrNull {
                            it.ID == TagsContentFragment.getTagIdOf(owner)
                        }
                        if (found == null) {
                            TagsContentFragment.deletePost(owner, updatedLabels.postId)
                            return
                        }
                    }
                    TagsContentFragment.getFeedAdapterOf(owner).notifyElementChanged(post)
                    owner.autoRefresh()
                    return
                }
            }
            6 -> {
                val labelData = rawValue as StickLabel
                // An empty ID leaves the title, the stored name, the role and the feed untouched.
                if (labelData.ID.isNotEmpty()) {
                    owner.requireView().findViewById<TextView>(R.id.tagContentTitleTv).text =
                        "#" + labelData.name
                    TagsContentFragment.setTagName(owner, labelData.name)

                    // This is read back right after being set, so the feed view's source page
                    // becomes the label name, or empty when that is null.
                    val sourcePage = TagsContentFragment.getTagNameOf(owner) ?: ""
                    owner.requireView().findViewById<StatisticsFeedRecycleView>(R.id.tagContentFeedRvList)
                        .sourcePage = sourcePage

                    TagsContentFragment.setRole(owner, labelData.role)
                    applyStickLabel(labelData, TagsContentFragment.getFeedAdapterOf(owner))
                }
            }
            7 -> {
                val labelData = rawValue as StickLabel
                // The loading dialog closes for every label result. The page is left only when the
                // label's ID is non-empty and equals this page's tag id.
                owner.dismissLoadingDialog()
                if (labelData.ID.isNotEmpty() &&
                    labelData.ID == TagsContentFragment.getTagIdOf(owner)
                ) {
                    DimenUtils.exitPage(owner, false, 1)
                    // When the page was opened from postDetail, exitPage is called a second time.
                    if (TagsContentFragment.getFromPageValue(owner) == "postDetail") {
                        DimenUtils.exitPage(owner, false, 1)
                    }
                }
            }
            8 -> {
                // The mapper merges the activity data into the matching post, and only that row is
                // redrawn. When nothing matches, nothing happens.
                val eventData = rawValue as SimpleActivityData
                val existing = TagsContentFragment.getFeedAdapterOf(owner).getList().firstOrNull {
                    it is PostVO && it.id2 == eventData.postId
                }
                if (existing != null) {
                    val post = existing as PostVO
                    owner.postMapper.applyActivityData(post, eventData)
                    TagsContentFragment.getFeedAdapterOf(owner).notifyElementChanged(post)
                }
            }
            9 -> {
                // The user value is not read beyond its cast. Drafts are cleared, user data is
                // refreshed on every post and activity item, and the feed is replaced by the
                // rebuilt list. Items of any other type are left out of that list, so they drop
                // from the feed.
                val user = rawValue as User
                owner.dialogManager!!.clearDrafts()
                val newList = mutableListOf<Any>()
                val items = TagsContentFragment.getFeedAdapterOf(owner).getList()
                for (item in items) {
                    if (item is PostVO) {
                        owner.postMapper.refreshPostUser(item)
                        newList.add(item)
                    } else if (item is ActivityEventVO) {
                        owner.postMapper.refreshActivityUser(item)
                        newList.add(item)
                    }
                }
                fillRemarkNames(newList)
                TagsContentFragment.getFeedAdapterOf(owner).replaceAll(newList)
            }
            10 -> {
                // The feed is updated as a reply, the post's comment count is refreshed and the
                // comment is tracked. A null info gives an empty post id to both the count refresh
                // and the tracking.
                val commentData = rawValue as CommentItemData
                updateAfterComment(
                    TagsContentFragment.getFeedAdapterOf(owner),
                    owner.postMapper,
                    commentData,
                    isReply = true,
                    isActivityEvent = commentData.isActivity
                )
                val postId = commentData.info?.postId ?: ""
                DimenUtils.refreshCommentCount(
                    postId,
                    TagsContentFragment.getFeedAdapterOf(owner),
                    "labelContentPage"
                )
                val commentInfo = commentData.info
                val commentPostId = commentInfo?.postId ?: ""
                Statistics.Tracker.trackPostComment(
                    "labelContentPage",
                    "post",
                    "reply",
                    commentData.groupId,
                    commentPostId,
                    commentData.activityId
                )
            }
            11 -> {
                val resource = rawValue as Resource<*>
                // Only error resources are handled. A post-not-exist API error also triggers a
                // refresh, and every error, that one included, still goes to the error handler.
                if (resource.isError()) {
                    val exception = resource.error()
                    val apiError = (exception as? ApiErrorException)
                    if (apiError != null && apiError.getCode() == ApiErrorCode.EQ_PostNotExist.code) {
                        owner.autoRefresh()
                    }
                    owner.errorHandler.onError(resource.error())
                }
            }
            12 -> {
                val changedPost = rawValue as ChangedPost
                // Changes whose fromPage is this page are skipped; changes from any other page are
                // merged into the feed.
                if (changedPost.fromPage != "labelContentPage") {
                    DimenUtils.applyChangedPost(
                        changedPost,
                        TagsContentFragment.getFeedAdapterOf(owner),
                        owner.postMapper
                    )
                }
            }
            13 -> {
                // The post is removed by id through the fragment's deletePost.
                val postId = rawValue as String
                TagsContentFragment.deletePost(owner, postId)
            }
            else -> throw NullPointerException()
        }
    }
}
