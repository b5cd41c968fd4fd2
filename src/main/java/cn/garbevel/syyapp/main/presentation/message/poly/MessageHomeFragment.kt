package cn.garbevel.syyapp.main.presentation.message.poly

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.garbevel.syyapp.home.R
import cn.garbevel.syyapp.main.events.MessageBus
import cn.garbevel.syyapp.main.presentation.message.GroupMessageVO
import cn.garbevel.syyapp.main.presentation.message.MessageViewModel
import cn.garbevel.syyapp.main.presentation.message.poly.binder.GroupMessageActionListener
import cn.garbevel.syyapp.main.presentation.message.poly.binder.GroupMessageBinder
import com.android.base.recycler.BaseListAdapter
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * The message tab: one row per group with its newest message, the super-group entrance among
 * them. A row opens the group's messages ([GroupMessageFragment]) or the super-group list.
 */
@AndroidEntryPoint
class MessageHomeFragment : Hilt_MessageHomeFragment<Any>() {

    @Inject
    lateinit var groupMessageBinder: GroupMessageBinder

    private val viewModel by activityViewModels<MessageViewModel>()

    internal val adapter by lazy { BaseListAdapter(requireContext()) }

    override fun provideLayout(): Any = R.layout.main_fragment_message_home

    override fun getPageName(): String = "messageIndex"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        MessageBus.observeEvent("msg_refresh").observe(this, Observer { autoRefresh() })
        MessageBus.liveDataOf<List<Any>>("receiver_msg_list_normal").observe(this, Observer { showMessages(it) })
        MessageBus.observeMessageRead().observe(this, Observer { markRead(it) })
        MessageBus.liveDataOf<Boolean>("receiver_remove_super_msg_entrance").observe(this, Observer {
            adapter.getList().firstOrNull { it is GroupMessageVO && it.isSuperNoStickyMessage }?.let { adapter.remove(it) }
        })
    }

    override fun onViewPrepared(view: View, savedInstanceState: Bundle?) {
        super.onViewPrepared(view, savedInstanceState)
        setDataManager(adapter)
        groupMessageBinder.listener = object : GroupMessageActionListener {
            override fun onClose() {}

            override fun onReload() {}

            override fun onNavigate(biz: String) {
                val item = adapter.getList().firstOrNull { it is GroupMessageVO && TextUtils.equals(biz, it.groupId) }
                if (item is GroupMessageVO) {
                    viewModel.removeMsg(item)
                    adapter.remove(item)
                }
            }
        }
        adapter.register(GroupMessageVO::class.java, groupMessageBinder)
        val recyclerView = view.findViewById<RecyclerView>(R.id.messageHomeRv)
        recyclerView.layoutManager = LinearLayoutManager(requireContext())
        recyclerView.adapter = setupLoadMore(adapter)
        pager.setStartAndSize(0, 20)
        setRefreshEnable(true)
        stateLayoutConfig.setStateMessage(4, "目前暂无消息")
        autoRefresh()
    }

    /** A pull first fetches new messages from the server into the database, then reads the first page. */
    override fun onRefresh() {
        viewModel.startFetchMessagePull { loadMessages() }
    }

    override fun onStartLoad() {
        loadMessages()
    }

    private fun loadMessages() {
        viewModel.loadMessagesForGroup(pager.loadingPage(), pager.pageSize())
    }

    private fun showMessages(list: List<Any>) {
        val hasMore = list.size >= pager.pageSize()
        if (isLoadingMore()) {
            adapter.addItems(list)
        } else {
            adapter.replaceAll(list)
            refreshCompleted()
        }
        loadMoreCompleted(hasMore)
    }

    private fun markRead(groupId: String) {
        adapter.getList().forEachIndexed { index, item ->
            if (item is GroupMessageVO && item.groupId == groupId && !item.isRead) {
                item.isRead = true
                adapter.notifyItemChanged(index)
            }
        }
    }

}
