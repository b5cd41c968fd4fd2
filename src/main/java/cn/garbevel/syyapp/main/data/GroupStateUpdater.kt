/*
 * Keeps the local group tables in step with the server through a paged full fetch, a time-based
 * incremental fetch, and a one-off fill of base info for groups that only appear in messages.
 * newFetchGroupInfo picks paging or incremental from the stored groupFullFetched flag, and the
 * first page stores the lastTime that incremental fetches later send. The volatile isRequesting
 * flag is shared by the paging, incremental and init paths, and a call made while it is set
 * invokes its callback and returns without requesting. Every subscription goes into one composite
 * that stop disposes.
 */
package cn.garbevel.syyapp.main.data

import android.text.TextUtils
import cn.garbevel.syyapp.main.events.CommonLiveBus
import com.android.base.rxutils.CompositeDisposableDelegate
import com.android.base.rxutils.addToCompositeDisposable
import com.android.base.utils.common.ifNonEmpty
import com.app.base.AppContext
import com.app.base.data.api.coverValue
import com.app.base.data.app.AppDataSource
import com.app.base.data.models.BaseGroupInfo
import com.tencent.bugly.crashreport.CrashReport
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.internal.functions.Functions
import io.reactivex.internal.operators.flowable.FlowableInternalHelper
import app.log.Logger
import java.util.concurrent.CountDownLatch

