/*
 * Shows a group's members as a paged list with an owner/manager header entry and per-member
 * actions: remove, promote or demote a manager, transfer ownership, and invite someone to download
 * the app. A refresh from onStartLoad first requests the manager list, or the operator list for
 * super groups. The GroupManagerData channel observer stores that result and then requests a page
 * of members. Each GroupUserData page goes to onGetData, which rebuilds or extends `members` and
 * hands it to the adapter, while load-more pages use the `nextId` cursor. Bus events for kicks,
 * manager changes and owner changes either patch local state or trigger another refresh, and
 * kicked members are counted and reported when the view is destroyed.
 */
package cn.garbevel.syyapp.group.presentation.memberlist

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.garbevel.library.net.utils.NetworkUtil
import cn.garbevel.library.net_lib.utils.etag.encodeParam
import cn.garbevel.library.net_lib.utils.etag.ifNotNull
import cn.garbevel.library.net_lib.utils.etag.ifNull
import cn.garbevel.library.net_lib.utils.etag.showBottomSheet
import cn.garbevel.library.net_lib.utils.etag.showMessageDialog
import cn.garbevel.library.net_lib.utils.etag.showNetworkErrorTip
import cn.garbevel.library.net_lib.utils.etag.showToast
import cn.garbevel.syyapp.group.GroupFragmentNavigator
import cn.garbevel.syyapp.group.GroupSetViewModel
import cn.garbevel.syyapp.group.data.GroupManagerData
import cn.garbevel.syyapp.group.data.GroupUser
import cn.garbevel.syyapp.group.data.GroupUserData
import cn.garbevel.syyapp.group.data.OperatorListData
import cn.garbevel.syyapp.home.R
import cn.garbevel.syyapp.im.IMFragmentNavigator
import cn.garbevel.syyapp.im.event.IMEventBus
import cn.garbevel.syyapp.im.statistical.IMStatistics
import cn.garbevel.syyapp.main.common.fillRemarkNames
import cn.garbevel.syyapp.main.events.GroupLiveBus
import com.android.base.app.fragment.tools.FragmentArgumentDelegate
import com.android.base.utils.android.views.gone
import com.android.base.utils.android.views.onDebounceClick
import com.android.sdk.mediaselector.common.BaseTipsManager
import com.app.base.app.ErrorHandler
import com.app.base.common.RefreshGroupNumEvent
import com.app.base.data.DataContext
import com.app.base.data.api.RoleEnum
import com.app.base.data.app.AppDataSource
import com.app.base.data.models.GroupTag
import com.app.base.data.models.User
import com.app.base.livedata.base.ResourceBus
import com.app.base.utils.share
import com.app.base.widget.AppNavigationBar
import dagger.hilt.android.AndroidEntryPoint
import java.net.URLEncoder
import java.util.ArrayList
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 群成员List
 */
@AndroidEntryPoint
class GroupMemberListFragment : Hilt_GroupMemberListFragment<Any>(), GroupMemberListAdapter.OnMemberActionListener {

    @Inject lateinit var appDataSource: AppDataSource
    @Inject lateinit var mNavigator: GroupFragmentNavigator
    @Inject lateinit var mIMNavigator: IMFragmentNavigator
    @Inject lateinit var errorHandler: ErrorHandler
    /**
     * The adapter is configured in onViewPrepared, gets the member rows through replaceAll, and
     * gets the owner/admin header data through setMembers.
     */
    @Inject lateinit var groupMemberListAdapter: GroupMemberListAdapter

    /**
     * 群管理者管理角色列表数据 包括群主和管理角色
     */
    private var managerData: GroupManagerData? = null
    /**
     * Both role flags are first set from groupTag in onViewPrepared and may be recomputed by
     * onGetData on a first page; they drive the nav title, the header row and the adapter's setup.
     */
    private var isOwner = false
    private var isManager = false
    /**
     * True when groupTag's BZGroupType equals 8; it sends loadManagerList to the operator request
     * and lets loadOperators run at all.
     */
    private var isSuperGroup = false
    /** 当前操作的 member 对象（设置/撤销管理员时使用） */
    private var selectedUser: GroupUser? = null
    /** 本地记录被移除的成员数量，用于 onDestroyView 时发送刷新群人数事件 */
    internal var removedCount = 0
    /**
     * The GroupTag is read from the fragment arguments under KEY_GROUP_ID; most paths use
     * `groupTag?` and do nothing when it is absent.
     */
    private val groupTagDelegate = FragmentArgumentDelegate<GroupTag>(
        KEY_GROUP_ID
    )
    private var groupTag by groupTagDelegate

