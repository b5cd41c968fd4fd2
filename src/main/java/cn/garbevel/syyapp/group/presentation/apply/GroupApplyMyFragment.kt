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
import cn.garbevel.syyapp.main.events.postEdit
import cn.garbevel.syyapp.main.events.postGroupSignal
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

    override val pageName: String get() = pageName(this)

    // The new-member signal is posted before leaving, whether the back press pops the back stack
    // or falls through to the default handling.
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

    internal fun loadApplyList() {
        val groupId = groupTag?.groupId ?: return
        // Always reloads the first page of 20, because the token is empty.
        membersViewModel.getGroupApplyMyList(pageName, groupId, 20, "", false, groupTag?.BZGroupType == 8)
    }

    override fun provideLayout(): Any = R.layout.group_fragment_apply_my

    internal val adapter by lazy {
        GroupApplyMyAdapter(requireContext())
    }

    internal var pageToken = ""
    internal var applyCount = 0
    internal var memberCount = 0

    @Inject
    lateinit var errorHandler: ErrorCallback

    // The tag, navigator and members dialog under the names GroupApplyMyObserver uses.
    internal val groupTagProperty get() = groupTag
    internal val navigator get() = mNavigator
    internal fun showGroupMembersDialog(user: ApplyUser) = showErrorDialog(user)

    override fun onViewPrepared(view: View, savedInstanceState: Bundle?) {
        super.onViewPrepared(view, savedInstanceState)
        groupTag?.run {
            groupSetViewModel.loadGroupDetailByIdFromDB(groupId) {
                if (it != null) {
                    role = toRole(it.role)
                    // A missing limit falls back to 50, the same default used when the view is
                    // first set up.
                    groupApplyMyTvLimit.text = "上限 ${groupTag?.limitNum ?: 50}"
                }
            }
        }
        group_apply_my_titleLy.showBack(true)
        group_apply_my_titleLy.setOnBackClickListener {
            activity?.finish()
        }
        group_apply_my_titleLy.title = if (groupTag?.BZGroupType == 8) {
            "加入超群关联小群的申请"
        } else {
            "入群申请"
        }
        setDataManager(adapter)
        groupApplyMyRvList.layoutManager = LinearLayoutManager(requireContext())
        groupApplyMyRvList.adapter = setupLoadMore(adapter)
        loadMoreController.enableLoadMore(true)
        // Further pages are only requested on explicit user action, not when scrolling reaches the
        // end.
        loadMoreController.setAutoLoadMore(false)
        // Both counters start from the values carried in groupTag and are then adjusted locally
        // after each approval or move.
        applyCount = groupTag?.applyCount ?: 0
        memberCount = groupTag?.nums ?: 0
        groupApplyMyTvCount.show()
        groupApplyMyTvCount.paint.isFakeBoldText = true
        groupApplyMyTvCount.text = "新申请  $applyCount"

        groupApplyMyTvNum.text = "群内成员 ${groupTag?.nums}"
        groupApplyMyTvLimit.text = "上限 ${groupTag?.limitNum ?: 50}"

        // Type 8 is the super-group case, which has no member count or limit to show.
        if (groupTag?.BZGroupType == 8) {
            groupApplyMyTvNum.hide()
            groupApplyMyTvLimit.hide()
            linView.hide()
        }

        adapter.setOnAgreeClickListener(object : GroupApplyMyAdapter.OnAgreeClickListener {
            override fun onAgreeClick(view: View, position: Int, mData: ApplyUser) {
                groupTag?.run {
                    selectedPosition = position
                    selectedUser = mData
                    // 超群：弹出小群列表移动人员；普通小群：直接调用同意申请的接口
                    if (groupTag?.BZGroupType == 8) {
                        // The selector receives a new ApplyUser holding only the id and name of
                        // the chosen applicant.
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
        autoRefresh()
        groupApplyMyTvNoGroup.setContent("还没有新的入群申请")
        groupApplyMyTvNoGroup.setGuideVisible(false)
    }

    internal var memberChanged = false
    internal var selectedUser: ApplyUser? = null
    internal var selectedPosition = 0
    // The edit event goes out before super.onDestroyView and the count refresh after it; both fire
    // only if at least one member was added.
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
        // A refresh always restarts from an empty token; only load-more continues from the stored
        // pageToken.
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

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ResourceBus.observeEvent(pageName)
            .observe(
                this
            ) { actionEvent: ActionEvent ->
                when (actionEvent.type) {
                    ActionEvent.TYPE_OK -> {
                        context?.run {
                            showToast(
                                this,
                                getString(R.string.group_mine_apply_agree_success)
                            )
                        }
                        // The counter itself may drop below zero; only the label is clamped, so
                        // with applyCount at 0 a further approval stores -1 but still shows "新申请
                        // 0".
                        applyCount--
                        groupApplyMyTvCount.text = "新申请  ${applyCount.coerceAtLeast(0)}"
                        adapter.apply {
                            // This assumes the success event belongs to the last agree click,
                            // because it removes the row at selectedPosition recorded in
                            // onAgreeClick rather than looking the user up.
                            dataList.removeAt(selectedPosition)
                            notifyDataSetChanged()
                            // Once the last visible row is approved, the list is reloaded from the
                            // start to fetch any remaining applications or show the empty state.
                            if (adapter.dataList.isEmpty()) {
                                autoRefresh()
                            }
                        }
                        memberCount++
                        memberChanged = true

                        // 申请的小群 成员加1
                        groupApplyMyTvNum.text = "群内成员 $memberCount"
                        // Writing the new count back into groupTag keeps openMemberManager in
                        // showMemberFullDialog working from the updated member number.
                        groupTag?.nums = memberCount
                    }

                    ActionEvent.TYPE_FAILURE -> {
                        context?.run {
                            showToast(
                                this,
                                getString(R.string.group_mine_apply_agree_success)
                            )
                        }
                    }
                }
            }
        // Keys combine pageName with the payload class name, so this page's list data and status
        // events never share a channel.
        val applyDataEventName = pageName + GroupApplyUserData::class.java.name
        ResourceBus.registerOwner(applyDataEventName, this)
        ResourceBus.liveDataOf<GroupApplyUserData>(applyDataEventName)
            .observe(this) {
                groupApplyMyTvCount.show()
                val applyCountChange = it.applyCount ?: 0
                applyCount = applyCountChange

                groupApplyMyTvCount.text = "新申请  $applyCountChange"
                dataList.isEmpty().run {
                    groupApplyMyRvList.visibleOrInvisible(!this)
                    groupApplyMyTvNoGroup.visibleOrInvisible(this)
                }
                hideLoading()
                loadMoreController.isHasNext = it.hasNext
                adapter.refresh(it.list.orEmpty())
                // pageToken is only updated while more pages exist, and a missing token ends
                // paging even when hasNext is true.
                if (loadMoreController.isHasNext) {
                    pageToken = it.pageToken.orEmpty()
                    handleLoadMore(if (it.pageToken.isNullOrEmpty()) FINISHED else SUCCESS)
                }
            }

        val applyStatueEventName = pageName + GroupApplyStatue::class.java.name
        ResourceBus.registerOwner(applyStatueEventName, this)
        ResourceBus.liveDataOf<GroupApplyStatue>(applyStatueEventName)
            .observe(
                this
            ) { t: GroupApplyStatue ->
                val group = groupTag
                if (t.statue != 5 && group != null) {
                    // 说明自己已经在新成员列表中 隐藏此条
                    val userId = userId()
                    if (userId != null) {
                        val applyUser = ApplyUser(userId)
                        // The lookup uses an ApplyUser built from the id alone, so it only matches
                        // if ApplyUser equality ignores the other fields.
                        val index = dataList.indexOf(applyUser)
                        if (index != -1) {
                            dataList.removeAt(index)
                            dataList.count().run {
                                groupApplyMyTvCount.visibleOrGone(this > 0)
                                groupApplyMyTvNoGroup.visibleOrInvisible(this <= 0)
                            }
                            adapter.notifyDataSetChanged()
                        }
                    }
                }
            }
        // Any member count change reloads the first page of applications.
        GroupLiveBus.liveData("group_member_cnt_changed").observe(this) {
            loadApplyList()
        }

        GroupLiveBus.liveData("group_member_moved").observe(this) {
            val user = selectedUser
            if (user != null) {
                val userId = user.userId
                // This removes every row with the moved user's id, independent of
                // selectedPosition, so it still works if the list changed while the move selector
                // was open.
                adapter.dataList.removeAll { item -> item is ApplyUser && item.userId == userId }
                adapter.notifyDataSetChanged()

                applyCount--
                groupApplyMyTvCount.text = "新申请  $applyCount"
                memberChanged = true

                // 申请的小群 成员加1
                memberCount++
                groupApplyMyTvNum.text = "群内成员 $memberCount"
                groupTag?.nums = memberCount
            }
            // This runs on every move signal whenever groupTag is set, including when no user was
            // selected.
            groupTag?.run { showErrorDialog(user) }
        }
    }

    private fun showErrorDialog(opUser: ApplyUser?) {
        // Without a role in groupTag no dialog is shown.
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
