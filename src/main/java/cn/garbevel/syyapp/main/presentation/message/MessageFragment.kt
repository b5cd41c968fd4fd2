/*
 * Shows a paged list of normal and group messages, each drawn by an injected binder that sends
 * long presses back to this fragment. From onCreate it observes three sources: the main event
 * stream, the view model's message list and the message-visited event. Visibility drives pulling
 * in the view model: hiding the fragment starts it, while a fresh start, the first resume after a
 * restore or being shown again marks messages visited and stops it. A banner asks the user to
 * enable notifications while they are off.
 */
package cn.garbevel.syyapp.main.presentation.message

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isGone
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.garbevel.syyapp.home.R
import cn.garbevel.syyapp.main.common.MainEventCenter
import cn.garbevel.syyapp.main.common.MessageEvents
import cn.garbevel.syyapp.main.common.MessageVisitedEvent
import cn.garbevel.syyapp.main.common.NewMessageEvent
import cn.garbevel.syyapp.main.data.MessageV2
import cn.garbevel.library.net_lib.utils.etag.DimenUtils as CommonUtils
import com.android.base.adapter.recycler.TypedItemAdapter
import com.android.base.utils.android.views.clicks
import com.app.base.utils.NotificationsUtils
import com.blankj.utilcode.util.ToastUtils
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch
import me.bribevan.widget.common.XngTextView

@AndroidEntryPoint
class MessageFragment : Hilt_MessageFragment<Any>(), View.OnLongClickListener {

    @Inject
    lateinit var eventCenter: MainEventCenter

    @Inject
    lateinit var mainEventCenter: MainEventCenter

    @Inject
    lateinit var messageEvents: MessageEvents

    /**
     * 页面从保存的状态恢复时为 true，延迟到 onResume 中标记消息已查看。
     */
    private var restored = false
    private var loggedIn = false

    override fun getLayoutId(): Any {
        return R.layout.main_fragment_message
    }

    private val messageViewModel: MessageViewModel by viewModels()
    private val messageAdapter by lazy { TypedItemAdapter(requireContext()) }

    /**
     * Saves the createTime of the first adapter item; if the list is empty or that item is not a
     * MessageItem, 0L is saved instead.
     */
    fun saveLatestVisitedMessage() {
        val firstOrNull = messageAdapter.items.firstOrNull()
        val messageItem = firstOrNull as? MessageItem
        messageViewModel.saveLatestVisitedMessage(messageItem?.createTime ?: 0L)
    }

    /**
     * Posting MessageVisited and stopping the pull always go together, so every path that treats
     * the list as seen also ends pulling.
     */
    private fun markMessagesVisited() {
        eventCenter.postNewMessageEvent(NewMessageEvent.MessageVisited)
        messageViewModel.stopPull()
    }

    /**
     * Loads the page the pager is loading at its page size; the pager is set to start 0 and size
     * 20 in initView.
     */
    override fun fetchData() {
        messageViewModel.loadMessages(pager().loadingPage(), pager().pageSize())
    }

    protected override fun initView(view: View, savedInstanceState: Bundle?) {
        // Both binders get the long-click listener before they are registered, so rows of either
        // type send long presses to onLongClick.
        messageNormalItemBinder.setOnItemLongClickListener(this)
        messageGroupItemBinder.setOnItemLongClickListener(this)
        setDataAdapter(messageAdapter)
        messageAdapter.register(MessageV2::class.java, messageNormalItemBinder)
        messageAdapter.register(GroupMessage::class.java, messageGroupItemBinder)
        val recyclerView = requireView().findViewById<RecyclerView>(R.id.messageRv)
        recyclerView.layoutManager = LinearLayoutManager(requireContext())
        recyclerView.adapter = wrapLoadMoreAdapter(messageAdapter)
        pager().setStartAndSize(0, 20)
        loadMoreView().setState(8)
        setLoadMoreEnabled(true)
        stateLayout().setStateMessage(4, "目前暂无消息")
        if (savedInstanceState == null) {
            markMessagesVisited()
        } else {
            this.restored = true
        }
        autoRefresh()
        // The login state is read once per view creation, and onLongClick relies on that value.
        this.loggedIn = messageViewModel.loginIsCheck()

        requireView().findViewById<XngTextView>(R.id.tvOpenPush).clicks {
            activity?.let { activity ->
                NotificationsUtils.openSetScreen(activity)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // These observers use the fragment itself as the lifecycle owner, so they are added once
        // per fragment instance and stay active while the view is re-created.
        mainEventCenter.eventLiveData().observe(this, MessageObserver(0, this))
        messageViewModel.messageList.observe(this, MessageObserver(1, this))
        messageEvents.getEvent(MessageVisitedEvent::class.java.name).observe(this, MessageObserver(2, this))
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)

        // The first item's time is saved on both hide and show, before the pull state changes.
        saveLatestVisitedMessage()

        if (hidden) {
            messageViewModel.startPull()
        } else {
            markMessagesVisited()
        }
    }

    @Inject
    lateinit var messageNormalItemBinder: NormalMessageBinder

    @Inject
    lateinit var messageGroupItemBinder: GroupMessageBinder

    override fun onLongClick(view: View?): Boolean {
        // Long presses are consumed even when ignored, so a user who is not logged in gets no
        // dialog and no other handler.
        if (!loggedIn) {
            return true
        }
        if (view == null) {
            return true
        }
        AlertDialog.Builder(requireActivity()).setTitle("提示").setMessage("举报此消息？")
            .setPositiveButton("确定") { dialog, _ ->
                dialog?.dismiss()
                // The success toast runs in lifecycleScope after a 500 ms wait, and that scope is
                // cancelled when the fragment is destroyed.
                lifecycleScope.launch {
                    CommonUtils.delay(500L)
                    ToastUtils.showShort("举报成功")
                }
            }.setNegativeButton("取消", DismissClickListener).create().show()
        return true
    }

    override fun onResume() {
        super.onResume()
        if (restored) {
            // The flag is cleared first, so a restored page marks messages visited only on its
            // first resume.
            this.restored = false
            markMessagesVisited()
        }
        val requireContext = context
        if (requireContext != null) {
            // The check runs on every resume, so the banner hides once notifications are enabled
            // in settings and the user comes back; it is skipped while the fragment is detached.
            val isNotifyEnabled = NotificationsUtils.isNotifyEnabled(requireContext)
            requireView().findViewById<ConstraintLayout>(R.id.clPushTips).isGone = isNotifyEnabled
        }
    }

    override fun getPageName(): String? {
        return "messageIndex"
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * A single stateless listener shared by every report dialog; it only dismisses the dialog.
     */
    private object DismissClickListener : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface?, which: Int) {
            dialog?.dismiss()
        }
    }
}
