/*
 * Removes each post in the given list, one at a time, from the post list of the feed adapter
 * belonging to the callback's owner.
 */
package cn.garbevel.syyapp.main.presentation.feed

import cn.garbevel.syyapp.main.common.PostVO

class PostRemover(private val follow: FeedFragment.FeedLoadCallback) : Function1<List<PostVO>, Unit> {
    override fun invoke(posts: List<PostVO>) {
        for (f in posts) {
            FeedFragment.feedAdapterOf(follow.owner).posts.remove(f)
        }
    }
}
