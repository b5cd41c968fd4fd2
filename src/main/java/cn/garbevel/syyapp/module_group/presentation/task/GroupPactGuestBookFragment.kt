/*
 * Shows a group's guest book as a pageable message list and lets the user write a message and
 * apply to join the group. The read button puts the user's own message, filled with the typed
 * text, into the list and swaps in the read frame. The agree button sends the join request with
 * that text. View-model results arrive through observers registered in onCreate, and each exit
 * reports a boolean "group_task_state" to the calling activity.
 */
package cn.garbevel.syyapp.module_group.presentation.task

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager

import cn.garbevel.library.net_lib.utils.etag.showLoadError
import cn.garbevel.syyapp.module_group.GroupViewModule
import cn.garbevel.syyapp.module_group.R
import cn.garbevel.syyapp.module_group.data.GroupMessageData
import cn.garbevel.syyapp.module_group.data.GroupMessageList

import com.android.base.app.fragment.BaseListFragment
import com.android.base.app.fragment.tools.SavedStateProperty
import com.android.base.imageloader.ImageLoader
import com.android.base.utils.android.views.click
import com.android.base.utils.android.views.gone
import com.android.base.utils.android.views.visible
import com.app.base.AppContext
import com.app.base.app.AppConfig
import com.app.base.data.models.GroupTag

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

import kotlinx.android.synthetic.main.group_fragment_pact_guest_book.*

@AndroidEntryPoint
class GroupPactGuestBookFragment : Hilt_GroupPactGuestBookFragment() {
    override fun getLayoutId(): Any = R.layout.group_fragment_pact_guest_book
    @Inject
    lateinit var appConfig: AppConfig
    private val viewModel by viewModels<GroupViewModule>()
    // Kept as saved state under "group_task_state"'s sibling key "group_tag_key", so the group id
    // survives recreation; when it or its groupId is null, loading and joining do nothing.
    private var groupTag by SavedStateProperty<GroupTag>("group_tag_key")
    private val messageAdapter by lazy {
        MessageAdapter(requireContext())
    }
    // Cursor from the last page received; it is sent only when loading more.
    private var messageText: String = ""
    // Used only to hold the user's own message from the latest response, which the read button
    // reuses.
    private var messageList = GroupMessageList()
    // Records a "not joined" result before the back press is handled.
    override fun onBackPressed(): Boolean {
        putTaskResult(false)
        return false
    }

    // The result code is always RESULT_OK; only the boolean extra tells whether the join request
    // succeeded.
    private fun putTaskResult(state: Boolean) {
        val intent = Intent()
        intent.putExtra("group_task_state", state)
        requireActivity().setResult(Activity.RESULT_OK, intent)
    }

    override fun onViewPrepared(view: View, savedInstanceState: Bundle?) {
        groupAtl.setOnNavigationClickListener {
            putTaskResult(false)
            requireActivity().finish()
        }
        // The adapter is registered as the data manager and wrapped for load-more before paging
        // starts; loading more is enabled but only runs on request, and autoRefresh starts the
        // first page.
        setDataManager(messageAdapter)
        groupMessageRvList.layoutManager = LinearLayoutManager(requireContext())
        groupMessageRvList.adapter = setupLoadMore(messageAdapter)
        loadMoreController().setLoadMoreEnabled(true)
        loadMoreController().setAutoLoadMore(false)
        autoRefresh()
        ImageLoader.instance().load(groupAvatarIv, AppContext.appDataSource().user().hurl)
        groupPactReadTv.click {
            groupMessageRvList.scrollToPosition(0)
            // Nothing is inserted until a response has supplied a self message.
            messageList.self?.let {
                it.text = groupMessageEdit.text.toString()
                // Index 1 is the slot after the header set at index 0; an exception here is only
                // printed, and the frames are still switched.
                try {
                    messageAdapter.setData(1, it)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            groupPactReadFrame.visible()
            groupPactAgreeIv.gone()
        }
        groupPactAgreeIv.click {
            groupTag?.groupId?.let {
                viewModel.applyJoinGroup(it, groupMessageEdit.text.toString())
            }
        }
    }

    override fun onStartLoad() {
        super.onStartLoad()
        groupTag?.groupId?.let {
            // A refresh asks for 10 items with an empty cursor, so it starts from the beginning;
            // loading more uses the pager's page size and the saved cursor.
            if (isLoadingMore()) {
                viewModel.loadGroupMessages(it, pager().pageSize(), messageText)
            } else {
                viewModel.loadGroupMessages(it, 10, "")
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.apply {
            groupMessageList().observe(this@GroupPactGuestBookFragment, Observer {
                // The cursor and self message are saved before the list is updated, so the next
                // load-more call continues from this page.
                messageText = it.cursor.orEmpty()
                messageList.self = it.self
                // Load-more pages are appended; any other response replaces the whole list, for
                // example after refreshMessages triggers autoRefresh.
                if (isLoadingMore()) {
                    messageAdapter.addItems(it.list.orEmpty())
                } else {
                    messageAdapter.replaceAll(it.list.orEmpty())
                }
            })
            refreshMessages().observe(this@GroupPactGuestBookFragment, Observer {
                autoRefresh()
            })
            // A successful join reports true and closes the activity.
            joinApplyResult().observe(this@GroupPactGuestBookFragment, Observer {
                putTaskResult(true)
                requireActivity().finish()
            })
            headerMessage().observe(this@GroupPactGuestBookFragment, Observer {
                // The header message always occupies position 0 of the list.
                messageAdapter.setData(0, it)
            })
            getLoadListError().observe(this@GroupPactGuestBookFragment, Observer {
                showLoadError()
            })
            getApplyMyError().observe(this@GroupPactGuestBookFragment, Observer {
                AppContext.get().errorHandler.get().handleError(it.error())
            })
        }
    }
}
