/*
 * Applies a received post detail to the feed. Inside the nested updateFeedInfo blocks, it finds
 * the first adapter post whose id2 equals postId. That post is set to state 1, and its resources
 * are rebuilt from richResource. The adapter and the fragment's statistics are then refreshed.
 */
package cn.garbevel.syyapp.main.presentation.group

import cn.garbevel.library.net_lib.utils.etag.updateFeedInfo
import androidx.lifecycle.Observer
import cn.garbevel.library.net_lib.utils.etag.DimenUtils
import cn.garbevel.syyapp.main.data.PostDetail
import app.log.Logger

/**
 * 收到帖子详情后，更新列表中对应帖子的数据
 */
internal class FeedPostDetailObserver<T>(private val fragment: GroupBaseFragment) : Observer<T> {
    override fun onChanged(t: T) {
        DimenUtils.updateFeedInfo(t as PostDetail?) {
            DimenUtils.updateFeedInfo(info) {
                val adaper = fragment.feedAdapter
                var i = 0
                // The loop stops at the first match, so a later post with the same id2 is not
                // updated.
                var itemCount = adaper.posts.size
                try {
                    if (itemCount > 0) {
                        do {
                            if (adaper.posts[i].id2 == postId) {
                                adaper.posts[i].state = 1
                                adaper.posts[i].resources = fragment.postMapper.toMixMediaList(richResource)
                                adaper.updatePendingPostState(adaper.posts[i])
                                fragment.refreshRecycleViewStatistics()
                                break
                            } else {
                                i++
                            }
                        } while (i < itemCount)
                    }
                } catch (e: Exception) {
                    Logger.log(e.toString())
                }
                // The adapter is the block's last expression and so its result.
                adaper
            }
        }
    }
}
