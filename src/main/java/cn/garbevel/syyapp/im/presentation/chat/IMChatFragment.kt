package cn.garbevel.syyapp.im.presentation.chat

import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import androidx.core.os.bundleOf
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.garbevel.library.net_lib.utils.etag.DimenUtils
import cn.garbevel.syyapp.home.R
import cn.garbevel.syyapp.im.IMFragmentNavigator
import cn.garbevel.syyapp.im.IMManager
import cn.garbevel.syyapp.im.event.IMEventBus
import cn.garbevel.syyapp.im.presentation.add.FriendChecker
import cn.garbevel.syyapp.im.statistical.IMPageConfig
import cn.garbevel.syyapp.im.statistical.IMStatistics
import cn.garbevel.syyapp.main.common.PostMapper
import cn.garbevel.syyapp.main.common.PostVO
import com.android.base.app.AppForegroundState
import com.android.base.app.fragment.tools.FragmentArgumentDelegate
import com.android.base.receiver.NetworkState
import com.android.base.utils.android.views.visibleOrGone
import com.app.base.data.models.IMPushData
import com.app.base.data.models.User
import com.app.base.utils.DateUtils
import com.app.base.widget.AppNavigationBar
import com.blankj.utilcode.util.KeyboardUtils
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import dagger.hilt.android.AndroidEntryPoint
import io.im.android.sdk.base.ImSdk
import io.im.android.sdk.listener.OnBase
import io.im.android.sdk.models.ConversationInfo
import io.im.android.sdk.models.FriendInfo
import io.im.android.sdk.models.FriendshipInfo
import io.im.android.sdk.models.Message
import javax.inject.Inject

/**
 * The chat with one friend: the messages, newest at the bottom (older ones come with a pull), the
 * input and its send button, the title with the friend's remark or nick, and the settings menu.
 */
@AndroidEntryPoint
class IMChatFragment : Hilt_IMChatFragment<Message>() {

    @Inject
    lateinit var navigator: IMFragmentNavigator

    @Inject
    lateinit var chatAdapter: IMChatAdapter

    @Inject
    lateinit var postMapper: PostMapper

    /** The friend of this chat; the observers update its remark, nick and face in place. */
    internal val user: User? by FragmentArgumentDelegate("im_data")

    /** Set when the chat opens from a push: the list starts around the pushed message. */
    internal val pushData: IMPushData? by FragmentArgumentDelegate("im_data_is_from_push")

    /** How many of the newest messages the list holds, the offset of the next older page. */
    var historyOffset = 0

    /** One id for this visit of the chat, sent with its statistics and to the settings page. */
    val processId: String = DimenUtils.createLocalId()

    /** The page this chat was opened from, kept for the settings page. */
    var fromPageCache: String = ""

    private var conversation: ConversationInfo? = null

    private var friendRequestSent = false

    fun getConversationInfo(): ConversationInfo? = conversation

    fun setConversationInfo(info: ConversationInfo?) {
        conversation = info
    }

    fun setFriendRequestSent(sent: Boolean) {
        friendRequestSent = sent
    }

    override fun provideLayout(): Any = R.layout.main_im_fragment_chat

    override fun getPageName(): String = IMPageConfig.IM_CHAT

    override fun onViewPrepared(view: View, savedInstanceState: Bundle?) {
        super.onViewPrepared(view, savedInstanceState)
        fromPageCache = getFromPage() ?: ""
        val friend = user
        view.findViewById<AppNavigationBar>(R.id.NbChat).apply {
            setShowBack(true)
            setTitleText(if (friend?.remark.isNullOrEmpty()) friend?.nick else friend?.remark)
            setOnBackClickListener(ChatClickListener(0, this@IMChatFragment))
            setRightClickListener(ChatClickListener(1, this@IMChatFragment))
            // The settings menu shows once the conversation has loaded (type 3 of the observer).
            setRightText("设置")
            setRightVisible(false)
        }
        setupRecyclerView(view)
        view.findViewById<View>(R.id.btnSend).setOnClickListener { sendMessage() }

        activity?.let { KeyboardUtils.registerSoftInputChangedListener(it, KeyboardHeightListener(this)) }
        AppForegroundState.instance.networkStateObservable()
            .`as`(AutoDispose.autoDisposable<NetworkState>(AndroidLifecycleScopeProvider.from(viewLifecycleOwner, Lifecycle.Event.ON_DESTROY)))
            .subscribe(NetworkStateConsumer<Any>(this))

        observe(IMEventBus.observeRemarkChange(), 0)
        observe(IMEventBus.observeNewMessage(), 1)
        observe(IMEventBus.getLiveData<Message>("receiver_im_msg_send_status"), 2)
        observe(IMEventBus.getLiveData<ConversationInfo>("receiver_im_one_conversation"), 3)
        observe(IMEventBus.getLiveData<Boolean>("receiver_im_msg_no_disturb"), 4)
        observe(IMEventBus.observeFriendInfoChange(), 5)
        observe(IMEventBus.getLiveData<FriendshipInfo>("receiver_im_is_friend"), 6)

        friend?.let { ImSdk.getOneConversation(ConversationCallback(null), it.id) }
        loadMessages()
    }

