/*
 * Shows a super group's followers: the group tag comes in as a fragment argument, MembersViewModel
 * fetches every follower of that group, and the result is copied into a local list and handed to
 * the injected adapter behind a RecyclerView. Refreshes, from the initial auto refresh or later
 * pulls through onStartLoad, reload the full list, and load-more is switched off, so each load
 * replaces everything shown. The follower count drives the title and chooses between the empty
 * view and the list with its search bar. Destroying the page posts a refresh flag on GroupLiveBus.
 */
package cn.garbevel.syyapp.group.presentation.supergroup

import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.garbevel.library.net.utils.NetworkUtil
import cn.garbevel.library.net_lib.utils.etag.DimenUtils
import cn.garbevel.library.net_lib.utils.etag.handleNoNetwork
import cn.garbevel.syyapp.group.GroupFragmentNavigator
import cn.garbevel.syyapp.group.data.GroupUser
import cn.garbevel.syyapp.group.presentation.memberlist.MembersViewModel
import cn.garbevel.syyapp.home.R
import cn.garbevel.syyapp.im.IMFragmentNavigator
import cn.garbevel.syyapp.im.event.IMEventBus
import cn.garbevel.syyapp.main.common.fillRemarkNames
import cn.garbevel.syyapp.main.events.GroupLiveBus
import com.android.base.app.fragment.BaseListFragment
import com.android.base.app.fragment.tools.argument
import com.android.base.utils.android.views.gone
import com.android.base.utils.android.views.onClick
import com.android.base.utils.android.views.visible
import com.app.base.AppContext
import com.app.base.data.models.GroupTag
import com.app.base.data.models.User
import com.app.base.widget.AppNavigationBar
import com.app.base.widget.view.FeedEmptyView
import dagger.hilt.android.AndroidEntryPoint
import java.util.Objects
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 超级群关注者列表
 */
@AndroidEntryPoint
class GroupFollowerListFragment : Hilt_GroupFollowerListFragment<GroupUser>(), GroupFollowerListAdapter.UserOperateListener {

    @Inject
    lateinit var mIMNavigator: IMFragmentNavigator

    @Inject
    lateinit var mNavigator: GroupFragmentNavigator

    @Inject
    lateinit var groupFollowerListAdapter: GroupFollowerListAdapter

    // The adapter under the name this page's extracted observers use.
    internal val followerAdapter get() = groupFollowerListAdapter

    /**
     * Local copy of the latest result; it is cleared and refilled on each load, and its size feeds
     * both the title and the search screen.
     */
    private var followers: MutableList<GroupUser> = mutableListOf()

    private var groupTag by argument<GroupTag>("group_tag_key")
    private val membersViewModel: MembersViewModel by viewModels()

    override fun provideLayout() = R.layout.group_follower_list_fragment

    /**
     * Reads followers, so it must run after the list is refilled, and it needs a live view because
     * it calls requireView. For example, 3 followers give the title "关注者(3)", while 0 shows the
     * empty view and hides the list and search bar.
     */
    private fun updateEmptyState() {
        if (followers.isEmpty()) {
            requireView().findViewById<AppNavigationBar>(R.id.appNavBar).setTitleText("关注者")
            val emptyView = requireView().findViewById<FeedEmptyView>(R.id.emptyFollowerList)

            requireView().findViewById<FeedEmptyView>(R.id.emptyFollowerList).setContent("暂无关注者")
            emptyView.visible()
            requireView().findViewById<RecyclerView>(R.id.rvGroupFollowerList).gone()
            requireView().findViewById<ConstraintLayout>(R.id.clSearch).gone()
        } else {
            requireView().findViewById<AppNavigationBar>(R.id.appNavBar).setTitleText(
                "关注者(${followers.size})"
            )
            requireView().findViewById<FeedEmptyView>(R.id.emptyFollowerList).gone()
            requireView().findViewById<RecyclerView>(R.id.rvGroupFollowerList).visible()
            requireView().findViewById<ConstraintLayout>(R.id.clSearch).visible()
        }
    }

