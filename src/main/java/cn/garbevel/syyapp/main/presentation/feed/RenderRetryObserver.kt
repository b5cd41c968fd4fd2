/*
 * Observer for render-retry updates. It finds the first PostVO in the fragment's adapter list
 * whose id2 matches the status's postId and maps the status code to that post's state. A post that
 * is not in the list is ignored.
 */
package cn.garbevel.syyapp.main.presentation.feed

import androidx.lifecycle.Observer

import cn.garbevel.syyapp.main.common.PostVO
import cn.garbevel.syyapp.main.data.RenderRetryStatus

import com.android.sdk.mediaselector.common.BaseTipsManager
import com.app.base.app.ApiErrorCode

/**
 * 渲染重试状态 observer：按 status 更新对应列表项的 state，必要时调用 setRendering(true) + requestRenderStatus，最后刷新列表。
 */
class RenderRetryObserver<T>(
    private val fragment: FeedFragment
) : Observer<T> {

    override fun onChanged(t: T) {
        val renderRetryStatus = t as RenderRetryStatus
        with(FeedFragment.feedAdapterOf(fragment)) {
            with(list.asSequence().filterIsInstance<PostVO>().firstOrNull { it.id2 == renderRetryStatus.postId }) {
                if (this != null) {
                    when (renderRetryStatus.status) {
                        0 -> this.state = 1
                        -1, 1, 3, 4 -> {
                            this.state = 2
                        }
                        // The literal cases are checked first, so if this code equals one of them,
                        // that earlier branch wins.
                        ApiErrorCode.EQ_PostIsPubing.code -> {
                            this.state = 2
                            BaseTipsManager.showMessage("视频制作中，请稍后再试")
                        }
                        else -> {
                            // Any status not matched above ends up here. It marks the fragment as
                            // rendering and starts a new render-status request for this post's
                            // id2.
                            this.state = 3
                            FeedFragment.setRendering(fragment, true)
                            FeedFragment.requestRenderStatus(fragment, id2)
                        }
                    }
                    // This runs only when a matching post was found, and it redraws the whole
                    // list.
                    notifyDataSetChanged()
                }
            }
        }
    }
}