    private fun <T> observe(liveData: LiveData<T>, type: Int) {
        liveData.observe(viewLifecycleOwner, IMChatFragmentObserver<T>(type, this))
    }

    private fun setupRecyclerView(view: View) {
        val rvChat = view.findViewById<RecyclerView>(R.id.rvChat)
        setDataManager(chatAdapter)
        chatAdapter.setLifecycleOwner(viewLifecycleOwner)
        chatAdapter.setPostMapper(postMapper)
        chatAdapter.setListener(object : IMChatAdapter.OnChatItemClickListener {
            override fun onItemClick() {
                checkActivity()?.let { KeyboardUtils.hideSoftInput(it) }
            }

            override fun onTextTagClick(message: Message) {
                // The tag of a system message asks to (re)apply as a friend: the friendship is
                // checked first and its answer (type 6 of the observer) opens the card.
                val friend = user ?: return
                if (!friendRequestSent && IMManager.getInstance().checkNetwork()) {
                    friendRequestSent = true
                    FriendChecker.instance.checkFriend(friend.id)
                }
            }

            override fun onRetrySend(message: Message) {
                if (message.status == 3 && IMManager.getInstance().checkNetwork()) {
                    message.status = 1
                    chatAdapter.notifyElementChanged(message)
                    IMMessageRepository.instance.sendMessage(message, message.recvID)
                }
            }

            override fun onHomeworkCardClick(data: PostVO) {
            }
        })
        rvChat.layoutManager = LinearLayoutManager(requireContext())
        rvChat.adapter = chatAdapter
        rvChat.addOnScrollListener(IMChatScrollListener(this))
    }

    /** The first page: around the pushed message when opened from a push, else the newest. */
    private fun loadMessages() {
        val friendId = user?.id ?: return
        showLoadingDialog()
        if (pushData != null) {
            ImSdk.getMessageList(MsgLoadCallback(this), friendId)
        } else {
            ImSdk.getHistoryMessageList(object : OnBase<List<Message>> {
                override fun onError(code: Int, error: String) {
                    dismissLoadingDialog()
                }

                override fun onSuccess(data: List<Message>) {
                    handleChatData(data.toMutableList(), data.size - 1)
                    historyOffset = data.size
                    syncUnreadStatic()
                }
            }, friendId, 0, PAGE_SIZE)
        }
    }

    /** A pull shows the next older page above the list. */
    override fun onRefresh() {
        val friendId = user?.id
        if (friendId == null) {
            finishRefresh(false)
            return
        }
        ImSdk.getHistoryMessageList(object : OnBase<List<Message>> {
            override fun onError(code: Int, error: String) {
                finishRefresh(true)
            }

            override fun onSuccess(data: List<Message>) {
                if (view != null && data.isNotEmpty()) {
                    chatAdapter.addItemsAt(0, IMMessageRepository.instance.markShowTime(data.toMutableList()))
                    historyOffset += data.size
                    (layoutManager() ?: return).scrollToPositionWithOffset(data.size, 0)
                }
                finishRefresh(data.size >= PAGE_SIZE)
            }
        }, friendId, historyOffset, PAGE_SIZE)
    }

    /** Ends a load: the refresh indicator stops; with no older messages the pull is switched off. */
    fun finishRefresh(hasMore: Boolean = false) {
        dismissLoadingDialog()
        refreshCompleted()
        setRefreshEnable(hasMore)
    }

    /** Shows the first page and brings scrollIndex into view. */
    fun handleChatData(list: MutableList<Message>, scrollIndex: Int) {
        if (view == null) return
        chatAdapter.replaceAll(IMMessageRepository.instance.markShowTime(list))
        finishRefresh(list.size >= PAGE_SIZE)
        if (scrollIndex >= 0) layoutManager()?.scrollToPositionWithOffset(scrollIndex, 0)
    }