    private val groupSetViewModelLazy: GroupSetViewModel by viewModels<GroupSetViewModel>()
    private val membersViewModelLazy: MembersViewModel by viewModels<MembersViewModel>()

    /**
     * Mirrors the adapter's rows; after a refresh it may start with an empty GroupUser header
     * placeholder followed by the owner, and load-more appends after that.
     */
    internal var members: MutableList<GroupUser> = ArrayList()
    private val pageSize = 20
    /**
     * Paging cursor copied from each GroupUserData.nextID; onStartLoad clears it before a refresh
     * and passes it on each load-more request.
     */
    internal var nextId: String = ""

    /**
     * Logs a user-card statistics event, then opens the friend card using a User built from the
     * tapped member's id, name, image and remark.
     */
    override fun onMemberClick(item: GroupUser) {
        IMStatistics.instance.toUserCardPageClick(
            "groupMembersManage",
            "user_card",
            "user_card",
            item.userId
        )
        mIMNavigator.openFriendCard(
            User(
                id = item.userId,
                nick = item.name,
                hurl = item.image,
                remark = item.remark
            )
        )
    }

    /**
     * Picks the sheet options from the first matching case: the owner's own row offers only
     * transfer, a member needing an app invite offers invite and remove, and for an owner a
     * manager row offers revoke. Any other row seen by the owner offers promote and remove, and
     * non-owners get remove only.
     */
    override fun onMoreClick(item: GroupUser, index: Int, isGroupOwner: Boolean) {
        requireContext().showBottomSheet {
            val items = when {
                isGroupOwner && item.userId == groupTag!!.ownerId -> mutableListOf("转让群主")
                item.isNeedInviteDownloadApp -> mutableListOf("邀请下载APP", "移除成员")
                isGroupOwner -> {
                    if (item.role == RoleEnum.MANAGER) mutableListOf("撤销管理员")
                    else {
                        if (managerData?.ownerAndAdmins.isNullOrEmpty()
                        ) mutableListOf("设为管理员", "移除成员")
                        else {
                            // Per managerData's doc, ownerAndAdmins includes the owner, so with
                            // the owner plus four admins (size 5) promotion is hidden and only
                            // removal is offered; the null/empty case was already handled above.
                            if (managerData?.ownerAndAdmins?.size!! >= 5) mutableListOf("移除成员")
                            else mutableListOf("设为管理员", "移除成员")
                        }
                    }
                }

                else -> mutableListOf("移除成员")
            }
            setItems(items)
            // Clicks are dispatched on the displayed text, so these strings must match the ones
            // put into `items` exactly.
            setOnItemClick { _, txt ->
                when (txt) {
                    "邀请下载APP" -> showInviteDialog()

                    "移除成员" -> {
                        // When offline only the network tip is shown; otherwise a confirm dialog
                        // titled with the remark name (falling back to the nick) sends the kick
                        // request tagged KICK_USER, the same key as the bus channel in onCreate
                        // that removes the user locally.
                        if (!NetworkUtil.isConnected()) {
                            showNetworkErrorTip()
                        } else {
                            val uid = item.userId
                            val name = item.name
                            this@GroupMemberListFragment.showMessageDialog {
                                val remarkName = DataContext.getInstance().getRemarkName(uid, name)
                                setTitle("移除用户${remarkName}？")
                                setContentText("用户${remarkName}将不再是此群成员")
                                setOnConfirm {
                                    groupTag?.groupId?.let { groupId ->
                                        membersViewModelLazy.kickUser(KICK_USER, groupId, uid)
                                    }
                                }
                            }
                        }
                    }

                    "设为管理员" -> {
                        // selectedUser is kept so the manager add/del bus observers in onCreate
                        // can update that member's role; it is null if the id is not in `members`.
                        groupTag?.groupId?.let { groupId ->
                            selectedUser = members.firstOrNull { it.id == item.id }
                            membersViewModelLazy.addManager(groupId, arrayOf(item.userId))
                        }
                    }

                    "撤销管理员" -> {
                        groupTag?.groupId?.let { groupId ->
                            selectedUser = members.firstOrNull { it.id == item.id }
                            membersViewModelLazy.kickManager(groupId, arrayOf(item.userId))
                        }
                    }

                    "转让群主" -> {
                        // Counts rows whose viewType is non-zero; when exactly one such row exists
                        // a tip blocks the transfer, otherwise the change-owner page opens with
                        // the current GroupTag.
                        val size = members.filter { it.viewType != 0 }.size
                        timber.log.Timber.d(">>>>size=$size")
                        if (size == 1) {
                            BaseTipsManager.showMessage("无其他成员，不能转让群主")
                        } else {
                            groupTag?.apply {
                                mNavigator.openChangeOwner(this)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Opens the manager list from the header row, first creating an empty GroupManagerData if none
     * has been loaded, so that page always gets a non-null value.
     */
    override fun onTopClick() {
        groupTag?.apply {
            managerData.ifNull {
                managerData = GroupManagerData()
            }
            mNavigator.openManagerList(managerData, this)
        }
    }

    /**
     * Builds the share link from groupTag.inviteUrl, or if that is empty, from the base web URL
     * plus "group_invitation/" and the encoded group id, with Expired set to the current millis
     * and InviteUserId set to the user id. Both query values go through encodeParam and then UTF-8
     * URL encoding.
     */
    private fun showInviteDialog() {
        GroupInviteDownAppDialog("邀请朋友下载APP，共同分享美好瞬间！", groupTag) {
            groupTag?.apply {
                val gId = groupId.encodeParam()
                val shareUrl = inviteUrl.ifEmpty {
                    val inviteUserId = appDataSource.user().id.encodeParam()
                    val now = System.currentTimeMillis().toString().encodeParam()
                    DataContext.baseWebUrl() + "group_invitation/" + gId + "?" +
                        "Expired=" + URLEncoder.encode(now, "utf-8") + "&" +
                        "InviteUserId=" + URLEncoder.encode(inviteUserId, "utf-8")
                }
                requireContext().share(
                    appDataSource.user().nick + "邀请你看一看【" + name + "】公社小群",
                    shareUrl,
                    des,
                    coverUrl,
                    gId,
                    PAGE_NAME
                )
            }
        }.show(requireActivity().supportFragmentManager, "invite")
    }

    /**
     * Pops the activity's fragment back stack when it has entries and consumes the press;
     * otherwise the base class decides.
     */
    override fun handleBackPress(): Boolean {
        return if (requireActivity().supportFragmentManager.backStackEntryCount > 0) {
            requireActivity().supportFragmentManager.popBackStack()
            true
        } else {
            super.handleBackPress()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Any group-member event reloads the list from the first step.
        IMEventBus.groupMemberEvent().observe(this) {
            autoRefresh()
        }

        GroupLiveBus.channel<Any>("receiver_group_set_member_list_refresh")
            .observe(this) {
                // A refresh is skipped while a load-more is running, so an appended page is not
                // mixed into a reset list.
                if (!isLoadingMore) {
                    autoRefresh()
                }
            }

        // 撤销管理员成功通知
        GroupLiveBus.observeSimpleData("receiver_group_set_manager_del").observe(this) { data ->
            if (!data.isNullData) {
                // Marks the remembered member as NORMAL and redraws its row, then removes the
                // entry with a matching userId from ownerAndAdmins. After a 100 ms delay it pushes
                // the shorter list to the header at position 0; the list is reloaded afterwards
                // even when selectedUser is null.
                selectedUser?.let { user ->
                    user.role = RoleEnum.NORMAL
                    groupMemberListAdapter.notifyElementChanged(user)
                    // 从管理员列表中删除
                    lifecycleScope.launch {
                        managerData?.ownerAndAdmins?.let { list ->
                            var found: GroupUser? = null
                            list.forEach {
                                if (it.userId == user.userId) {
                                    found = it
                                }
                            }
                            found?.let {
                                list.remove(it)
                                delay(100)
                                groupMemberListAdapter.setMembers(list)
                                groupMemberListAdapter.notifyItemChanged(0)
                            }
                        }
                    }
                }
                autoRefresh()
            }
        }

        // 添加管理员成功通知
        GroupLiveBus.observeSimpleData("receiver_group_set_manager_add").observe(this) { data ->
            if (!data.isNullData) {
                // Mirrors the removal path, but if managerData itself is null both the list
                // creation and the append do nothing and only the row and the refresh are updated.
                selectedUser?.let { user ->
                    user.role = RoleEnum.MANAGER
                    groupMemberListAdapter.notifyElementChanged(user)
                    // 添加到管理员列表
                    lifecycleScope.launch {
                        if (managerData?.ownerAndAdmins == null) {
                            managerData?.ownerAndAdmins = ArrayList()
                        }
                        managerData?.ownerAndAdmins?.let { list ->
                            list.add(user)
                            delay(100)
                            groupMemberListAdapter.setMembers(list)
                            groupMemberListAdapter.notifyItemChanged(0)
                        }
                    }
                }
                autoRefresh()
            }
        }

        // The channel key is PAGE_NAME plus the class name; this observer is the second step of a
        // refresh, storing the manager data, feeding the admins to the header and requesting a
        // member page with the current nextId.
        ResourceBus.register("groupMembersManage${GroupManagerData::class.java.name}", this)
        ResourceBus.channel<GroupManagerData>("groupMembersManage${GroupManagerData::class.java.name}")
            .observe(this) { data ->
                managerData = data
                data.ownerAndAdmins?.let { groupMemberListAdapter.setMembers(it) }
                groupTag?.groupId?.let { groupId ->
                    loadMemberList(groupId, nextId)
                }
            }
        // Member pages published for this page all go through onGetData.
        ResourceBus.register("groupMembersManage${GroupUserData::class.java.name}", this)
        ResourceBus.channel<GroupUserData>("groupMembersManage${GroupUserData::class.java.name}")
            .observe(this) {
                onGetData(it)
            }
        // Removes every row with the kicked userId, counts one removal per event even when nothing
        // matched, and resets the adapter rows.
        GroupLiveBus.channel<String>(KICK_USER)
            .observe(this) { userId ->
                members.removeAll { TextUtils.equals(it.userId, userId) }
                removedCount++
                groupMemberListAdapter.replaceAll(members)
            }

        GroupLiveBus.observeOwnerChanged()
            .observe(this) {
                autoRefresh()
            }

        // 运营人员列表
        ResourceBus.register("groupMembersManage${OperatorListData::class.java.name}", this)
        // The operator result is not read here; it only ends the refresh and the loading dialog.
        ResourceBus.channel<OperatorListData>("groupMembersManage${OperatorListData::class.java.name}")
            .observe(this) {
                refreshCompleted()
                dismissLoadingDialog()
            }

        // 请求失败时结束加载状态
        ResourceBus.observeEvent("groupMembersManage").observe(this) {
            refreshCompleted()
            loadMoreCompleted(true)
        }
    }

    /**
     * Reports removals as a negative delta, for example three kicks post -3 with the group id or
     * "" if missing, and zeroes the counter so the same removals are not posted twice.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        // 有成员被移除时通知刷新群人数
        if (removedCount > 0) {
            val gid = groupTag?.groupId ?: ""
            val event = RefreshGroupNumEvent("REFRESH_GROUPMS_REMOVE", gid, -removedCount)
            GroupLiveBus.postGroupSignal(event)
            removedCount = 0
        }
    }

    /**
     * When offline, all loading states are ended and a tip is shown. A load-more requests the next
     * page at the current cursor. A refresh waits 200 ms, clears the cursor and starts with the
     * manager list, whose observer then asks for members.
     */
    public override fun onStartLoad() {
        if (!NetworkUtil.isConnected()) {
            refreshCompleted()
            loadMoreCompleted(true)
            dismissLoadingDialog()
            showNetworkErrorTip()
            return
        }
        if (isLoadingMore) {
            groupTag?.groupId?.let { groupId ->
                membersViewModelLazy.postGroupManagerUserList(PAGE_NAME, groupId, pageSize, nextId, true)
            }
        } else {
            lifecycleScope.launch {
                delay(200)
                nextId = ""
                loadManagerList()
            }
        }
    }

    /**
     * The role flags must be set before the title and adapter setup read them; the list is wrapped
     * for load-more with auto-loading disabled before the first autoRefresh.
     */
    override fun onViewPrepared(view: View, savedInstanceState: Bundle?) {
        super.onViewPrepared(view, savedInstanceState)
        groupTag?.run {
            // isOwner is only ever set to true here, so a value already true stays true.
            if (appDataSource.user().id == groupTag?.ownerId) isOwner = true
            isManager = role == RoleEnum.MANAGER
        }
        isSuperGroup = groupTag?.BZGroupType == 8

        requireView().findViewById<AppNavigationBar>(R.id.appNavBar).apply {
            showBackButton(true)
            setOnBackClickListener {
                activity?.onBackPressed()
            }
            setTitle(resolveNavTitle())
        }

        val rv = requireView().findViewById<RecyclerView>(R.id.rvGroupMemberList)
        groupTag?.apply {
            groupMemberListAdapter.setGroupType(BZGroupType)
        }
        setDataManager(groupMemberListAdapter)
        rv.layoutManager = LinearLayoutManager(requireContext())
        groupMemberListAdapter.setup(this@GroupMemberListFragment, isOwner, isManager)
        val adapterWrapper = setupLoadMore(groupMemberListAdapter, false)
        rv.adapter = adapterWrapper
        loadMoreController.setLoadMoreEnable(true)
        loadMoreController.setAutoLoad(false)
        autoRefresh()
        requireView().findViewById<RecyclerView>(R.id.rvGroupMemberList).run {
            post {
                val viewHeight = requireView().findViewById<RecyclerView>(R.id.rvGroupMemberList).measuredHeight
            }
        }
        requireView().findViewById<ConstraintLayout>(R.id.clSearch).onDebounceClick {
            groupTag?.apply {
                mNavigator.openMemberSearch(this)
            }
        }
        // 超群隐藏搜索区域
        if (groupTag?.isSuperGroup == true) {
            requireView().findViewById<ConstraintLayout>(R.id.clSearch).gone()
            requireView().findViewById<AppNavigationBar>(R.id.appNavBar).setTitle("超群运营者")
        }

    }

    override fun provideLayout(): Any = R.layout.group_member_list_fragment

    /**
     * Statistics parameters: the group id when a tag exists, plus the originating page.
     */
    override fun setCollectData(): Map<String, String> {
        return hashMapOf<String, String>().apply {
            groupTag?.run { put("gid", groupId) }
            put("from_page", fromPage)
        }
    }

    override fun getPageName(): String {
        return PAGE_NAME
    }

    /**
     * 加载运营人员列表
     */
    private fun loadOperators() {
        // Does nothing for ordinary groups; when offline it ends every loading state and shows a
        // toast instead of the network tip.
        if (!isSuperGroup) return
        if (!NetworkUtil.isConnected()) {
            refreshCompleted()
            loadMoreCompleted(true)
            dismissLoadingDialog()
            showToast(R.string.base_error_network_unavailable)
            return
        }
        groupTag?.groupId?.let { groupId ->
            membersViewModelLazy.getGroupOperators(PAGE_NAME, groupId)
        }
    }

    /**
     * 设置导航栏标题
     */
    private fun resolveNavTitle(): String {
        // Super groups always get the operator title; owners and managers get the management
        // title; everyone else gets the plain member title.
        return when {
            isSuperGroup -> "超群运营者"
            isOwner || isManager -> "成员管理"
            else -> "群成员"
        }
    }

    /**
     * 加载群成员列表的一页
     */
    private fun loadMemberList(groupId: String, nextId: String) {
        // Always requests pageSize (20) rows after the given cursor.
        membersViewModelLazy.postGroupManagerUserList(PAGE_NAME, groupId, pageSize, nextId, true)
    }

    /**
     * 加载群管理员列表（超群走运营人员列表接口）
     */
    private fun loadManagerList() {
        // Super groups replace the manager request with the operator request, so the
        // GroupManagerData observer is not triggered on that path.
        if (isSuperGroup) {
            loadOperators()
        } else {
            groupTag?.groupId?.let { groupId ->
                membersViewModelLazy.postGroupManagerList(PAGE_NAME, groupId)
            }
        }
    }

    /**
     * Rebuilds the rows on a first page or appends on load-more, then fills remark names, replaces
     * the adapter data, updates the no-more footer from hasNext and closes the loading dialog.
     */
    private fun onGetData(data: GroupUserData) {
        //第一页才更新群主与管理员身份
            if (!isLoadingMore) {
                // Roles are recomputed only on a first page, but they are applied only when owner
                // status changed, so a change of manager status alone is not picked up here.
                val isOwner = TextUtils.equals(
                    appDataSource.user().id, data.owner?.userId
                )
                val isManager = null != data.items?.find {
                    it.role == RoleEnum.MANAGER && TextUtils.equals(appDataSource.user().id, it.userId)
                }
                if (isOwner != this.isOwner) {
                    this.isOwner = isOwner
                    this.isManager = isManager
                    groupTag?.ownerId = data.owner?.userId ?: ""
                    groupMemberListAdapter.setup(
                        this@GroupMemberListFragment,
                        this.isOwner,
                        this.isManager
                    )
                }
            }
        // The title is refreshed only for owners or managers when the group reports at least one
        // member.
        if (data.memberCount > 0 && (isOwner || isManager)) {
            requireView().findViewById<AppNavigationBar>(R.id.appNavBar).setTitle(resolveNavTitle())
        }

        nextId = data.nextID
        //分页加载
        if (isLoadingMore) {
            if (!data.items.isNullOrEmpty()) {
                members.addAll(data.items!!)
            }
            // 成员数量小于一页大小，说明已加载完毕，加载运营人员列表
            if (data.memberCount < pageSize) {
                loadOperators()
            }
            loadMoreCompleted(data.hasNext)
        } else {
            //非分页加载
            if (!data.items.isNullOrEmpty() || null != data.owner) {
                members.clear()
            }

            if (!data.items.isNullOrEmpty()) {
                members.addAll(data.items!!)
            }

            //顶部插入群主与管理员入口
            var addHeader = false
            // For example, with items [A, B], owner O and a manager viewing a non-super group of
            // more than one member, the rows become [header, O, A, B]; for a plain member they
            // become [O, A, B].
            if ((isOwner || isManager) && data.memberCount > 1 && groupTag?.isSuperGroup == false) {
                members.add(
                    0,
                    GroupUser()
                )
                addHeader = true
            }

            //群主放在入口之后的第一位
            data.owner?.run {
                if (addHeader) {
                    members.add(1, this)
                } else {
                    members.add(0, this)
                }
            }
            refreshCompleted()
            // 成员数量小于一页大小，说明已加载完毕，加载运营人员列表
            if (data.memberCount < pageSize) {
                loadOperators()
            }
        }
        fillRemarkNames(members)
        groupMemberListAdapter.replaceAll(members)
        val rv = requireView().findViewById<RecyclerView>(R.id.rvGroupMemberList)
        checkShowNoMore(rv, loadMoreController) { data.hasNext }
        dismissLoadingDialog()
    }

    // The state and steps GroupMemberListObserver reaches under its names.
    internal fun setManagerData(data: GroupManagerData?) { managerData = data }
    internal fun setManager(value: Boolean) { isManager = value }
    internal fun isManagerOf() = isManager
    internal fun setOwner(value: Boolean) { isOwner = value }
    internal fun isOwnerOf() = isOwner
    internal fun groupTagOf() = groupTag
    /**
     * Overrides the cursor that the next load-more and the manager-data observer will send.
     */
    fun setNextId(value: String) { nextId = value }
    /**
     * Changes the delta that onDestroyView posts; zero or less posts nothing.
     */
    fun setRemovedCount(value: Int) { removedCount = value }
    internal fun navTitle() = resolveNavTitle()
    internal fun requestUserList(groupId: String, nextId: String) = loadMemberList(groupId, nextId)

    companion object {
        // PAGE_NAME also serves as the ResourceBus prefix in the channel keys above, and KICK_USER
        // is both the kick request tag and the bus channel that removes the user locally.
        private const val KEY_GROUP_ID = "group_tag_key"
        private const val PAGE_NAME = "groupMembersManage"
        private const val KICK_USER = "receiver_net_kick_user"
    }
}
