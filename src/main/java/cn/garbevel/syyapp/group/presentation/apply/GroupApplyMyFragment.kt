/*
 * Shows the current user the pending requests to join a group and lets them approve each one. The
 * group comes from the fragment arguments; a null tag makes every load and approve step do
 * nothing. List pages, approve results and group member events come back through ResourceBus and
 * GroupLiveBus to GroupApplyMyObserver instances subscribed in onCreate, each given a kind number
 * from 0 to 4. Type 8 groups differ throughout: approving opens a move-member selector, and the
 * member count and limit are hidden.
 */
package cn.garbevel.syyapp.group.presentation.apply

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import cn.garbevel.library.net_lib.utils.etag.ifNonNull
import cn.garbevel.library.net_lib.utils.etag.pageName
import cn.garbevel.syyapp.group.GroupFragmentNavigator
import cn.garbevel.syyapp.group.GroupSetViewModel
import cn.garbevel.syyapp.group.data.ApplyUser
import cn.garbevel.syyapp.group.data.GroupApplyStatue
import cn.garbevel.syyapp.group.data.GroupApplyUserData
import cn.garbevel.syyapp.group.presentation.memberlist.MembersViewModel
import cn.garbevel.syyapp.home.R
import cn.garbevel.syyapp.main.events.GroupLiveBus
import cn.garbevel.syyapp.main.widget.dialog.GroupMembersFullDialog
import com.android.base.app.fragment.tools.FragmentArgumentDelegate
import com.android.base.utils.android.views.hide
import com.android.base.utils.android.views.show
import com.android.base.utils.android.views.visibleOrGone
import com.android.base.utils.android.views.visibleOrInvisible
import com.app.base.app.ErrorCallback
import com.app.base.common.RefreshGroupNumEvent
import com.app.base.data.api.toRole
import com.app.base.data.models.EditEvent
import com.app.base.data.models.GroupTag
import com.app.base.livedata.base.ResourceBus
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.android.synthetic.main.group_fragment_apply_my.*

@AndroidEntryPoint
class GroupApplyMyFragment : Hilt_GroupApplyMyFragment<Any>() {

    override fun getPageName(): String = pageName(this)

    // When memberChanged is set, listeners on "receiver_group_apply_new_member" are told before
    // leaving. Returns true after popping the activity's back stack, otherwise whatever the base
    // class decides; the title bar's back button finishes the activity on false.
    override fun handleBackPress(): Boolean {
        if (memberChanged) {
            GroupLiveBus.mutableLiveData("receiver_group_apply_new_member").postValue(true)
        }
        return if (requireActivity().supportFragmentManager.backStackEntryCount > 0) {
            requireActivity().supportFragmentManager.popBackStack()
            true
        } else {
            super.handleBackPress()
        }
    }

    private val groupSetViewModel by viewModels<GroupSetViewModel>()
    private val membersViewModel by viewModels<MembersViewModel>()
    private var groupTag by FragmentArgumentDelegate<GroupTag>("group_id_key")

    // Asks for the first page of 20 with an empty token, passing false where onStartLoad passes
    // true, and flags type 8 groups.
    internal fun loadApplyList() {
        val groupId = groupTag?.groupId ?: return
        membersViewModel.getGroupApplyMyList(pageName, groupId, 20, "", false, groupTag?.BZGroupType == 8)
    }

    override fun provideLayout(): Any = R.layout.group_fragment_apply_my

    // Lazy because it needs a context, so it must not be touched before the fragment is attached.
    internal val adapter by lazy {
        GroupApplyMyAdapter(requireContext())
    }

    // An empty token requests the first page; onStartLoad sends this value only while loading
    // more.
    internal var pageToken = ""
    // Seeded from the tag in onViewPrepared; onDestroyView reports applyCount as the edit count.
    internal var applyCount = 0
    internal var memberCount = 0

    @Inject
    lateinit var errorHandler: ErrorCallback

    // The tag, navigator and members dialog under the names GroupApplyMyObserver uses.
    internal val groupTagProperty get() = groupTag
    internal val navigator get() = mNavigator
    internal fun showGroupMembersDialog(user: ApplyUser) = showErrorDialog(user)