class GroupStateUpdater constructor(
    private val appDataSource: AppDataSource,
    private val mainRepository: MainRepository,
    private val groupDetailDao: GroupDetailDao,
    private val messageDao: MessageV2Dao,
    private val baseInfoDao: BaseInfoDao,
) {
    /**
     * Collects every subscription made here so stop can dispose them together.
     */
    private var syncGroupInfoDisposable: CompositeDisposable by CompositeDisposableDelegate()

    /**
     * Volatile so a value written in a subscriber callback is seen by later callers on other
     * threads.
     */
    @Volatile
    private var isRequesting = false
    /**
     * Requests base info for one batch of ids and writes it into the base info and message tables.
     * The optional latch is counted down once when the stream errors, completes or is cancelled,
     * which lets _initData wait on a set of batches.
     */
    private fun fetchBaseGroupInfo(list: List<String>, countDownLatch: CountDownLatch? = null) {
        // Keeps only non-empty ids that contain '#' and end with the given suffix; other ids are
        // never requested.
        val groupIds = list.filter { it.isNotEmpty() && it.contains("#") && it.endsWith("g_tias") }

        // With nothing to request the latch is released here, or a waiting _initData would block
        // on it.
        if (groupIds.isEmpty()) {
            countDownLatch?.countDown()
            return
        }
        val disposable = mainRepository.fetchGroupInfoForMessage(groupIds)
            .doOnCancel { countDownLatch?.countDown() }
            .subscribe(Consumer {
                // A missing value becomes an empty BaseInfoData, leaving the tables untouched.
                val baseInfoData = it.orElse(BaseInfoData())
                val list = baseInfoData.infos
                if (!list.isNullOrEmpty()) {
                    baseInfoDao.insertBaseInfoList(list)
                    //fixme 在获取到群信息后，将群id放入未丢弃标识中
                    val groupIdList = mutableListOf<String>()
                    // Each group's name and picture are copied onto its messages, the picture
                    // being image or, when image is empty, avatar.
                    list.forEach { groupInfo ->
                        // 写入
                        messageDao.updateGroupInfo(
                            groupInfo.id,
                            groupInfo.name,
                            if (groupInfo.image.isEmpty()) groupInfo.avatar else groupInfo.image,
                        )
                        groupIdList.add(groupInfo.id)
                    }
                    // Groups that came back lose the discarded tag; ids the server did not return
                    // keep the tag set by _initData.
                    messageDao.setDiscardTag(groupIdList, false)
                }
            }, Consumer {
                Logger.debug("fetchGroupInfo error $it")
                countDownLatch?.countDown()
            }, Action {
                countDownLatch?.countDown()
            }, FlowableInternalHelper.RequestMax.INSTANCE)
        disposable.addToCompositeDisposable(syncGroupInfoDisposable)
    }

    private fun _mergeGroupInfo(): List<String> {
        return messageDao.getNoInGroupMessage()
    }

    /**
     * 增量更新群组信息
     */
    private fun listGroupsByInc(onComplete: () -> Unit) {
        Logger.debug(">>>>listGroupsByInc.isRequesting=$isRequesting")
        // A request already running means this call does nothing but report completion.
        if (isRequesting) {
            onComplete.invoke()
            return
        }
        isRequesting = true
        val userId = appDataSource.user().id
        // lastTime defaults to 0 when never stored, so the first incremental call sends 0.
        val localTime = AppContext.appComponent().lazyStorageManager().get().userStorage().getLong("lastTime", 0L)
        val disposable = mainRepository.listGroupByInc(userId, localTime, true)
            .subscribe(Consumer {
                // Cleared first so that onComplete, and any fetch it starts, is not rejected by
                // the guard.
                isRequesting = false
                val groupListData = it.orElse(GroupDataByPage())
                val unRead = groupListData.unRead
                // Maps group id to unread count so each returned group picks up its count in one
                // lookup; a repeated id keeps the last count.
                val unReadMap = mutableMapOf<String, Int>()
                unRead.forEach { data ->
                    unReadMap[data.id] = data.unreadNum
                }
                val serverTime = groupListData.time
                // lastTime only moves forward: with local 100 and server 90 it stays 100.
                if (serverTime > localTime) {
                    Logger.debug(">>>>listGroupsByInc增量更新完成:newTime=${serverTime},oldTime=$localTime,size=${groupListData.infos?.size ?: 0}")
                    AppContext.appComponent().lazyStorageManager().get().userStorage().putLong("lastTime", serverTime)
                }

                val list = mutableListOf<BaseGroupInfo>()
                if (!groupListData.infos.isNullOrEmpty()) {
                    groupListData.infos.forEach { detail ->
                        val item = detail.groupInfo
                        item.role = detail.role
                        // Groups without an entry in unRead keep whatever unreadNum the parsed
                        // item already has.
                        if (unReadMap.containsKey(item.id)) {
                            item.unreadNum = unReadMap[item.id]!!
                        }
                        item.groupName2Pinyin()
                        list.add(item)
                    }
                    groupDetailDao.insertGroupDetailList(list)
                }
                // The server can ask for a full refetch, which is signalled on the bus under
                // receiver_fetch_all_groups.
                if (groupListData.isNeedByAll) {
                    CommonLiveBus.postBoolean(true, "receiver_fetch_all_groups")
                }
                onComplete.invoke()
            }, Consumer {
                // On error lastTime is unchanged, so the next incremental call repeats from the
                // same time.
                isRequesting = false
                onComplete.invoke()
                CrashReport.postCatchedException(
                    RuntimeException(
                        "listGroupsByInc error",
                        it
                    )
                )
                Logger.debug(">>>>listGroupsByInc.error:${it.message}")
            }, Functions.EMPTY_ACTION, FlowableInternalHelper.RequestMax.INSTANCE)
        disposable.addToCompositeDisposable(syncGroupInfoDisposable)
    }

    /**
     * 初始化，群基础信息
     */
    fun _initData(onFinished: (() -> Unit)? = null) {
        // _initData only reads the flag and never sets it, so a request started after this check
        // can run alongside it.
        if (isRequesting) {
            onFinished?.invoke()
            return
        }
        val cacheList = baseInfoDao.loadGroupList()
        // Base info is fetched only when the base info table is empty.
        if (cacheList.isNullOrEmpty()) {
            val list = _mergeGroupInfo()
            list.ifNonEmpty({
                // Every id is first tagged as discarded; fetchBaseGroupInfo clears the tag for ids
                // the server returns.
                messageDao.setDiscardTag(list, true)
                if (list.size > 10) {
                    // 按每10个一组分片
                    val slices = ArrayList<List<String>>()
                    if (list.isNotEmpty()) {
                        if (list.size <= 10) {
                            slices.add(list)
                        } else {
                            // Ceiling division: 25 ids give sliceCount 3 and slices [0,10),
                            // [10,20) and [20,25); 30 ids give three full slices.
                            val sliceCount = if (list.size % 10 == 0) list.size / 10 else 1 + list.size / 10
                            for (index in 0 until sliceCount) {
                                slices.add(
                                    if (index < sliceCount - 1) list.subList(index * 10, (index + 1) * 10)
                                    else list.subList(index * 10, list.size)
                                )
                            }
                        }
                    }
                    slices.ifNonEmpty {
                        // One latch count per slice, and each fetchBaseGroupInfo call releases
                        // one.
                        val countDown = CountDownLatch(slices.size)
                        slices.forEach {
                            fetchBaseGroupInfo(it, countDown)
                        }
                        // Blocks the calling thread until every slice's request has errored,
                        // completed or been cancelled.
                        countDown.await()
                    }
                } else {
                    val countDown = CountDownLatch(1)
                    fetchBaseGroupInfo(list, countDown)
                    countDown.await()
                }
            })
        }
        // Called whether or not anything was fetched.
        onFinished?.invoke()
    }

    /**
     * 通过分页接口拉取所有群
     */
    fun fetchAllGroupsWhenInit(onComplete: () -> Unit) {
        Logger.info(">>>>>init fetch all groups")
        // An empty start id begins a full paged fetch, which also resets lastTime.
        listGroupsByPage("", onComplete)
    }

    /**
     * 群消息存储时，补全groupId
     */
    fun fillGroupMessageId(messageV2: MessageV2) {
        // An existing groupId is never overwritten.
        if (messageV2.groupId.isEmpty()) {
            val groupId = messageV2.noNullMsgContent.run {
                if (groupId.isNotEmpty()) {
                    groupId
                } else {
                    // Falls back to the second '-'-separated part of srcId: 'a-b-c' gives 'b',
                    // while 'abc' gives '' and leaves the message unchanged.
                    if (srcId.isNotEmpty()) {
                        srcId.split("-").run {
                            if (size > 1) {
                                this[1]
                            } else ""
                        }
                    } else {
                        ""
                    }
                }
            }
            if (groupId.isNotEmpty()) {
                messageV2.groupId = groupId
            }
        }
    }

    /**
     * 是否正在请求群
     */
    fun isGroupFetching(): Boolean {
        return isRequesting;
    }

    /**
     * 拉取群分页数据
     */
    fun listGroupsByPage(startId: String, onComplete: () -> Unit) {
        Logger.info(">>>>listGroupsByPage.isRequesting=$isRequesting,startId=$startId")
        //如果这次这个分页接口没请求完成，就直接退出
        if (isRequesting) {
            onComplete.invoke()
            return
        }
        isRequesting = true
        val userId = appDataSource.user().id
        val disposable = mainRepository.listGroupByPage(startId, userId)
            .subscribe(Consumer {
                // Cleared before the recursive call below, or the next page would be rejected by
                // the guard and end the chain early.
                isRequesting = false
                val groupListData = it.orElse(GroupDataByPage())
                // Only the first page (empty startId) stores the server time as lastTime, the base
                // for later incremental fetches.
                if (TextUtils.isEmpty(startId)) {
                    //全量更新，则更新一个本地时间，用于调用增量更新群接口
                    val oldLastTime = groupListData.time
                    //更新本地时间
                    AppContext.appComponent().lazyStorageManager().get().userStorage().putLong("lastTime", oldLastTime)
                }

                val list = mutableListOf<BaseGroupInfo>()
                if (!groupListData.infos.isNullOrEmpty()) {
                    groupListData.infos.forEach { detail ->
                        val item = detail.groupInfo
                        item.groupName2Pinyin()
                        item.role = detail.role
                        list.add(item)
                    }
                    groupDetailDao.insertGroupDetailList(list)
                }
                // 如果还有下一个分页，则继续拉取群信息
                if (groupListData.hasNext) {
                    Logger.info(">>>>listGroupsByPage.HasNext=${groupListData.hasNext}.size=${groupListData.infos?.size ?: 0}")
                    // Each page requests the next with nextID; onComplete runs once, after the
                    // last page.
                    listGroupsByPage(groupListData.nextID, onComplete)
                } else {
                    Logger.info(">>>>listGroupsByPage全量加载群.size=${groupListData.infos?.size ?: 0}")
                    //如果群全部按分页拉取完了，就设置
                    AppContext.storageManager.userStorage().putBoolean("groupFullFetched", true)
                    onComplete.invoke()
                }

            }, Consumer {
                // An error ends the chain, releasing the guard and reporting completion as success
                // does.
                isRequesting = false
                onComplete.invoke()
                CrashReport.postCatchedException(
                    RuntimeException(
                        "listGroupsByPage error",
                        it
                    )
                )
                Logger.info(">>>>listGroupsByPage.error:${it.message}")
            }, Functions.EMPTY_ACTION, FlowableInternalHelper.RequestMax.INSTANCE)

        disposable.addToCompositeDisposable(syncGroupInfoDisposable)
    }

    /**
     * 已全量拉取过则增量更新，否则通过分页拉取所有群数据
     */
    fun newFetchGroupInfo(onComplete: () -> Unit) {
        // Defaults to false, so a user with nothing stored takes the paged path.
        val groupFullFetched = AppContext.storageManager.userStorage()
            .getBoolean("groupFullFetched", false)
        Logger.debug(">>>>newFetchGroupInfo.groupFullFetched=$groupFullFetched")
        if (groupFullFetched) {
            // 已经拉取过所有群信息
            listGroupsByInc(onComplete)
        } else {
            // 继续拉取所有群信息
            listGroupsByPage("",onComplete)
        }
    }

    /**
     * Disposes every subscription added so far, so their callbacks, onComplete included, are not
     * delivered; the flag is reset so later calls are not rejected.
     */
    fun stop() {
        syncGroupInfoDisposable.dispose()
        isRequesting = false
    }
}
