/*
 * Builds a group feed's rows: the intro at row 0, the label tabs at row 1 when any exist, then
 * cached local posts, then the loaded data. The posts cache survives replaceAll, which prunes
 * entries the new data repeats. addPost, updatePost and remove keep the cache and the rows in
 * step.
 */
package cn.garbevel.syyapp.main.presentation.group

import cn.garbevel.library.net_lib.utils.etag.isHidden
import android.content.Context

import cn.garbevel.library.net_lib.utils.etag.DimenUtils
import cn.garbevel.syyapp.main.common.ActivityEventVO
import cn.garbevel.syyapp.main.common.PostVO
import cn.garbevel.syyapp.main.data.IntroActivityList

import com.android.base.recycler.BaseListAdapter
import com.app.base.data.api.StickLabel

import app.log.Logger

class GroupFeedAdapter(context: Context) : BaseListAdapter(context, listOf(IntroActivityList())) {

    /**
     * Locally added posts shown ahead of loaded data, newest first since addPost inserts at 0.
     */
    val posts = mutableListOf<PostVO>()
    var stickLabel: StickLabel? = null
    var stickLabels = mutableListOf<StickLabel>()
    private var introList: IntroActivityList = IntroActivityList()

    /** The label tabs ("all" first), as the group info gives them. */
    val labels: MutableList<StickLabel> get() = stickLabels

    /** The label whose posts are shown; null for all. */
    var selectedLabel: StickLabel?
        get() = stickLabel
        set(value) { stickLabel = value }

    /** A post's row shows [post] (matched by its local id, or its id). */
    fun updatePost(post: PostVO) {
        // Matches by identity, by non-empty localId, or by id2; an empty localId never matches by
        // localId.
        val old = list.firstOrNull { it is PostVO && (it === post || (post.localId.isNotEmpty() && it.localId == post.localId) || it.id2 == post.id2) }
        // A different instance replaces the old row; otherwise the row is just refreshed.
        if (old == null || old === post) notifyElementChanged(post) else replace(old, post)
        val index = posts.indexOfFirst { post.localId.isNotEmpty() && it.localId == post.localId }
        if (index != -1) posts[index] = post
    }

    fun addPost(postVO: PostVO) {
        Logger.d("1111")
        try {
            if (posts.contains(postVO)) {
                return
            }
            val hide = DimenUtils.isHidden(stickLabel)
            posts.add(0, postVO)
            // Row 0 is the intro and label tabs take row 1 when present, so new posts go to row 1
            // or 2.
            val index = if (stickLabels.isEmpty()) 1 else 2
            // Otherwise the post stays only in the cache and can show on a later replaceAll.
            if (!hide && index <= dataSize) {
                addAt(index, postVO)
            }
        } catch (e: Exception) {
            Logger.d("error: $e")
        }
    }

    override fun remove(element: Any): Boolean {
        val b = super.remove(element)
        if (element is PostVO) {
            posts.remove(element)
        }
        return b
    }

    override fun replaceAll(elements: List<Any>) {
        Logger.i("replaceAll called ${elements.size}")

        val showList = elements.toMutableList()
        // Drop cached posts that the new data already contains, or all of them once a post has allowCollect == 1
        posts.removeAll { post ->
            elements.any { elem ->
                (elem is PostVO && post.id == elem.id) ||
                        post.state == 1
            }
        }
        showList.add(0, introList)
        val index = if (stickLabels.isEmpty()) 1 else {
            showList.add(1, stickLabels)
            2
        }
        if (!DimenUtils.isHidden(stickLabel)) {
            showList.addAll(index, posts)
        }
        super.replaceAll(showList)
    }

    fun setIntroList(list: IntroActivityList){
        this.introList = list
        // Relies on the intro always being element 0, as the constructor and replaceAll arrange.
        replaceAt(0,this.introList)
    }

    fun updatePendingPostState(postVO: PostVO) {
        // Activity posts are shown as ActivityEventVO rows found by postId; if none matches,
        // nothing is refreshed.
        if (postVO.rawTag?.isActivity == true) {
            list
                .filterIsInstance<ActivityEventVO>()
                .find { it.postId == postVO.id }
                ?.let { activityPost ->
                    activityPost.allCommentReplies = postVO.allCommentReplies
                    activityPost.likeInfoList = postVO.likeInfoList
                    activityPost.likeInfDesc = postVO.likeInfDesc
                    activityPost.likeCount = postVO.likeCount
                    notifyElementChanged(activityPost)
                }
        } else {
            notifyElementChanged(postVO)
        }
    }


}