    // Fills the header, wires the list and the approve listener, then starts the first load.
    override fun onViewPrepared(view: View, savedInstanceState: Bundle?) {
        super.onViewPrepared(view, savedInstanceState)
        // Inside run, role is the tag's own field, filled from the cached group row so
        // showErrorDialog has a role to check; the limit text is set again here, falling back to
        // 50.
        groupTag?.run {
            groupSetViewModel.loadGroupDetailByIdFromDB(groupId) {
                if (it != null) {
                    role = toRole(it.role)
                    groupApplyMyTvLimit.text = "上限 ${groupTag?.limitNum ?: 50}"
                }
            }
        }
        group_apply_my_titleLy.showBack(true)
        group_apply_my_titleLy.setOnBackClickListener {
            if (!handleBackPress()) {
                activity?.finish()
            }
        }
        group_apply_my_titleLy.title = if (groupTag?.BZGroupType == 8) {
            "加入超群关联小群的申请"
        } else {
            "入群申请"
        }
        // setupLoadMore wraps the adapter, so the wrapped one goes to the RecyclerView; more pages
        // load only when the user asks, not automatically.
        setDataManager(adapter)
        groupApplyMyRvList.layoutManager = LinearLayoutManager(requireContext())
        groupApplyMyRvList.adapter = setupLoadMore(adapter)
        loadMoreController.enableLoadMore(true)
        loadMoreController.setAutoLoadMore(false)
        applyCount = groupTag?.applyCount ?: 0
        memberCount = groupTag?.nums ?: 0
        groupApplyMyTvCount.show()
        groupApplyMyTvCount.paint.isFakeBoldText = true
        groupApplyMyTvCount.text = "新申请  $applyCount"

        groupApplyMyTvNum.text = "群内成员 ${groupTag?.nums}"
        groupApplyMyTvLimit.text = "上限 ${groupTag?.limitNum ?: 50}"

        if (groupTag?.BZGroupType == 8) {
            groupApplyMyTvNum.hide()
            groupApplyMyTvLimit.hide()
            linView.hide()
        }

        // The chosen row and user are saved before any request so later handling in the package
        // can refer to them.
        adapter.setOnAgreeClickListener(object : GroupApplyMyAdapter.OnAgreeClickListener {
            override fun onAgreeClick(view: View, position: Int, mData: ApplyUser) {
                groupTag?.run {
                    selectedPosition = position
                    selectedUser = mData
                    // 超群：弹出小群列表移动人员；普通小群：直接调用同意申请的接口
                    if (groupTag?.BZGroupType == 8) {
                        // Passes a new ApplyUser holding only the id and name, with true where
                        // showErrorDialog passes false.
                        selectedUser?.let { user ->
                            mNavigator.openMoveMemberSelector(
                                groupTag!!.groupId,
                                ApplyUser(user.userId, name = user.name),
                                true
                            )
                        }
                    } else {
                        membersViewModel.agreeUseApply(pageName, groupId, mData.userId)
                    }
                }
            }
        })
        // Runs after the adapter and listener are set so the first results have somewhere to go.
        autoRefresh()
        groupApplyMyTvNoGroup.setContent("还没有新的入群申请")
        groupApplyMyTvNoGroup.setGuideVisible(false)
    }

    // Gates the bus posts in handleBackPress and onDestroyView; nothing is posted while it stays
    // false.
    internal var memberChanged = false
    internal var selectedUser: ApplyUser? = null
    internal var selectedPosition = 0
    // The edit event (type 1004) is posted before super and the refresh signal after it; a missing
    // group id is sent as an empty string.
    override fun onDestroyView() {
        if (memberChanged) {
            GroupLiveBus.postEdit(
                EditEvent(editNum = applyCount, editType = 1004)
            )
        }
        super.onDestroyView()
        if (memberChanged) {
            // 成员数发生变化，触发群数据刷新事件
            GroupLiveBus.postGroupSignal(
                RefreshGroupNumEvent("REFRESH_GROUP_NUMS_ADD", groupTag?.groupId.orEmpty(), 0)
            )
        }
    }

    override fun onStartLoad() {
        super.onStartLoad()
        // A refresh always restarts from the first page: with pageToken "abc", loading more sends
        // "abc" but a pull-to-refresh sends "".
        val token = if (isLoadingMore) pageToken else ""
        groupTag?.groupId?.let { groupId ->
            membersViewModel.getGroupApplyMyList(
                pageName,
                groupId,
                20,
                token,
                true,
                groupTag?.BZGroupType == 8
            )
        }
    }

    @Inject
    lateinit var mNavigator: GroupFragmentNavigator

    // Subscriptions use the fragment's lifecycle, not the view's, so they stay across view
    // recreation.
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The agree request's failures come under pageName alone.
        ResourceBus.observeEvent(pageName).observe(this, GroupApplyMyObserver(0, this))
        // Each event name is pageName followed by the data class's full name, keeping this page's
        // list and status results apart; the owner is registered before its live data is observed.
        val applyDataEventName = pageName + GroupApplyUserData::class.java.name
        ResourceBus.registerOwner(applyDataEventName, this)
        ResourceBus.liveDataOf<GroupApplyUserData>(applyDataEventName)
            .observe(this, GroupApplyMyObserver(1, this))

        val applyStatueEventName = pageName + GroupApplyStatue::class.java.name
        ResourceBus.registerOwner(applyStatueEventName, this)
        ResourceBus.liveDataOf<GroupApplyStatue>(applyStatueEventName)
            .observe(this, GroupApplyMyObserver(2, this))
        // Group-wide member count changes and moves reach the observer as kinds 3 and 4.
        GroupLiveBus.liveData("group_member_cnt_changed").observe(this, GroupApplyMyObserver(3, this))

        GroupLiveBus.liveData("group_member_moved").observe(this, GroupApplyMyObserver(4, this))
    }

    // Without a role on the tag no dialog appears. The first choice opens the move selector for
    // the user, if one is given; the second opens member management with the tag and its member
    // count. The dialog shows only when checkActivity returns an activity.
    private fun showErrorDialog(opUser: ApplyUser?) {
        val role = groupTag?.role ?: return
        val dialog = GroupMembersFullDialog(role,
            {
                opUser?.run {
                    mNavigator.openMoveMemberSelector(groupTag!!.groupId, this, false)
                }
            },
            {
                val tag = groupTag!!
                mNavigator.openMemberManager(tag, groupTag!!.nums)
            }
        )
        checkActivity()?.let { act ->
            dialog.show(act.supportFragmentManager, "groupMembersFull")
        }
    }
}
