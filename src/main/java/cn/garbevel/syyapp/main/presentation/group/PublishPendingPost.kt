/*
 * Waits 100 ms, then publishes the pending post as text to the current group, doing nothing
 * without a groupId.
 */
package cn.garbevel.syyapp.main.presentation.group

import cn.garbevel.library.net_lib.utils.etag.runIfNotNull
import cn.garbevel.syyapp.main.common.PostVO
import kotlinx.coroutines.delay

suspend fun GroupBaseFragment.publishPendingPost(pendingPost: PostVO) {
    delay(100)
    groupTag?.groupId.runIfNotNull {
        postPublishViewModel.publishTextPost(this, pendingPost)
    }
}
