/*
 * Holds a feed that starts with a group header, then posts added locally, then items given to
 * replaceAll. The posts list mirrors those local posts so each full replacement can put them back
 * between the header and the new items; the add and remove methods keep both lists in step.
 */
package cn.garbevel.syyapp.main.presentation.feed

import android.content.Context

import cn.garbevel.syyapp.main.common.ActivityEventVO
import cn.garbevel.syyapp.main.common.PostVO
import cn.garbevel.syyapp.main.data.GroupListData

import com.android.base.recycler.BaseListAdapter

import app.log.Logger

class FeedAdapter(context: Context) : BaseListAdapter(context, listOf(GroupListData())) {

    val posts = mutableListOf<PostVO>()
    private var headerData = GroupListData()

    fun addPost(postVO: PostVO) {
        if (posts.contains(postVO)) return
        // The newest local post goes first in posts and at index 1, just below the header.
        posts.add(0, postVO)
        addAt(1, postVO)
    }

    /** A blocked user's posts leave the list. */
    fun blockUser(userId: String) = removeIf { it is PostVO && it.userId == userId }

    /** Removes every item [filter] accepts, with the posts it holds. */
    override fun removeIf(filter: (Any) -> Boolean) {
        val matched = list.filter(filter)
        if (matched.isNotEmpty()) {
            removeItems(matched)
            posts.removeAll { it in matched }
        }
    }

    fun replaceHeaderAt(index: Int, list: GroupListData) {
        // Kept so that replaceAll can put the same header back at index 0.
        headerData = list
        replaceAt(index, list)
    }

    override fun remove(element: Any): Boolean {
        return super.remove(element).also {
            if (element is PostVO)
                posts.remove(element)
        }
    }

    override fun replaceAll(elements: List<Any>) {

        Logger.log("replaceAll called ${elements.size}")
        val newList = elements.toMutableList()
        // Local posts whose id2 matches an incoming post are dropped to avoid duplicates, and any
        // postType 1 post is dropped whenever elements is non-empty.
        posts.removeAll { vo ->
            elements.any { e ->
                (e is PostVO && vo.id2 == e.id2) || vo.postType == 1
            }
        }

        newList.addAll(0, posts)
        // The resulting order is header, remaining local posts, then elements.
        newList.add(0, headerData)
        super.replaceAll(newList)
    }

    /**
     * 重要！如果更新的 [postVO] 是默认贴，本方法与 [notifyElementChanged] 行为一样
     */
    fun updatePendingPostState(postVO: PostVO) {
        if (postVO.rawTag?.isActivity != true) {
            notifyElementChanged(postVO)
            return
        }
        // Activity posts update their matching event item instead; if no event has this postId,
        // nothing is notified.
        this.list.asSequence().filter { it is ActivityEventVO }.firstOrNull { (it as ActivityEventVO).postId == postVO.id2 }?.let { eventVO ->
            (eventVO as ActivityEventVO).apply {
                allCommentReplies = postVO.allCommentReplies
                likeInfoList = postVO.likeInfoList
                likeInfDesc = postVO.likeInfDesc
                likeCount = postVO.likeCount
            }
            notifyElementChanged(eventVO)
        }
    }
}
