/*
 * Shows the super group message list in a RecyclerView whose adapter holds a tip string followed
 * by GroupMessageVO rows. onCreate binds five bus streams to MessageChangeObserver, each with its
 * type code, so refresh signals, loaded pages and read notices all come back to this fragment.
 * Loads go through the activity-shared MessageViewModel with the pager's page and size, and the
 * results arrive through the receiver_msg_list_super stream, not as a return value. The binder's
 * onNavigate callback removes an item from both the view model and the adapter, and the fragment
 * pops itself once no group message is left.
 */
package cn.garbevel.syyapp.main.presentation.message.poly

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import cn.garbevel.syyapp.home.R
import cn.garbevel.syyapp.main.common.EmptyCommonType
import cn.garbevel.syyapp.main.common.MainLiveBus
import cn.garbevel.syyapp.main.events.GroupLiveBus
import cn.garbevel.syyapp.main.events.MessageBus
import cn.garbevel.syyapp.main.presentation.message.GroupMessageVO
import cn.garbevel.syyapp.main.presentation.message.MessageViewModel
import cn.garbevel.syyapp.main.presentation.message.poly.binder.GroupMessageActionListener
import cn.garbevel.syyapp.main.presentation.message.poly.binder.SuperGroupMessageBinder
import cn.garbevel.syyapp.main.presentation.message.poly.binder.TopTipsBinder
import com.android.base.recycler.BaseListAdapter
import com.android.base.app.fragment.BaseListFragment
import com.android.sdk.mediaselector.common.JavaDoubleClickUtils
import com.zerobranch.layout.SwipeLayout
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.android.synthetic.main.main_fragment_super_group_message.*
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@AndroidEntryPoint
class SuperGroupMessageFragment : Hilt_SuperGroupMessageFragment<Any>() {

    override fun provideLayout(): Any {
        return R.layout.main_fragment_super_group_message
    }

    override fun getPageName(): String {
        return "superGroupMessageList"
    }

    /**
     * activityViewModels shares one instance with the host activity and its other fragments.
     */
    private val viewModel by activityViewModels<MessageViewModel>()

    @Inject
    lateinit var messageGroupItemBinder: SuperGroupMessageBinder

    @Inject
    lateinit var messageEvents: MainLiveBus

    @Inject
    lateinit var messageTopTipsBinder: TopTipsBinder

    /**
     * Internal so that MessageChangeObserver can reach it; lazy because requireContext only works
     * once the fragment is attached.
     */
    internal val adapter by lazy { BaseListAdapter(requireContext()) }
    /**
     * The first onRefresh loads at once, and later ones first run startFetchMessagePull and load
     * in its callback.
     */
    private var isFirstLoad = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
// 观察最新的消息数据
        MessageBus.observeEvent("msg_refresh")
            .observe(this, MessageChangeObserver<Boolean>(0, this))
// 观察置顶状态
        GroupLiveBus.observeFlag("receiver_group_set_group_top")
            .observe(this, MessageChangeObserver<Boolean>(1, this))
// 订阅最新的消息列表
        MessageBus.liveDataOf<List<Any>>("receiver_msg_list_super")
            .observe(this, MessageChangeObserver<List<Any>>(2, this))
// 订阅消息已读通知
        MessageBus.observeMessageRead()
            .observe(this, MessageChangeObserver<String>(3, this))
        // Type 4 is keyed by the fully qualified class name of EmptyCommonType.
        messageEvents.liveDataOf<EmptyCommonType>(EmptyCommonType::class.java.name)
            .observe(this, MessageChangeObserver<EmptyCommonType>(4, this))
    }

    override fun onPause() {
        super.onPause()
        // isTouching is set by the binder's onClose and cleared by its onReload.
        if (!isTouching) {
            SwipeLayout.b()?.f()
        }
    }

    override fun onStartLoad() {
        loadMessages()
    }

    override fun onRefresh() {
        if (isFirstLoad) {
            loadMessages() // 直接加载
            isFirstLoad = false
        } else {
            viewModel.startFetchMessagePull { loadMessages() }
        }
    }

    /**
     * The first onResume is skipped because onViewPrepared already schedules an autoRefresh. Count
     * 1 does nothing, and count 2 and above, such as on returning to the page, refresh.
     */
    private var resumeCount = 0
    private var isTouching = false
    override fun onResume() {
        super.onResume()
        resumeCount++
        if (resumeCount > 1) {
            autoRefresh()
        }
    }

    override fun onViewPrepared(view: View, savedInstanceState: Bundle?) {
        super.onViewPrepared(view, savedInstanceState)
        val navBar = appNavBar
        adjustAppNavBar(navBar)
        navBar.setRightVisible(false)
        navBar.setBackVisible(true)
        navBar.setOnBackClickListener(object : View.OnClickListener{
            override fun onClick(v: View) {
                // Rapid repeat clicks are ignored, so the back stack is not popped twice.
                if (JavaDoubleClickUtils.isDoubleClickCheck()) {
                    return
                }
                requireActivity().supportFragmentManager.popBackStack()
            }
        })
        setDataManager(adapter)

        messageGroupItemBinder.actionListener = object : GroupMessageActionListener {
            override fun onClose() {
                isTouching = true
            }

            override fun onNavigate(groupId: String) {
                val item =
                    adapter.getList().firstOrNull { it is GroupMessageVO && TextUtils.equals(groupId, it.groupId) }
                if (item is GroupMessageVO) {
                    viewModel.removeMsg(item)
                    adapter.remove(item)
                    // After a removal, hasMore is forced to false.
                    checkShowNoMore(GroupMessageRv, loadMoreController) { false }
                    val hasGroupMsg = adapter.getList().filterIsInstance<GroupMessageVO>().isNotEmpty()
                    // When the last group item is gone, the entrance-removal flag is posted and
                    // the page closes. If checkActivity() returns null, the pop is skipped.
                    if (!hasGroupMsg) {
                        MessageBus.mutableLiveDataOf("receiver_remove_super_msg_entrance").postValue(true)
                        checkActivity()?.supportFragmentManager?.popBackStack()
                    }
                }
            }

            override fun onReload() {
                isTouching = false
            }

        }
        // The String type maps to the tips binder, and this is how the "tip" added by the observer
        // gets drawn.
        adapter.register(GroupMessageVO::class.java, messageGroupItemBinder)
        adapter.register(String::class.java, messageTopTipsBinder)
        GroupMessageRv.layoutManager = LinearLayoutManager(requireContext())
        GroupMessageRv.adapter = setupLoadMore(adapter)
        // Start 0 with size Int.MAX_VALUE requests everything as one page, so the observer's
        // hasMore check comes out false.
        pager.setStartAndSize(0, Int.MAX_VALUE)
        // Load-more is triggered when 8 items remain before the end of the list.
        loadMoreController.setPreloadCount(8)
        setRefreshEnable(true)

        // 空状态提示文案
        stateLayoutConfig.setStateMessage(4, "目前暂无消息")

        GroupMessageRv.setOnTouchListener(GroupSwipeCloseTouchListener())

        // The first refresh waits 300 ms after the view is set up.
        lifecycleScope.launch {
            delay(300)
            autoRefresh()
        }
    }

    private fun loadMessages() {
        // The page and size come from the pager set up in onViewPrepared.
        viewModel.loadMessagesForSuperGroups(pager.loadingPage(), pager.pageSize())
    }

}
