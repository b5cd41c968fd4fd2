/*
 * Applies fetched feed info to a pending post: finds the post in the owner fragment's feed adapter
 * whose id2 equals feedInfo.postId, replaces its resources with the mapped rich resource, sets its
 * state to 1 and tells the adapter. The adapter is returned whether or not a match was found.
 */
package cn.garbevel.syyapp.main.presentation.feed

import com.app.base.data.api.FeedInfo

import app.log.Logger

internal class PendingTplPostUpdater(private val update: TplPostUpdate) :
    Function1<FeedInfo, FeedAdapter> {
    override fun invoke(feedInfo: FeedInfo): FeedAdapter {
        val data: FeedAdapter = FeedFragment.feedAdapterOf(update.owner.fragment)
        val dataSize: Int = data.posts.size
        // An empty post list skips the search and returns the adapter unchanged.
        if (dataSize > 0) {
            var i = 0
            // Scans from index 0 and stops at the first match or at the last index; e.g. with 3
            // posts and no match it checks 0, 1 and 2, then leaves.
            while (true) {
                try {
                    if (data.posts[i].id2 == feedInfo.postId) {
                        data.posts[i].resources = FeedFragment.getPostMapper(update.owner.fragment).toMixMediaList(
                            feedInfo.richResource
                        )
                        data.posts[i].state = 1
                        data.updatePendingPostState(data.posts[i])
                        break
                    }
                    if (i == dataSize - 1) {
                        break
                    }
                    i++
                } catch (e: Exception) {
                    Logger.log(e.toString())
                    break
                }
            }
        }
        return data
    }
}
