/*
 * Suspending follow-ups on a GroupBaseFragment after an article is saved, and each waits 100 ms
 * first. publishSavedArticle submits the post for publishing, while refreshSavedArticle updates
 * the stored post and its feed row.
 */
package cn.garbevel.syyapp.main.presentation.group

import cn.garbevel.syyapp.main.common.PostVO
import com.app.base.router.XngArticle
import kotlinx.coroutines.delay
import app.log.Logger

internal suspend fun GroupBaseFragment.publishSavedArticle(
    post: PostVO,
    article: XngArticle,
) {
    delay(100)
    Logger.debug(">>>>文章保存成功，去发文章贴")
    postPublishViewModel.submitArticlePostPublish(post)
}

internal suspend fun GroupBaseFragment.refreshSavedArticle(
    post: PostVO,
    article: XngArticle,
) {
    delay(100)
    postPublishViewModel.updateLocalPost(post)
    feedAdapter.updatePost(post)
}
