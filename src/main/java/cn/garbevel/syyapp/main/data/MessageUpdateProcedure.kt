/*
 * Walks the stored messages in pages of MESSAGE_DB_PAGE_LIMIT and rewrites each batch with
 * refreshed image URLs and sender details. For each batch, messages whose first resource URL
 * expires within a day get new URLs from the server. Then every sender's avatar, id and name are
 * looked up, and the result is inserted back. Both lookups block, and an error or empty result
 * leaves the batch unchanged, so start does all its work on the calling thread before invoking
 * onFinished.
 */
package cn.garbevel.syyapp.main.data

import android.annotation.SuppressLint
import android.net.Uri
import app.log.Logger
import cn.garbevel.library.net.rxjava.resultExtractor
import cn.garbevel.syyapp.main.common.MainFeedScope
import com.android.base.concurrent.SchedulerProvider
import com.android.base.rxutils.retryWithDelay
import com.android.base.utils.common.forEachItem
import com.app.base.data.app.AppDataSource
import io.reactivex.Flowable

/**
 * 更新图片素材存储地址
 */
class MessageUpdateProcedure(
    private val messageDao: MessageV2Dao,
    private val mainApi: MainApi,
    private val schedulerProvider: SchedulerProvider,
    private val appDataSource: AppDataSource,
    private val eventCenter: MainFeedScope
) {

    /**
     * Row offset of the next database page; each full page advances it, and it is reset to 0 once
     * a short page ends the walk.
     */
    private var startPage: Int = 0

    private fun exeFillExistMessage(onFinished: (() -> Unit)?) {
        val list = messageDao.loadMessagesDirectly(startPage, MESSAGE_DB_PAGE_LIMIT)
        list.forEachItem {
            // blockingFirst with a default returns the input when mapImage emits nothing, as it
            // does when no message is near expiry; an error also falls back to the input.
            val mapped = mapImage(this).onErrorReturnItem(this).blockingFirst(this)
            val updated = mapUserInfo(mapped).onErrorReturnItem(mapped).blockingFirst(mapped)
            messageDao.insertMessages(updated)
            Logger.debug("updated message size ${this.size}")
        }
        // A page of 500 or more rows means more may follow. For example, 500 rows move the offset
        // from 0 to 500, while 120 rows finish the walk.
        if (list.size >= MESSAGE_DB_PAGE_LIMIT) {
            startPage += list.size
            exeFillExistMessage(onFinished)
        } else {
            onFinished?.invoke()
            startPage = 0
        }
    }

    private fun List<MessageV2>.filterNearlyExpired(): List<MessageV2> {
        val timestamp = System.currentTimeMillis()
        return filter { it ->
            val expire = getExpireTime(it.resURLs) - 24 * 60 * 60
            expire <= timestamp / 1000
        }
    }

    private fun getExpireTime(resURLs: Map<String, String>): Long =
        if (resURLs.isEmpty()) {
            // With no URLs, or no Expires parameter, the result is Long.MAX_VALUE, which never
            // passes the filter.
            Long.MAX_VALUE
        } else {
            // Only the first URL's expiry is used for the whole message.
            Uri.parse(resURLs.values.first()).getQueryParameter("Expires")?.toLong() ?: Long.MAX_VALUE
        }.also {
            Logger.debug("getExpireTime: $it")
        }

    private fun mapImage(list: List<MessageV2>): Flowable<List<MessageV2>> {
        val filterList = list.filterNearlyExpired()
        if (filterList.isEmpty()) {
            return Flowable.empty()
        }
        // Only the resource ids of near-expiry messages are requested, with duplicates removed.
        val resIds = mutableListOf<String>().apply {
            filterList.forEach { addAll(it.resIds) }
        }
        val params = mapOf(
            "ResIds" to resIds.distinct(),
            "UserId" to appDataSource.user().id,
            "Qs" to "imageMogr2/auto-orient/0/thumbnail/360x/format/jpg"
        )
        return mainApi.mapV2MessageImgUrls(params)
            .resultExtractor()
            .retryWithDelay(3, 3000L)
            .map { result ->
                val urlMap = result.urlMap
                if (urlMap.isEmpty()) {
                    list
                } else {
                    // Replacement applies to every message in the batch, not only the filtered
                    // ones, for each key the server returned; keys missing from urlMap keep their
                    // old URL.
                    list.map { message ->
                        val resUrls = message.resURLs.toMutableMap()
                        resUrls.forEach {
                            val key = it.key
                            val old = it.value
                            urlMap[key]?.let { value ->
                                resUrls[key] = value
                                Logger.debug("key $key update $old to $value")
                            }
                        }
                        // copy yields new message objects; the stored rows are replaced when the
                        // batch is inserted.
                        message.copy(resURLs = resUrls)
                    }
                }
            }
    }

    private fun mapUserInfo(list: List<MessageV2>): Flowable<List<MessageV2>> {
        if (list.isEmpty()) {
            return Flowable.empty()
        }
        // Each sender is requested once after distinct.
        val ids = list.map { it.fromUserId }
        val params = mapOf(
            "UserIds" to ids.distinct(),
            "UserId" to appDataSource.user().id
        )
        return mainApi.mapV2MessageUserInfo(params)
            .resultExtractor()
            .retryWithDelay(3, 3000L)
            .map { result ->
                if (result.MapInfos.isEmpty()) {
                    list
                } else {
                    list.map {
                        // Senders found in MapInfos get their image, id and name from the result;
                        // the rest are kept as they are.
                        result.MapInfos[it.fromUserId]?.run {
                            it.copy(
                                fromUserHurl = image,
                                fromUserId = userId,
                                fromUserName = name
                            )
                        } ?: it
                    }
                }
            }
    }

    @SuppressLint("CheckResult")
    fun start(onFinished: () -> Unit) {
        // Runs synchronously to completion and invokes onFinished at the end.
        exeFillExistMessage(onFinished)
    }
}
