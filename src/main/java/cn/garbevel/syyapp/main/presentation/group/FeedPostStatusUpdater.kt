/*
 * Scans the start of a feed response for posts that need a status request, tracking each one and
 * asking the fragment for its status.
 */
package cn.garbevel.syyapp.main.presentation.group

import cn.garbevel.library.net_lib.utils.etag.trackPost
import cn.garbevel.library.net_lib.utils.etag.DimenUtils
import cn.garbevel.syyapp.main.common.PostVO
import com.app.base.data.api.FeedHasMoreResponse

internal class FeedPostStatusUpdater(
    private val fragment: GroupBaseFragment,
    private val response: FeedHasMoreResponse
) : (List<Any>) -> Unit {

    override fun invoke(list: List<Any>) {
        // Only the first ten feed items are checked
        response.feedList.forEachIndexed { index, item ->
            if (index < Math.min(response.feedList.size, 10) && item is PostVO) {
                if (item.postType == 7 && item.state != 1 && item.state != 2) {
                    DimenUtils.trackPost(item.postId)
                    // Every matching post is tracked, but the isRendering flag lets only the first
                    // one request status until the fragment clears it.
                    if (!fragment.isRendering) {
                        fragment.isRendering = true
                        fragment.requestPostStatus(item.id2)
                    }
                }
            }
        }
    }
}
