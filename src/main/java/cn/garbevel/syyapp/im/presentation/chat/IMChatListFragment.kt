/*
 * Shows the IM conversation list, loading it from the IM SDK conversation manager into an injected
 * adapter and keeping it current through event-bus observers. Loading always goes through
 * fetchChatList. The refresh = true load runs once when the view is prepared. Loads with refresh =
 * false run on each later resume and after every network-state emission. A shared requesting flag
 * drops overlapping loads and gates the delayed loading dialog. The first successful refresh
 * registers the message, conversation and friend observers on the view lifecycle owner, and a tap
 * on a row clears its unread count before the navigator opens the chat.
 */
package cn.garbevel.syyapp.im.presentation.chat

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import cn.garbevel.library.net.utils.NetworkUtil
import cn.garbevel.syyapp.home.R
import cn.garbevel.syyapp.im.IMFragmentNavigator
import cn.garbevel.syyapp.im.IMManager
import cn.garbevel.syyapp.im.IMViewModel
import cn.garbevel.syyapp.im.event.IMEventBus
import cn.garbevel.syyapp.im.presentation.add.FriendChecker
import cn.garbevel.syyapp.im.presentation.application.FriendApplicationRepository
import cn.garbevel.syyapp.im.statistical.IMStatistics
import com.android.base.app.AppForegroundState
import com.android.base.app.fragment.BaseListFragment
import com.android.base.app.fragment.tools.FragmentArgumentDelegate
import com.android.base.utils.android.views.ViewUtils
import com.android.base.utils.common.ifNonEmpty
import com.app.base.AppContext
import com.app.base.data.models.IMPushData
import com.app.base.widget.AppNavigationBar
import com.blankj.utilcode.util.ColorUtils
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import app.log.Logger
import dagger.hilt.android.AndroidEntryPoint
import io.im.android.sdk.IMClient
import io.im.android.sdk.listener.OnBase
import io.im.android.sdk.models.ConversationInfo
import javax.inject.Inject
import kotlinx.android.synthetic.main.main_im_fragment_chat_list.*
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@AndroidEntryPoint
class IMChatListFragment : Hilt_IMChatListFragment<ConversationInfo>() {

    // region 依赖注入
    @Inject
    lateinit var mNavigator: IMFragmentNavigator
    /**
     * The base list fragment uses this adapter as its data manager, and the recycler view gets it
     * wrapped for load-more; list contents change through replaceAll and addItemsAt.
     */
    @Inject
    lateinit var chatListAdapter: IMChatListAdapter
    // endregion

    // region 状态
    private var requesting = false // 防止重复请求
    // endregion

    // region Fragment 参数委托
    internal val pushData by FragmentArgumentDelegate<IMPushData?>("im_data_is_from_push")
    // endregion

    // region ViewModel 获取
    private val imViewModel: IMViewModel by activityViewModels()
    // endregion

    // region Lifecycle 方法
    internal var canRefresh = true
    /**
     * Starts true so the first onResume skips a fetch, since onViewPrepared already started the
     * refresh load; it is set to false at the end of every onResume.
     */
    internal var firstResume = true

    override fun onResume() {
        super.onResume()
        if (!firstResume) {
            lifecycleScope.launch {
                // 确保IM已登录
                if (!IMManager.getInstance().isLoggedIn()) delay(500)
                fetchChatList(false)
            }
        }
        firstResume = false
        // 隐藏无网络提示
        if (NetworkUtil.isConnected()) {
            val view = noNetTip
            if (view != null && ViewUtils.isShown(view)) {
                noNetTip?.let { ViewUtils.hide(it) }
            }
        }
    }

    override fun onStop() {
        // Runs on every stop, so leaving the screen always posts false on the hide-red-dot event
        // before the base class stops.
        IMEventBus.instance.postHideMsgRedDot(false)
        super.onStop()
    }

