package cn.garbevel.syyapp.main.presentation.message.poly

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.garbevel.syyapp.home.R
import cn.garbevel.syyapp.main.data.MessageV2
import cn.garbevel.syyapp.main.events.MessageBus
import cn.garbevel.syyapp.main.presentation.message.GroupMessageVO
import cn.garbevel.syyapp.main.presentation.message.MessageViewModel
import cn.garbevel.syyapp.main.presentation.message.poly.binder.AdminRichTextBinder
import cn.garbevel.syyapp.main.presentation.message.poly.binder.CommentMessageBinder
import cn.garbevel.syyapp.main.presentation.message.poly.binder.GroupInvitationBinder
import cn.garbevel.syyapp.main.presentation.message.poly.binder.Message200Binder
import cn.garbevel.syyapp.main.presentation.message.poly.binder.Message216Binder
import cn.garbevel.syyapp.main.presentation.message.poly.binder.Message217Binder
import cn.garbevel.syyapp.main.presentation.message.poly.binder.RichTextMessageBinder
import cn.garbevel.syyapp.main.presentation.message.poly.binder.TextMessageBinder
import com.android.base.recycler.BaseListAdapter
import com.app.base.widget.AppNavigationBar
import com.drakeet.multitype.ItemViewDelegate
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * The messages of one group (argument "group_message_key", the row tapped on the message tab),
 * newest first, each drawn by the binder of its op. Showing them acks the unread ones and marks
 * the group read on the message tab.
 */
@AndroidEntryPoint
class GroupMessageFragment : Hilt_GroupMessageFragment<Any>() {

    @Inject
    lateinit var message200Binder: Message200Binder

    @Inject
    lateinit var adminRichTextBinder: AdminRichTextBinder

    @Inject
    lateinit var richTextMessageBinder: RichTextMessageBinder

    @Inject
    lateinit var textMessageBinder: TextMessageBinder

    @Inject
    lateinit var groupInvitationBinder: GroupInvitationBinder

    @Inject
    lateinit var commentMessageBinder: CommentMessageBinder

    @Inject
    lateinit var message216Binder: Message216Binder

    @Inject
    lateinit var message217Binder: Message217Binder

    private val viewModel by activityViewModels<MessageViewModel>()

    internal val adapter by lazy { BaseListAdapter(requireContext()) }

    private val groupMessage: GroupMessageVO by lazy {
        requireArguments().getParcelable<GroupMessageVO>("group_message_key")!!
    }

    override fun provideLayout(): Any = R.layout.main_fragment_group_message

    override fun getPageName(): String = "groupMessages"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        MessageBus.liveDataOf<List<MessageV2>>(List::class.java.name).observe(this, Observer { showMessages(it) })
    }

    override fun onViewPrepared(view: View, savedInstanceState: Bundle?) {
        super.onViewPrepared(view, savedInstanceState)
        val navBar = view.findViewById<AppNavigationBar>(R.id.appNavBar)
        adjustAppNavBar(navBar)
        navBar.setTitle(groupMessage.groupName)
        navBar.setOnBackClickListener { requireActivity().supportFragmentManager.popBackStack() }
        setDataManager(adapter)
        registerBinders()
        val recyclerView = view.findViewById<RecyclerView>(R.id.groupMessageRv)
        recyclerView.layoutManager = LinearLayoutManager(requireContext())
        recyclerView.adapter = setupLoadMore(adapter)
        pager.setStartAndSize(0, 20)
        setRefreshEnable(true)
        stateLayoutConfig.setStateMessage(4, "目前暂无消息")
        autoRefresh()
    }

    /** Each message goes to the binder of its op; ops without a binder of their own show as text. */
    @Suppress("UNCHECKED_CAST")
    private fun registerBinders() {
        val binders = arrayOf(
            message200Binder, adminRichTextBinder, richTextMessageBinder, textMessageBinder,
            groupInvitationBinder, commentMessageBinder, message216Binder, message217Binder
        ) as Array<ItemViewDelegate<MessageV2, *>>
        adapter.register(MessageV2::class.java).to(*binders).withLinker { _, item ->
            when (item.noNullMsgContent.op) {
                200, 201, 212 -> 0
                202 -> 1
                203 -> 2
                209 -> 4
                210 -> 5
                216 -> 6
                217 -> 7
                else -> 3
            }
        }
    }

    override fun onStartLoad() {
        viewModel.loadMessagesForGroupId(groupMessage.groupId, pager.pageSize(), pager.loadingPage())
    }

    private fun showMessages(list: List<MessageV2>) {
        applyGroupState()
        val hasMore = list.size >= pager.pageSize()
        if (isLoadingMore()) {
            adapter.addItems(list)
        } else {
            adapter.replaceAll(list)
            refreshCompleted()
        }
        loadMoreCompleted(hasMore)
        val unread = list.filter { !it.isRead }
        if (unread.isNotEmpty()) {
            viewModel.postReadMessageAck(unread)
        }
        viewModel.setCallbackMessageGroupId(groupMessage.groupId)
    }

    /** The binders learn the group and whether the user is still in it, as the view model last loaded them. */
    private fun applyGroupState() {
        val groupInfo = viewModel.currentGroupInfo
        val inGroup = viewModel.isInGroup()
        message200Binder.setGroupInfo(groupInfo)
        message200Binder.setMember(inGroup)
        message200Binder.setGroupNotExist(viewModel.isGroupRemove())
        groupInfo?.let { message200Binder.setGroupType(it.groupType) }
        commentMessageBinder.groupInfo = groupInfo
        commentMessageBinder.inGroup = inGroup
        message216Binder.setGroupInfo(groupInfo)
        adminRichTextBinder.role = viewModel.currentGroupRole
        adminRichTextBinder.isEnabled = inGroup
        richTextMessageBinder.isEnabled = inGroup
        groupInvitationBinder.enabled = inGroup
        message217Binder.enabled = inGroup
    }

}
