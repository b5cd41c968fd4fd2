/*
 * Polls the server for messages whose state changed, writes the new states into the local table,
 * then confirms each change back to the server. The periodic sync begins as soon as start is
 * called and repeats every five minutes; manualRefresh runs the same paging with a callback. Each
 * pass pages by endSeqId from 0 until an empty page or an error, and all subscriptions share one
 * holder that stop disposes.
 */
package cn.garbevel.syyapp.main.data

import app.log.Logger
import cn.garbevel.library.net.rxjava.optionalExtractor
import cn.garbevel.syyapp.main.common.MainFeedScope
import cn.garbevel.syyapp.main.events.MessageBus
import com.android.base.rxutils.DisposableHolder
import com.android.base.rxutils.ErrorLogConsumer
import com.android.base.rxutils.addTo
import com.android.base.rxutils.subscribeIgnoreError
import com.app.base.data.app.AppDataSource
import io.reactivex.Flowable
import io.reactivex.disposables.CompositeDisposable
import java.util.concurrent.TimeUnit

/**
 * 消息状态检测轮询
 */
class MessageStateUpdater(
    private val mainApi: MainApi,
    private val appDataSource: AppDataSource,
    private val messageDao: MessageV2Dao,
    private val eventCenter: MainFeedScope
) {

    /**
     * True for the span of a paged pass; only the periodic tick checks it, while manualRefresh
     * starts a pass regardless.
     */
    @Volatile
    private var isRequesting = false

    private var syncMessageDisposable: CompositeDisposable by DisposableHolder()

    /**
     * onComplete is null for periodic passes; when it is present, the pass is manual and per-page
     * refresh posts are suppressed.
     */
    private fun doMessageStateSync(messageId: Long, onComplete: (() -> Unit)? = null) {
        isRequesting = true
        val request = MessageListRequest(
            appDataSource.user().id,
            messageId,
            MESSAGE_PAGE_COUNT,
            OnlyChange = true
        )
        Logger.info(">>>>>差量更新OnlyChange=true")
        val disposable = mainApi.loadMessageList(request)
            .optionalExtractor()
            .subscribe({ optional ->
                val messageList = optional.orElse(null)
                val infos = messageList?.infos
                // Unlike the full pulls, paging here stops only on a null or empty page, not on a
                // seqId comparison.
                if (messageList != null && !infos.isNullOrEmpty()) {
                    Logger.debug("doMessageStateSync continue")
                    doMessageUpdate(infos, onComplete != null)
                    doMessageStateSync(messageList.endSeqId, onComplete)
                } else {
                    isRequesting = false
                    onComplete?.invoke()
                    Logger.debug("doMessageStateSync stopped")
                }
            }, {
                // An error ends the pass like an empty page would, so a manual refresh still
                // completes.
                isRequesting = false
                onComplete?.invoke()
                Logger.debug("doMessageStateSync stopped")
            })
        disposable.addTo(syncMessageDisposable)
    }

    private fun doMessageUpdate(list: List<MessageV2>, isManul: Boolean) {
        // Only the state fields produced by toUpdateStateMessage are written.
        messageDao.updateMessageStatus(list.map {
            it.toUpdateStateMessage()
        })
        if (!isManul) {
            //状态有更新，通知页面刷新（手动刷新由调用方处理）
            MessageBus.postBooleanWithDefaults("msg_refresh")
        }
        // Each page is acknowledged only after its states are stored.
        sendReceipt(list)
    }

    private fun sendReceipt(list: List<MessageV2>) {
        val request = MessageUpdatingReceiptRequest(
            appDataSource.user().id,
            list.map {
                // A null changeList is sent as an empty list.
                MessageUpdatingReceiptItem(it.oId, (it.changeList ?: emptyList()).toMutableList())
            }.toMutableList()
        )
        val disposable = mainApi
            .sendMessageUpdateReceipt(request)
            .subscribe(ErrorLogConsumer.INSTANCE, ErrorLogConsumer.INSTANCE)
        // Receipt requests join the sync holder, so stop cancels them too; their errors are only
        // logged.
        disposable.addTo(syncMessageDisposable)
    }

    private fun syncUpdateMessageRegularly() {
        // An initial delay of 0 means the first pass runs as soon as start is called.
        val disposable = Flowable.interval(0, 5, TimeUnit.MINUTES)
            .subscribeIgnoreError {
                if (!isRequesting) {
                    doMessageStateSync(0L)
                }
            }
        disposable.addTo(syncMessageDisposable)
    }

    fun manualRefresh(onComplete: () -> Unit) {
        doMessageStateSync(0, onComplete)
    }

    fun start() {
        syncUpdateMessageRegularly()
    }

    fun stop() {
        // Disposing the holder cancels the poll, any pass in flight and pending receipts.
        syncMessageDisposable.dispose()
    }
}