    private fun loadAllGroupFollowers() {
        val groupTag = groupTag
        val groupId = groupTag.groupId
        // The callback clears the list first, so a null or empty members result ends in the empty
        // state rather than leaving stale rows.
        membersViewModel.postGroupAllFollowers(groupId) { lstGroupFollowers ->
            followers.clear()
            val safeFollowers = lstGroupFollowers.members

            if (!safeFollowers.isNullOrEmpty()) {
                followers.addAll(lstGroupFollowers.members!!)
            }

            updateEmptyState()
            refreshCompleted()
            // The same list object is passed through fillRemarkNames and then given to the
            // adapter, so adapter and count read one set of users.
            groupFollowerListAdapter.replaceAll(followers.also { fillRemarkNames(it) })
            checkShowNoMore(requireView().findViewById(R.id.rvGroupFollowerList), loadMoreController) { false }
            dismissLoadingDialog()
        }
    }

    /**
     * Copies id, avatar URL, nickname and remark into a User, which is the shape the friend card
     * screen takes.
     */
    override fun onUserSelected(user: GroupUser) {
        val imUser = User(
            id = user.userId,
            hurl = user.image,
            nick = user.name,
            remark = user.remark,
        )
        mIMNavigator.openFriendCard(imUser)
    }

    /**
     * Posted before super.onDestroy so listeners get the refresh flag whenever this page goes
     * away.
     */
    override fun onDestroy() {
        GroupLiveBus.postSetRefresh(true)
        super.onDestroy()
    }

    override fun onViewPrepared(view: View, savedInstanceState: Bundle?) {
        super.onViewPrepared(view, savedInstanceState)

        val appNavBar = requireView().findViewById<AppNavigationBar>(R.id.appNavBar)
        appNavBar.setBackVisible(true)
        appNavBar.setOnBackClickListener(GroupFollowerListClickListener(this))
        val rvFollowers = requireView().findViewById<RecyclerView>(R.id.rvGroupFollowerList)
        // The data manager is set before the adapter is wrapped with setupLoadMore, which the base
        // list fragment then drives.
        setDataManager(groupFollowerListAdapter)
        rvFollowers.layoutManager = LinearLayoutManager(requireContext())
        rvFollowers.adapter = setupLoadMore(groupFollowerListAdapter, false)
        groupFollowerListAdapter.setUserOperateListener(this)
        loadMoreController.setShowNoMore(true)
        // With load-more disabled, the list is a single page and only a refresh fetches data.
        loadMoreController.setLoadMoreEnabled(false)

        autoRefresh()
        requireView().findViewById<ConstraintLayout>(R.id.clSearch).onClick {
            val groupId = groupTag
            // Passes the current follower count along with the group tag, so it reflects the last
            // completed load.
            mNavigator.openFollowerSearch(groupId, followers.size)
        }

        // Bound to this fragment's view lifecycle, so observation stops when the view is destroyed.
        IMEventBus.instance.observeRemarkChange().observe(viewLifecycleOwner, GroupFollowerListUserObserver(this))
        loadAllGroupFollowers()
    }

    /**
     * Refresh entry point used by the base list fragment.
     */
    override fun onStartLoad() {
        val context = AppContext.AppLocator.getContext()
        Objects.requireNonNull(context)
        // When offline, the refresh and load-more states are ended and the loading dialog is
        // dismissed so no indicator is left running, then the no-network handler runs and nothing
        // is fetched.
        if (!NetworkUtil.isConnected()) {
            refreshCompleted()
            loadMoreCompleted(true)
            dismissLoadingDialog()
            DimenUtils.handleNoNetwork()
            return
        }
        // lifecycleScope cancels this coroutine if the fragment is destroyed during the 300 ms
        // delay, so no load starts after that.
        lifecycleScope.launch {
            delay(300L)
            loadAllGroupFollowers()
        }
    }
}
