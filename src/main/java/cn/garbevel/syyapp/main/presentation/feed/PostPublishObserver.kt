/*
 * Reacts to post publish updates by refreshing the matching feed entry. Nothing happens while the
 * adapter's posts list is empty. Otherwise, state 1 updates are applied first, and then the post
 * with the same localId is swapped into both the adapter and posts.
 */
package cn.garbevel.syyapp.main.presentation.feed

import timber.log.Timber
import androidx.lifecycle.Observer
import cn.garbevel.syyapp.main.common.PostVO
import cn.garbevel.syyapp.main.events.GroupBulletinLiveBus

class PostPublishObserver(private val feedFragment: FeedFragment) : Observer<PostVO> {

    override fun onChanged(postVO: PostVO) {
        Timber.d(">>>>帖子发布成功11111,type=${postVO.mediaType}")
        if (feedFragment.feedAdapter.posts.isNotEmpty()) {
            Timber.d(">>>>帖子发布成功22222,type=${postVO.mediaType}")
            // State 1 with any mediaType other than 7 refreshes the binder, the item and the group
            // bulletins. mediaType 7 goes to handlePublishedPost only once, guarded by
            // isPostHandled, and is then set to state 3.
            if (postVO.state == 1) {
                if (postVO.mediaType != 7) {
                    feedFragment.postItemBinder.updatePost(postVO)
                    feedFragment.feedAdapter.notifyElementChanged(postVO)
                    GroupBulletinLiveBus.postGroupRefresh()
                    feedFragment.onFeedListChanged()
                } else {
                    if (!feedFragment.isPostHandled) {
                        feedFragment.isPostHandled = true
                        feedFragment.handlePublishedPost(postVO.postId)
                    }
                    postVO.state = 3
                }
            }
            val old = feedFragment.feedAdapter
            try {
                // Replaces the entry with the same localId in both lists, first filling an empty
                // userId from the current user; any exception here is only logged.
                for (index in -1 until old.posts.size) {
                    if ((old.posts[index + 1] as PostVO).localId == postVO.localId) {
                        if (postVO.userId.isNullOrEmpty()) {
                            postVO.userId = feedFragment.appDataSource.user().id
                        }
                        old.replace(old.posts[index + 1], postVO)
                        old.posts[index + 1] = postVO
                        break
                    }
                }
            } catch (e: Exception) {
                Timber.d(e.toString())
            }
        }
    }
}