    private fun layoutManager(): LinearLayoutManager? =
        view?.findViewById<RecyclerView>(R.id.rvChat)?.layoutManager as? LinearLayoutManager

    private fun sendMessage() {
        val friend = user ?: return
        val input = requireView().findViewById<EditText>(R.id.etInputMsg)
        val text = input.text.toString().trim()
        // An empty input sends nothing.
        if (text.isEmpty() || !IMManager.getInstance().checkNetwork()) return
        val message = ImSdk.createTextMessage(text)
        message.recvID = friend.id
        addMessage(message, true)
        IMMessageRepository.instance.sendMessage(message, friend.id)
        input.setText("")
        IMStatistics.chatPageSendMsg("send", "text", friend.id, fromPageCache, processId)
    }

    /** Adds one message at the bottom; its time shows when 5 minutes passed since the last one. */
    fun addMessage(message: Message, scrollToBottom: Boolean) {
        val last = chatAdapter.getDataList().lastOrNull() as? Message
        if (last == null || DateUtils.getMinutesDiff(last.createTime, message.createTime) >= 5) {
            message.showTime = true
        }
        chatAdapter.add(message)
        historyOffset++
        if (scrollToBottom) requestScrollToBottom()
    }

    /** A sent message's status (sending, sent, failed) has changed. */
    fun updateMsgStatus(message: Message) {
        val shown = chatAdapter.getDataList().filterIsInstance<Message>()
            .find { it.clientMsgID == message.clientMsgID } ?: return
        shown.status = message.status
        shown.sendTime = message.sendTime
        chatAdapter.notifyElementChanged(shown)
    }

    fun updateNoDisturbIcon(mute: Boolean) {
        view?.findViewById<ImageView>(R.id.ivMsgNoDisturb)?.visibleOrGone(mute)
    }

    fun isAtBottom(): Boolean {
        val rvChat = view?.findViewById<RecyclerView>(R.id.rvChat) ?: return true
        return !rvChat.canScrollVertically(1)
    }

    fun requestScrollToBottom() {
        val rvChat = view?.findViewById<RecyclerView>(R.id.rvChat) ?: return
        rvChat.post {
            if (chatAdapter.itemCount > 0) rvChat.scrollToPosition(chatAdapter.itemCount - 1)
        }
    }

    /** After a reconnect: the newest page, added when something came in meanwhile. */
    fun getNewestMsgData() {
        val friendId = user?.id ?: return
        val last = chatAdapter.getDataList().lastOrNull() as? Message ?: return
        ImSdk.getHistoryMessageList(NewestMsgCallback(last, this), friendId, 0, PAGE_SIZE)
    }

    /** Marks the friend's unread messages in the list as read. */
    fun markReadMsg() {
        val friendId = user?.id ?: return
        val unread = chatAdapter.getDataList().filterIsInstance<Message>()
            .filter { !it.isRead && it.sendID == friendId }
        if (unread.isEmpty()) return
        unread.forEach { it.isRead = true }
        IMMessageRepository.instance.markC2CAsRead(friendId, unread.map { it.clientMsgID }.toMutableList())
    }

    fun markReadNewMsg(message: Message) {
        val friendId = user?.id ?: return
        message.isRead = true
        IMMessageRepository.instance.markC2CAsRead(friendId, mutableListOf(message.clientMsgID))
    }

    /** The whole conversation counts as read (an empty id list), for the unread badges. */
    fun syncUnreadStatic() {
        val friendId = user?.id ?: return
        IMMessageRepository.instance.markC2CAsRead(friendId, mutableListOf())
    }

    override fun setCollectData(): Map<String, String> = hashMapOf(
        "from_page" to fromPageCache,
        "related_uid" to (user?.id ?: ""),
        "process_name" to "chat",
        "process_id" to processId
    )

    override fun onDestroyView() {
        activity?.window?.let { KeyboardUtils.unregisterSoftInputChangedListener(it) }
        super.onDestroyView()
    }

    companion object {
        private const val PAGE_SIZE = 20

        /** The chat with user; data is the push it opens from, isApply when opened to apply. */
        @JvmStatic
        fun newChatFragment(user: User, data: IMPushData?, isApply: Boolean): IMChatFragment =
            IMChatFragment().apply {
                arguments = bundleOf("im_data" to user, "im_data_is_from_push" to data, "im_data_is_apply" to isApply)
            }
    }
}
