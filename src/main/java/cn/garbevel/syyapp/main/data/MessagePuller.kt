/*
 * Keeps the local message table in step with the server using paged pulls, which run once at
 * start-up, every five minutes and on manual refresh. Start-up runs on an IO coroutine launched
 * from the constructor. It may clear the table, loads groups, pulls every new page, then starts
 * MessageStateUpdater, the poll and MessageUpdateProcedure, and finally marks the data as
 * initialised. Before each pull, the newest stored seqId is saved into lastMessageForDb, and the
 * pull pages onward by endSeqId until a page's last message is no newer than that value.
 * isRequestMessage stays true for a whole paged pull, so the poll and manual refresh skip while
 * one is running. Saved messages are filled with group details before insertion, and refreshes are
 * announced on MessageBus.
 */
package cn.garbevel.syyapp.main.data

import com.github.dmstocking.optional.java.util.Optional
import cn.garbevel.library.net.rxjava.optionalExtractor
import cn.garbevel.library.net.rxjava.resultExtractor
import cn.garbevel.library.net_lib.utils.etag.ifNotNullOrEmpty
import cn.garbevel.syyapp.main.common.MainFeedScope
import cn.garbevel.syyapp.main.events.MessageBus
import com.android.base.concurrent.SchedulerProvider
import com.android.base.rxutils.DisposableDelegate
import com.android.base.rxutils.addTo
import com.android.base.rxutils.subscribeIgnoreError
import com.android.base.utils.common.EmptyResult
import com.android.base.utils.common.WithData
import com.android.base.utils.common.ifNotEmpty
import com.app.base.AppContext
import com.app.base.data.app.AppDataSource
import com.app.base.data.models.EventGroupInfo
import com.app.base.push.BadgeManager
import dagger.hilt.android.scopes.ActivityScoped
import timber.log.Timber
import io.reactivex.Flowable
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicLong
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Page size for the change-only state sync in MessageStateUpdater; the pulls in this class pass 50
 * directly.
 */
const val MESSAGE_PAGE_COUNT = 50

/**
 * Number of stored messages MessageUpdateProcedure reads per database page.
 */
const val MESSAGE_DB_PAGE_LIMIT = 500