    // region 页面初始化
    override fun onViewPrepared(view: View, savedInstanceState: Bundle?) {
        super.onViewPrepared(view, savedInstanceState)

        // 处理推送数据
        pushData?.let { pushData ->
            if (pushData.conversationType == 1 && pushData.clientMsgID.isNotEmpty()) {
                if (pushData.toUid == AppContext.appLocator.getAppDataSource().user().id) {
                    val fromUid = pushData.fromUid
                    FriendChecker.instance.checkFriend(fromUid)
                }
            }
        }
        // 初始化导航栏
        val navigationBar = NbChatList
        navigationBar.setShowBack(true)
        navigationBar.setOnLeftClickListener(object : AppNavigationBar.OnLeftImgBtnClickListener {
            override fun onLeftClick() {
            }
        })
        navigationBar.refresh()
        navigationBar.setBarStyle(true, 0, ColorUtils.getColor(R.color.font_f0))
        navigationBar.setOnRightClickListener(object : AppNavigationBar.OnRightImgBtnClickListener {
            override fun onRightClick() {
            }
        })

        setupRecyclerView()
        // This refresh = true load is the one here that can show the delayed loading dialog and
        // register the event observers on success; the resume and network paths pass false.
        fetchChatList(true)
        lifecycleScope.launch {
            // 延迟加载好友申请数据
            delay(100)
            // Runs on the fragment's lifecycle scope 100 ms after the first chat-list request, so
            // it is cancelled if the fragment is destroyed before then.
            FriendApplicationRepository.getInstance().loadApplicationList("chatList")
        }

        // 监听网络状态变化
        AppForegroundState.instance.networkStateObservable()
            .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(viewLifecycleOwner, Lifecycle.Event.ON_DESTROY)))
            .subscribe {
                // 网络可用后延迟刷新会话列表
                lifecycleScope.launch {
                    // Every emission, whatever its value, schedules a non-refresh fetch after 1 s;
                    // if a fetch is still pending, the requesting guard drops it.
                    delay(1000)
                    fetchChatList(false)
                }
            }

        // 监听好友状态
        IMEventBus.instance.observeEvent("receiver_im_is_friend")
            .observe(viewLifecycleOwner, FriendshipObserver(this))
    }
    // endregion

    // region UI 初始化
    private fun setupRecyclerView() {
        val recyclerView = rvChatList
        // The adapter is registered with the base list fragment first; the recycler view then
        // receives the wrapper returned by setupLoadMore with false, not the bare adapter.
        setDataManager(chatListAdapter)
        recyclerView.setLayoutManager(LinearLayoutManager(requireContext()))
        recyclerView.setAdapter(this.setupLoadMore<IMChatListAdapter?>(this.chatListAdapter, false))

        // 设置点击监听
        chatListAdapter.setOnChatClickListener(object : IMChatListAdapter.OnChatClickListener {
            override fun onItemClick(position: Int, data: ConversationInfo) {
                // 更新未读数
                (chatListAdapter.list[position] as ConversationInfo).unreadCount = 0
                chatListAdapter.notifyItemChanged(position)
                IMStatistics.chatListPageClick("chat", "chat", data.getUserID())

                // 跳转聊天
                mNavigator.openChat(data.getUserID(), data.getShowName(), data.getRemark(), data.getFaceURL())
            }
        })
    }
    // endregion

    /** Reloads the newest friend applications; a non-empty answer ("chatList") shows the friend-list red dot. */
    internal fun getRedFriendList() {
        FriendApplicationRepository.getInstance().loadApplicationList("chatList")
    }

    // region 获取聊天列表
    internal fun fetchChatList(refresh: Boolean = true) {
        // If a load is pending, a new call returns without queuing; for example, a network
        // emission during the initial load is dropped, and so is the friend-list request below.
        // Both SDK callbacks clear the flag.
        if (requesting) return
        requesting = true
        if (refresh) {
            lifecycleScope.launch {
                // After 500 ms the dialog appears only if the request is still pending and neither
                // the list nor the empty view is visible, so a fast answer or an already shown
                // screen never flashes it.
                delay(500) // 延迟显示加载动画
                if (requesting && !ViewUtils.isShown(rvChatList) && !ViewUtils.isShown(emptyChatList)) {
                    showLoadingDialog()
                }
            }
        }
        IMClient.getInstance().conversationManager
            .getAllConversationList(object : OnBase<MutableList<ConversationInfo>> {
                override fun onError(code: Int, error: String) {
                    // On error the list and empty view stay as they were, and no observers are
                    // registered.
                    requesting = false
                    dismissLoadingDialog()
                }

                override fun onSuccess(data: MutableList<ConversationInfo>) {
                    dismissLoadingDialog()
                    // An empty result from a non-refresh load is ignored so it cannot clear a
                    // shown list; on refresh an empty result switches to the empty state.
                    if (refresh || !data.isEmpty()) {
                        val validList = data.toMutableList()
                        try {
                            // The synthetic view lookup gives null once the fragment view is gone;
                            // then the UI update is skipped, but observer registration and the
                            // flag reset below still run.
                            if (emptyChatList != null) {
                                if (validList.isEmpty()) {
                                    emptyChatList?.setContent("还没有消息")
                                    emptyChatList?.let { ViewUtils.show(it) }
                                    rvChatList?.let { ViewUtils.hide(it) }
                                } else {
                                    emptyChatList?.let { ViewUtils.hide(it) }
                                    rvChatList?.let { ViewUtils.show(it) }
                                    chatListAdapter.replaceAll(validList)
                                    checkShowNoMore(
                                        rvChatList,
                                        getLoadMoreController()
                                    ) { false }
                                }
                            }
                        } catch (e: Exception) {
                            // Exceptions from the view updates are only logged, so execution
                            // continues and requesting is still reset at the end.
                            Logger.log("error: " + e)
                        }
                        // The event observers are registered only after the initial refresh load
                        // succeeds. Later fetches use refresh = false, so the observers are not
                        // added again. They are bound to the lifecycle of the fragment's view.
                        val owner = viewLifecycleOwnerLiveData.value
                        // If the view is not alive when the callback arrives, owner is null and
                        // nothing is registered for this load.
                        if (refresh && owner != null) {
                            // 注册实时消息监听
                            IMEventBus.instance.observeMessageRead()
                                .observe(owner, IMChatListObserver(0, this@IMChatListFragment))
                            IMEventBus.instance.observeEvent("receiver_im_conversation_refresh")
                                .observe(owner, IMChatListObserver(1, this@IMChatListFragment))
                            // 接收新消息
                            IMEventBus.instance.observeEvent("receiver_im_conversation_new")
                                .observe(owner) { o ->
                                    val value = o as List<ConversationInfo?>
                                    // ifNonEmpty runs the block with the received list as
                                    // receiver, so this is that list; null entries are dropped and
                                    // the rest go to the top, so [A, null, B] puts A then B above
                                    // the existing rows.
                                    value.ifNonEmpty {
                                        // 新消息
                                        if (!ViewUtils.isShown(rvChatList)) {
                                            ViewUtils.hide(emptyChatList)
                                            ViewUtils.show(rvChatList)
                                        }
                                        chatListAdapter.addItemsAt(0, this.filterNotNull())
                                        checkShowNoMore(
                                            rvChatList,
                                            getLoadMoreController()
                                        ) { false }
                                    }
                                    // Posted for every new-conversation event, including an empty
                                    // list.
                                    IMEventBus.instance.postHideMsgRedDot(false)
                                }

                            // 接收拉取消息（已读状态同步事件）
                            IMEventBus.instance.observeEvent("chatList")
                                .observe(owner, IMChatListObserver(2, this@IMChatListFragment))

                            // 通讯录状态通知
                            IMEventBus.instance.observeFriendApplicationChange()
                                .observe(owner, IMChatListObserver(3, this@IMChatListFragment))
                            // 新增好友/删除好友
                            IMEventBus.instance.observeFriendDeleted()
                                .observe(owner, IMChatListObserver(4, this@IMChatListFragment))
                            // 好友信息变化
                            IMEventBus.instance.observeFriendInfoChange()
                                .observe(owner, IMChatListObserver(5, this@IMChatListFragment))
                        }
                    }
                    // Cleared only after the UI work and any observer registration, so a load that
                    // starts meanwhile is still dropped.
                    requesting = false
                }
            })

        // 获取好友列表
        imViewModel.getFriendList(false)
    }
    // endregion

    override fun getPageName(): String {
        return "chatList"
    }

    override fun setCollectData(): Map<String, String> {

        val collectData: MutableMap<String, String> = HashMap<String, String>()
        // The collected data holds a single from_page entry, taken from getFromPage().
        collectData.put("from_page", getFromPage())
        return collectData
    }

    // region 生命周期 - 销毁
    override fun onDestroyView() {
        super.onDestroyView()
    }
    // endregion


    // region Layout 配置
    override fun provideLayout(): Any {
        return R.layout.main_im_fragment_chat_list
    }
    // endregion
}
