/*
 * Loads stored articles, repairs them against the file system, and hands the ones that still need
 * attention to a callback on the main thread. Each article loses its empty items, any local media
 * whose files are gone, and any cover that is incomplete or points to a missing local image. When
 * media were dropped, the article is marked media-lost or failed. Online, publishing or failed
 * articles are collected in reverse load order; offline, none are collected and only their state
 * is set.
 */
package com.app.base.article

import androidx.lifecycle.viewModelScope
import app.common.CommonHelpers
import app.log.Logger
import com.app.base.data.models.TextTag
import com.app.base.router.XngArticle
import com.blankj.utilcode.util.FileUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@Suppress("NestedBlockDepth")
internal suspend fun CoroutineScope.loadArticlesFromDb(
    model: PublishArticleViewModel,
    callback: (List<XngArticle>) -> Unit
) {
    val storedArticles = model.db.articleDAO().loadArticle()
    val resultArticles = arrayListOf<XngArticle>()
    try {
        storedArticles.forEach { item ->
            model.removeEmptyItem(item)
            val errMediaList = arrayListOf<TextTag>()
            var hasTitle = false
            item.content.forEachIndexed { _, textTag ->
                if (textTag.isTitle && !textTag.isEmptyItem)
                    hasTitle = true
                if (textTag.isMedia && textTag.isLocalMedia && !FileUtils.isFileExists(textTag.url)) {
                    errMediaList.add(textTag)
                }
            }

            item.cover?.apply {
                // Inside apply these fields belong to the cover, and the article is saved whenever
                // it has a cover, whether or not the cover was cleared.
                if (tag.isEmpty() || localId.isEmpty() || (isImage && isLocalMedia && !FileUtils.isFileExists(url))) {
                    item.cover = null
                }
                model.saveArticle2DB(item, false)
            }

            if (errMediaList.isNotEmpty()) {
                item.content.removeAll(errMediaList)
                val first = item.content.firstOrNull { !it.isTitle && !it.isEmptyItem }
                // Example: a title plus one missing image leaves no non-title content, so the
                // article is marked media-lost rather than failed.
                if (first == null || !hasTitle) {
                    item.setArticleMediaLost()
                } else {
                    item.setArticleFailed()
                }
            }

            //网络判断
            if (model.checkNetworkAvailable(false)) {
                if (item.isArticlePublishing || item.isArticleFailed) {
                    resultArticles.add(0, item)
                }
            } else {
                item.state = if (item.isArticleMediaLost) {
                    3
                } else {
                    2
                }
            }

            resultArticles.forEach {
                it.state = if (model.checkNetworkAvailable(false)) {
                    1
                } else {
                    2
                }
            }
        }
    } catch (exception: Exception) {
        // An exception stops the loop, but the callback below still receives the articles gathered
        // before it.
        CommonHelpers.reportCaughtException(exception, "loadArticlesFromDB ERROR", exception)
    }

    model.viewModelScope.launch(Dispatchers.Main) {
        Logger.debug(">>>load finish,size=${storedArticles.size},failed=${resultArticles.size}")
        callback(resultArticles)
    }
}