@ActivityScoped
class MessagePuller @Inject constructor(
    private val mainApi: MainApi,
    private val appDataSource: AppDataSource,
    private val eventCenter: MainFeedScope,
    private val mainRepository: MainRepository,
    private val schedulerProvider: SchedulerProvider,
    mainDb: MainDb
) {

    companion object {
        /**
         * 3 × 60 × 1000 = 180000 ms, that is three minutes.
         */
        const val INTERPULLGROUPTIME = 3 * 60 * 1000L
    }

    /**
     * True from the first page request of a pull until its last page, an error or stopPullMessage;
     * the poll and manulFetchMessage check it so that pulls do not overlap.
     */
    private var isRequestMessage = AtomicBoolean(false)

    /**
     * Newest seqId stored when the current pull began; isPullContinuance keeps paging while a page
     * ends above it, and 0 means the table was empty.
     */
    private var lastMessageForDb = AtomicLong(0)

    /**
     * Set only at the end of the start-up sequence; until then manulFetchMessage just invokes its
     * callback.
     */
    private val messageDataInit = AtomicBoolean(false)

    val messageDao = mainDb.messageV2Dao()

    val groupDetailDao = mainDb.groupDetailDao()

    val baseInfoDao = mainDb.baseInfoDao()


    /**
     * Holds the poll timer and every page request of both pull paths, so stopPullMessage cancels
     * them all together.
     */
    private var pullMessageDisposable by DisposableDelegate()
    private var sendReceiptDisposable by DisposableDelegate()

    private val messageStateUpdater = MessageStateUpdater(mainApi, appDataSource, messageDao, eventCenter)

    private val groupInfoUpdater = GroupStateUpdater(appDataSource, mainRepository, groupDetailDao, messageDao, baseInfoDao)


    init {

        // Start-up runs on an IO coroutine as soon as the puller is injected, because it reads the
        // database and storage directly.
        GlobalScope.launch(Dispatchers.IO) {
            initData()
        }

    }

    /**
     * 检测群列表是否已全部拉取，未拉取则按页拉取
     */
    fun checkAllGroups(forcePull: Boolean = false) {
        // The flag is read from user storage; when it is already true and no forced pull is asked
        // for, nothing is fetched.
        val hasAllGroups =
            AppContext.storageManager.userStorage().getBoolean("groupFullFetched", false)
        Timber.w(">>>>groupFullFetched=$hasAllGroups,isFetching=${groupInfoUpdater.isGroupFetching()}")
        if (hasAllGroups && !forcePull) return
        // Reset to false before listing, so later non-forced calls keep listing until the flag is
        // set true again.
        AppContext.storageManager.userStorage().putBoolean("groupFullFetched", false)
        // A listing already in progress is not started twice; in that case the call only resets
        // the flag.
        if (!groupInfoUpdater.isGroupFetching()) {
            groupInfoUpdater.listGroupsByPage("") {}
        }
    }

    /**
     * 轮询拉取最新消息
     */
    private fun fetchMessageInterval() {
        // The first tick comes after five minutes, then one every five minutes; ticks that arrive
        // while a pull is running are dropped, not queued.
        Flowable.interval(5, 5, TimeUnit.MINUTES)
            .subscribeIgnoreError {
                if (!isRequestMessage.get()) {
                    GlobalScope.launch(Dispatchers.IO) {
                        // The snapshot is taken before paging starts, so every page is compared
                        // against what was stored before this pull.
                        lastMessageForDb.set(getNewestMessageSeqId())
                        pollFetchNotChangeSync(0)
                    }
                }
            }
            .addTo(pullMessageDisposable)
    }

    /**
     * 拉取最新消息
     */
    private fun fetchNewestMessages(messageId: Long, onComplete: () -> Unit) {
        // Set before the request, so the poll and manual refresh see a pull in progress across all
        // pages of this chain.
        isRequestMessage.set(true)
        Timber.w("Puller.start syncMessageOnce")
        val request =
            MessageListRequest(appDataSource.user().id, messageId, 50, false)
        Timber.w(">>>>>拉取最新的消息:OnlyChange=false")
        mainApi.loadMessageList(request)
            .optionalExtractor()
            .subscribe({
                saveMessages(false, it)
                // Paging continues from the page's endSeqId while its last message is newer than
                // the snapshot. For example, with snapshot 120, a page ending at seqId 170
                // triggers another request, while one ending at 100 stops. A true result needs a
                // non-empty page, which is why the !! below holds.
                val continuance = isPullContinuance(it.orElse(null)?.infos)
                if (continuance) {
                    Timber.w("Puller.syncMessageOnce continue")
                    fetchNewestMessages(it.orElse(null)!!.endSeqId, onComplete)
                } else {
                    isRequestMessage.set(false)
                    onComplete()
                    Timber.w("Puller.syncMessageOnce  stopped")

                }
            }, { e ->
                isRequestMessage.set(false)
                // An error ends the chain like a last page would, so onComplete still runs and
                // start-up or manual refresh carries on with what was saved.
                onComplete()
                Timber.w("Puller.syncMessageOnce stopped")
                e.printStackTrace()
            })
            .addTo(pullMessageDisposable)

    }

    @Synchronized
    private fun getNewestMessageSeqId(): Long {
        // Returns 0 for an empty table, so a pull into an empty table pages until the server
        // returns an empty page.
        return messageDao.getNewestMessage()?.seqId?.toLong() ?: 0
    }

    /**
     * 初始化数据
     */
    private fun initData() {
        val message_data411 =
            AppContext.storageManager.userStorage().getInt("key_v_4_1_0", 0)
        val message_data431 =
            AppContext.storageManager.userStorage().getInt("key_v_4_3_0", 0)
        // If either storage flag is unset, the table is cleared and rebuilt from the server.
        if (message_data411 == 0 || message_data431 == 0) {
            //清空数据表
            messageDao.clearData()
        }
        // Each step starts in the previous step's callback: groups first, then all new messages
        // from LastSeqId 0, then _initData, and only after that the updaters, the poll and the URL
        // refresh.
        groupInfoUpdater.fetchAllGroupsWhenInit {
            lastMessageForDb.set(getNewestMessageSeqId())
            fetchNewestMessages(messageId = 0L, onComplete = {
                groupInfoUpdater._initData {
                    messageStateUpdater.start()
                    //轮询拉取最新消息
                    fetchMessageInterval()
                    messageDataInit.set(true)
                    MessageBus.channel("msg_init_finish").postValue(true)
                    // The flags are written only here, so if start-up never reaches this callback,
                    // the table is cleared again on the next launch.
                    if (message_data411 == 0) {
                        AppContext.storageManager.userStorage().putInt("key_v_4_1_0", 1)
                    }
                    if (message_data431 == 0) {
                        AppContext.storageManager.userStorage().putInt("key_v_4_3_0", 1)
                    }
                    // Refreshes near-expiry image URLs and sender info of stored messages; its
                    // lookups block whichever thread runs this callback.
                    MessageUpdateProcedure(
                        messageDao,
                        mainApi,
                        schedulerProvider,
                        appDataSource,
                        eventCenter
                    ).start {}
                }
            })
        }
    }


    /**
     * 是否存在新消息，是否继续去拉取
     */
    private fun isPullContinuance(list: List<MessageV2>?): Boolean {
        // Stays false for a null or empty list, which ends paging.
        var boolean = false
        list?.ifNotEmpty {
            // Only the last element of the page is compared.
            boolean = lastMessageForDb.get() < last().seqId
        }
        Timber.w("Puller.checkPullContinuance = $boolean")

        return boolean
    }

    /**
     * 手动刷新消息
     */
    @Synchronized
    fun manulFetchMessage(loadComplete: (() -> Unit)? = null) {
        // Before start-up finishes there is nothing to refresh, so the callback is invoked at
        // once.
        if (!messageDataInit.get()) {
            loadComplete?.invoke()
            return
        }
        Timber.w("Puller.manulFetchMessage")
        // While a pull is running this call starts no new pull, and loadComplete is invoked at once.
        if (!isRequestMessage.get()) {
            GlobalScope.launch(Dispatchers.IO) {
                // Group info is refreshed first, then a full pull runs, then a change-only state
                // pass; only after that is the caller told, through its callback or, if none was
                // given, through a msg_refresh post.
                groupInfoUpdater.newFetchGroupInfo {
                    lastMessageForDb.set(getNewestMessageSeqId())
                    fetchNewestMessages(0L) {
                        messageStateUpdater.manualRefresh {
                            if (loadComplete == null) {
                                MessageBus.postBooleanWithDefaults("msg_refresh")
                            } else {
                                loadComplete.invoke()
                            }
                        }
                    }
                }
            }
        } else {
            loadComplete?.invoke()
        }
    }


    /**
     * 去拉取最新消息 轮询拉取
     */
    private fun pollFetchNotChangeSync(messageId: Long) {
        // Same paging as fetchNewestMessages, but with no completion callback, and each saved page
        // is announced with msg_refresh.
        isRequestMessage.set(true)
        val request =
            MessageListRequest(appDataSource.user().id, messageId, 50, false)
        Timber.w(">>>>>轮询拉取最新消息:OnlyChange = false")
        mainApi.loadMessageList(request)
            .optionalExtractor()
            .subscribe({
                saveMessages(true, it)
                val continuance = isPullContinuance(it.orElse(null)?.infos)
                if (continuance) {
                    pollFetchNotChangeSync(it.orElse(null)!!.endSeqId)
                } else {
                    isRequestMessage.set(false)
                    Timber.w("Puller.syncMessageRegularly stopped")
                }
            }, { e ->
                isRequestMessage.set(false)
                Timber.w("Puller.syncMessageRegularly stopped")
            })
            .addTo(pullMessageDisposable)
    }


    /**
     * Persists one page, keeping only items whose content op is above 0 and filling their group
     * fields first.
     */
    private fun saveMessages(isNotify: Boolean, optional: Optional<MessageList>) {
        val result = optional.orElse(null)
            ?.infos
            .ifNotNullOrEmpty {
                if (isNotEmpty()) {
                    Timber.w("Puller.insert list $size")
                    val messages = arrayListOf<MessageV2>()
                    forEach {
                        // Items with op 0 or below are skipped, but isNotify still posts a refresh
                        // for the page.
                        if (it.noNullMsgContent.op > 0) {
                            it.bzGroupType = it.noNullMsgContent.bzGroupType
                            groupInfoUpdater.fillGroupMessageId(it)
                            if (it.groupId.isNotEmpty()) {
                                val groupDetail = groupDetailDao.getGroupDetail(it.groupId)
                                if (groupDetail != null) {
                                    it.groupName = groupDetail.name
                                    // Prefers the group's image and falls back to its avatar when
                                    // the image is empty.
                                    it.groupImage = groupDetail.image.ifEmpty {
                                        groupDetail.avatar
                                    }
                                    // When the group detail is stored, its BZGroupType overrides
                                    // the value copied from the message content.
                                    it.bzGroupType = groupDetail.BZGroupType
                                }
                                // Set only for messages with a group id; false means no group
                                // detail is stored for that id.
                                it.isInGroup = groupDetail != null
                            }
                            messages.add(it)
                        }
                    }

                    Timber.w(">>>>insertOrUpdateMessages=${messageDao.insertOrUpdateMessages(messages)}")

                    if (isNotify) {
                        MessageBus.postBooleanWithDefaults("msg_refresh")
                    }

                }
            }
        // Only logs; a null or empty page is skipped without touching the database.
        when (result) {
            is EmptyResult -> Timber.w("Puller.empty message, ignore insert")
            is WithData<*> -> result.data
        }
    }


    @Synchronized
    private fun stopSendReceipt() {
        sendReceiptDisposable.dispose()
    }

    @Synchronized
    fun destroy() {
        // Stops both updaters and cancels every pull and acknowledgement.
        messageStateUpdater.stop()
        groupInfoUpdater.stop()
        stopPullMessage()
        stopSendReceipt()
    }

    @Synchronized
    fun stopPullMessage() {
        Timber.w("Puller.stop sync")
        // Also cancels the five-minute poll, which shares this holder; the flag is cleared here
        // because cancelled chains never reach their own reset.
        pullMessageDisposable.dispose()
        isRequestMessage.set(false)
    }


    /**
     * 通知群信息更新，并刷新消息
     */
    fun notifyUpdateGroupNames(eventGroupInfo: EventGroupInfo) {
        // The group event is posted only when the group name is non-empty; the manual refresh
        // below always runs and, with no callback, ends in a msg_refresh post.
        eventGroupInfo.groupInfo?.let { groupDetail ->
            if (groupDetail.name.length > 0) {
                MessageBus.channel(EventGroupInfo::class.java.name).postValue(eventGroupInfo)
            }
        }

        manulFetchMessage()
    }


    /**
     * 阅读过消息 发送阅读确认
     */
    fun sendMessageAck(message: MessageV2) {
        // Start and end are the same seqId, so exactly one message is acknowledged.
        val map = mapOf(
            "UserId" to appDataSource.user().id,
            "EndSeqId" to message.seqId,
            "StartSeqId" to message.seqId
        )
        // The badge is reduced on the UI scheduler by the number of messages the server reports as
        // deleted; failures are only logged.
        mainApi.sendMessageReceipt(map)
            .resultExtractor()
            .observeOn(schedulerProvider.ui())
            .subscribe({
                //发送消息回执 减角标
                BadgeManager.reduceBadgeCount(it.DeletedMsgNum)
            }, {
                Timber.e(it, "sendMessageAck")
            })
            .addTo(sendReceiptDisposable)
    }
}
