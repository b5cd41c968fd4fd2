/*
 * Handles the result of reloading a local article for a retry. A null result announces the
 * original as deleted. Otherwise, the original's state decides whether the post reopens the
 * editor, retries or submits.
 */
package cn.garbevel.syyapp.main.presentation.group

import cn.garbevel.syyapp.main.common.PostVO
import com.app.base.article.PublishArticleViewModel
import com.app.base.data.models.Tag
import com.app.base.event.ArticleEventBus
import com.app.base.router.XngArticle

internal class RetryPublishPost(
    private val model: PublishArticleViewModel, private val originalArticle: XngArticle, private val postOperationCallback: GroupBasePostCallback, val item: PostVO
) : (XngArticle?) -> Unit {

    override fun invoke(updateArticle: XngArticle?) {
        if (updateArticle == null) {
            ArticleEventBus.postLocalArticleDeleted(originalArticle)
        } else {
            // An update still marked as publishing is set to failed before the branches run.
            if (updateArticle.isArticlePublishing) updateArticle.setArticleFailed()
            // Media loss is checked and saved first. The when below then sees it and takes the
            // editor branch ahead of the failed or published branches.
            if (originalArticle.checkMediaLost()) {
                originalArticle.setArticleMediaLost()
                model.saveArticle2DB(originalArticle, false)
            }
            when {
                originalArticle.isArticleMediaLost -> {
                    item.state = 2
                    item.article = updateArticle
                    postOperationCallback.fragment.postPublishViewModel.updateLocalPost(item)
                    postOperationCallback.fragment.navigator.openMixPublish(Tag(groupId = item.shareGroupInfo!!.id, type = 1, source = 50, activityId = item.localId), originalArticle, postOperationCallback.fragment.pageName)
                }
                originalArticle.isArticleFailed -> {
                    model.tryAgain(originalArticle, true)
                    item.state = 3
                    postOperationCallback.fragment.postPublishViewModel.updateLocalPost(item)
                }
                originalArticle.isArticlePublished -> postOperationCallback.fragment.postPublishViewModel.submitArticlePostPublish(item)
            }
        }
    }

}
