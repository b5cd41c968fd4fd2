/*
 * Handles render status updates for a post. Statuses -1, 0, 1, 3 and 4 clear the fragment's
 * rendering flag, and status 0 also loads the post detail and posts on CommonLiveBus. Any other
 * status asks for the render status again, no sooner than 5 seconds after the status's lastTime.
 */
package cn.garbevel.syyapp.main.presentation.feed

import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope

import cn.garbevel.syyapp.main.data.RenderStatus
import cn.garbevel.syyapp.main.events.CommonLiveBus

import app.log.Logger

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class TplPostObserver<T>(private val fragment: FeedFragment) :
    Observer<T> {
    override fun onChanged(o: T) {
        // The observed value must be a RenderStatus; other types throw ClassCastException.
        val renderStatus = o as RenderStatus
        Logger.i(">>>>renderStatus.Status=${renderStatus.status}")
        when (renderStatus.status) {
            -1,
            0,
            1,
            3,
            4 -> {
                FeedFragment.setRendering(
                    fragment,
                    false
                )
                if (renderStatus.status == 0) {
                    FeedFragment.getFeedViewModelOf(
                        fragment
                    ).getPostDetail(
                        renderStatus.postId,
                        "dynamicIndex"
                    );
                    CommonLiveBus.postStringValue()
                }
            }
            else -> {
                // This is the elapsed time in milliseconds since renderStatus.lastTime. E.g. 1200
                // ms elapsed means the next request waits 3800 ms, while 6000 ms elapsed means it
                // is sent at once.
                val lastTime = System.currentTimeMillis() - renderStatus.lastTime
                if (lastTime >= 5 * 1000) {
                    FeedFragment.requestRenderStatus(fragment, renderStatus.postId)
                } else {
                    // The delayed request runs in lifecycleScope, so it is cancelled if the
                    // fragment's lifecycle ends first.
                    fragment.lifecycleScope.launch {
                        delay(5 * 1000 - lastTime)
                        FeedFragment.requestRenderStatus(fragment, renderStatus.postId)
                    }
                }
            }

        }

    }
}
