/*
 * Merges upload-state updates of a post into the group feed. Null posts, or updates arriving while
 * the feed has no posts, are ignored. A post in state 1 first updates task bookkeeping and the
 * fragment's views. A delayed task-state refresh is then scheduled. Every accepted post then
 * replaces the feed entry with the same localId.
 */
package cn.garbevel.syyapp.main.presentation.group

import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import cn.garbevel.syyapp.main.common.PostVO
import timber.log.Timber
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Observer for post state changes.
 */
class PostStateObserver<T>(
    private val fragment: GroupHomeFragment
) : Observer<T> {

    override fun onChanged(postVO: T) {
        val post = postVO as PostVO?
        Timber.d(">>>>uploadPostState = " + post)

        if (post != null && fragment.feedAdapter.posts.size > 0) {
            fragment.currentShowType = post.mediaType

            // Only state 1 triggers the task and view updates; other states go straight to the
            // replacement below.
            if (post.state == 1) {
                // Media types other than 7 update the post binder, its feed element and the
                // statistics. Type 7 instead requests post status once, then has its state
                // rewritten to 3 before it is stored.
                if (post.mediaType != 7) {
                    fragment.postItemBinder.updatePost(post)
                    fragment.feedAdapter.notifyElementChanged(post)

                    if (!fragment.taskTypes.contains(6)) {
                        fragment.taskTypes.add(6)
                    }

                    fragment.refreshRecycleViewStatistics()
                } else {
                    if (!fragment.isMomentShown) {
                        fragment.momentShown = true
                        fragment.requestPostStatus(post.id2)
                    }

                    post.state = 3
                }

                if (!fragment.taskTypes.contains(6)) {
                    fragment.taskTypes.add(6)
                }

                // The one-second wait runs in the fragment's lifecycle scope, so it is cancelled
                // if the fragment's lifecycle ends first.
                fragment.lifecycleScope.launch {
                    delay(1000)
                    fragment.refreshTaskState()
                }
            }

            // Linear search by localId. For feed localIds [a, b, c] and an update for b, i stops
            // at 1 and entry 1 is swapped. Any exception during lookup or replacement is logged
            // and the update is dropped.
            val adapter = fragment.feedAdapter
            val len = adapter.posts.size
            var i = 0
            if (len >= 0) {
                try {
                    while (adapter.posts.get(i).localId != post.localId) {
                        if (i == len) {
                            return
                        }
                        i++
                    }

                    // A blank userId is filled with the signed-in user's id before the post enters
                    // the feed.
                    if (post.userId.length == 0) {
                        post.userId = fragment.appDataSource.user().id
                    }

                    // The adapter replaces the old element before the list slot is overwritten, so
                    // replace still sees the previous object.
                    adapter.replace(adapter.posts.get(i), post)
                    adapter.posts[i] = post
                } catch (e: Exception) {
                    Timber.d(e.toString())
                }
            }
        }
    }
}
